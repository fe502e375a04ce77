package kz.qualenor.qualenor.data.model.notification;

import com.google.gson.annotations.SerializedName;

/**
 * The reply to notifications/users/register-token.
 */
public class RegisterToken {
    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }
}
