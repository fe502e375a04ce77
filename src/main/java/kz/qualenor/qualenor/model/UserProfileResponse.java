package kz.qualenor.qualenor.model;

import com.google.gson.annotations.SerializedName;

/**
 * The reply to users/update/personal-details: the saved profile under "data".
 */
public class UserProfileResponse {
    @SerializedName("data")
    private UserProfile userProfile;

    public UserProfile getUserProfile() {
        return userProfile;
    }
}
