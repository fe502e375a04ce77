package kz.qualenor.qualenor.data.model.user;

import com.google.gson.annotations.SerializedName;

/**
 * The reply to users/register: the registered phone number.
 */
public class User {
    @SerializedName("user_phone_number")
    private String userPhoneNumber;

    public String getUserPhoneNumber() {
        return userPhoneNumber;
    }
}
