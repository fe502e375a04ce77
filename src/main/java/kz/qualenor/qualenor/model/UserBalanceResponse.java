/*
 * Unwraps the JSON envelope whose data object holds a UserBalance; getUserBalance returns null if
 * the data key is absent.
 */
package kz.qualenor.qualenor.model;

import com.google.gson.annotations.SerializedName;

public class UserBalanceResponse {

    @SerializedName("data")
    private UserBalance userBalance;

    public UserBalanceResponse(UserBalance userBalance) {
        this.userBalance = userBalance;
    }

    public UserBalance getUserBalance() {
        return userBalance;
    }
}
