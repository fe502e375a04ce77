/*
 * Holds the confirmation object that Gson reads from the "data" key of a JSON response, which the
 * constructor and setter replace and the getter returns.
 */
package kz.qualenor.qualenor.data.model.user;

import com.google.gson.annotations.SerializedName;

public class UserConfirmResponse {
    @SerializedName("data")
    private UserConfirm userConfirm;

    public UserConfirmResponse(UserConfirm userConfirm) {
        this.userConfirm = userConfirm;
    }

    public UserConfirm getUserConfirm() {
        return userConfirm;
    }

    public void setUserConfirm(UserConfirm userConfirm) {
        this.userConfirm = userConfirm;
    }
}
