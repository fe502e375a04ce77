/*
 * Wraps the single user_balance integer from JSON and exposes it under the shorter name
 * getBalance.
 */
package kz.qualenor.qualenor.model;

import com.google.gson.annotations.SerializedName;

public class UserBalance {

    @SerializedName("user_balance")
    private int userBalance;

    public UserBalance(int userBalance) {
        this.userBalance = userBalance;
    }

    public int getBalance() {
        return userBalance;
    }
}
