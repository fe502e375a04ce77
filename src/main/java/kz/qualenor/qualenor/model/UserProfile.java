/*
 * Carries the avatar path that profile JSON sends under user_avatar_server_path, and its setter
 * lets the stored path be replaced in place.
 */
package kz.qualenor.qualenor.model;

import com.google.gson.annotations.SerializedName;

public class UserProfile {

    @SerializedName("user_avatar_server_path")
    private String userAvatarServerPath;

    public UserProfile(String userAvatarServerPath) {
        this.userAvatarServerPath = userAvatarServerPath;
    }

    public String getUserAvatarServerPath() {
        return userAvatarServerPath;
    }

    public void setUserAvatarServerPath(String userAvatarServerPath) {
        this.userAvatarServerPath = userAvatarServerPath;
    }
}
