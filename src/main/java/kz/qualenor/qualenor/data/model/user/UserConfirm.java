package kz.qualenor.qualenor.data.model.user;

import com.google.gson.annotations.SerializedName;

/**
 * The confirmed user that users/validate returns under "data".
 */
public class UserConfirm {
    @SerializedName("user_id")
    private long userId;

    @SerializedName("user_name")
    private String userName;

    @SerializedName("user_avatar_server_path")
    private String userAvatarServerPath;

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAvatarServerPath() {
        return userAvatarServerPath;
    }
}
