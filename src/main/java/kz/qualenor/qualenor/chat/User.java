/*
 * An immutable user record of id, name and photo URL. equals and hashCode compare all three
 * fields, and a null field matches only null.
 */
package kz.qualenor.qualenor.chat;

public class User {

    private String id;
    private String name;
    private String photoUrl;

    public User(){
    }

    public User(String id, String name, String photoUrl) {
        this.id = id;
        this.name = name;
        this.photoUrl = photoUrl;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means an instance of a subclass is never equal to a User.
        if (o == null || getClass() != o.getClass()) return false;

        User user = (User) o;

        if (id != null ? !id.equals(user.id) : user.id != null) return false;
        if (name != null ? !name.equals(user.name) : user.name != null) return false;
        return photoUrl != null ? photoUrl.equals(user.photoUrl) : user.photoUrl == null;

    }

    @Override
    public int hashCode() {
        // Combines the fields with the usual 31 multiplier, and each null field contributes 0.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (photoUrl != null ? photoUrl.hashCode() : 0);
        return result;
    }
}
