/*
 * Shop record that is filled through Shop.Builder and passed between Android components as a
 * Parcelable. The builder collects the values and swaps in placeholders for a blank name or owner.
 * build then hands the builder to the Shop constructor, which assigns each field from it.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order, because
 * CREATOR rebuilds instances through that constructor.
 */
package kz.qualenor.qualenor.shopDetails;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Represents a Shop.
 */

public class Shop implements Parcelable {


    private final long shopId;
    private final String name;
    private final String owner;
    private final String address;
    private final String image;
    /**
     * toString labels this as the user's own rating, as distinct from avgRating.
     */
    private final double rating;
    private final double latitude;
    private final double longitude;
    private final String comment;
    private final double avgRating;
    private List<String> phoneNumbers;


    /**
     * Reads the fields in exactly the order writeToParcel writes them. If only one of the two is
     * changed, values land in the wrong fields, for example latitude and longitude swapped.
     */
    protected Shop(Parcel in) {
        shopId = in.readLong();
        name = in.readString();
        owner = in.readString();
        address = in.readString();
        image = in.readString();
        rating = in.readDouble();
        latitude = in.readDouble();
        longitude = in.readDouble();
        comment = in.readString();
        avgRating = in.readDouble();
        // Pairs with writeStringList. A null list written there comes back as null here; otherwise
        // it comes back as an ArrayList.
        phoneNumbers = in.createStringArrayList();
    }

    /**
     * Builder fields that were never set arrive as Java defaults: null for strings and the list, 0
     * for numbers.
     */
    public Shop(Builder builder) {
        shopId = builder.shopId;
        name = builder.name;
        owner = builder.owner;
        address = builder.address;
        image = builder.image;
        rating = builder.rating;
        latitude = builder.latitude;
        longitude = builder.longitude;
        comment = builder.comment;
        avgRating = builder.avgRating;
        phoneNumbers = builder.phoneNumbers;
    }

    public long getShopId() {
        return shopId;
    }

    public String getName() {
        return name;
    }

    public String getOwner() {
        return owner;
    }

    public String getAddress() {
        return address;
    }

    public String getImage() {
        return image;
    }

    public double getRating() {
        return rating;
    }

    public double getLatitude() { return latitude; }

    public double getLongitude() { return longitude; }

    public String getComment() { return comment; }

    public double getAvgRating() { return avgRating; }

    public List<String> getPhoneNumbers() {
        return phoneNumbers;
    }

    /**
     * Required by Parcelable; Android uses it to recreate a Shop from a parcel and to allocate
     * typed arrays.
     */
    public static final Creator<Shop> CREATOR = new Creator<Shop>() {
        @Override
        public Shop createFromParcel(Parcel in) {
            return new Shop(in);
        }

        @Override
        public Shop[] newArray(int size) {
            return new Shop[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(shopId);
        dest.writeString(name);
        dest.writeString(owner);
        dest.writeString(address);
        dest.writeString(image);
        dest.writeDouble(rating);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(comment);
        dest.writeDouble(avgRating);
        // Written last to match the last read in the Parcel constructor.
        dest.writeStringList(phoneNumbers);
    }

    @Override
    public String toString() {
        // Joins the fields with spaces. The comment and rating carry "your" labels, and avgRating
        // carries an average label.
        return shopId + " "+name +" "+ owner+" "+ address+" "+ image+" avg Rating"+ avgRating+" "+ latitude +" "+ longitude+" your comment "+ comment+" your rating " + rating;
    }

    /**
     * Each setter returns this so calls can chain. build can be called with any subset of the
     * fields set.
     */
    public static class Builder {
        private long shopId;
        private String name;
        private String owner;
        private String address;
        private String image;
        private double rating;
        private double latitude;
        private double longitude;
        private String comment;
        private double avgRating;

        private List<String> phoneNumbers;

        public Builder setShopId(long shopId) {
            this.shopId = shopId;
            return this;
        }

        public Builder setName(String name) {
            // The name must not be null, since trim is called on it. An empty or whitespace-only
            // name, for example "  ", is replaced by a fixed placeholder string.
            if(name.trim().isEmpty())
                this.name = "Компания";
            else
                this.name = name;
            return this;
        }

        public Builder setOwner(String owner) {
            // The owner follows the same rule: null throws NullPointerException, and a blank owner
            // becomes a fixed placeholder.
            if(owner.trim().isEmpty())
                this.owner = "Имя продавца";
            else
                this.owner = owner;
            return this;
        }

        public Builder setAddress(String address) {
            this.address = address;
            return this;
        }

        public Builder setImage(String image) {
            this.image = image;
            return this;
        }

        public Builder setRating(double rating) {
            this.rating = rating;
            return this;
        }

        public Builder setLatitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder setLongitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder setComment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder setAvgRating(double avgRating) {
            this.avgRating = avgRating;
            return this;
        }

        /**
         * Stores the given list reference as is, so later changes to that list also show in the
         * built Shop.
         */
        public Builder setPhoneNumber(List<String> phoneNumber) {
            this.phoneNumbers = phoneNumber;
            return this;
        }

        public Shop build() {
            return new Shop(this);
        }
    }

}
