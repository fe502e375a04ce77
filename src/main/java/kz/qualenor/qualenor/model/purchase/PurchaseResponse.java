/*
 * Unwraps the JSON envelope whose data array becomes a list of Purchase, returned by the getter as
 * held, not copied.
 */
package kz.qualenor.qualenor.model.purchase;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PurchaseResponse {

    @SerializedName("data")
    private final List<Purchase> purchases;

    public PurchaseResponse(List<Purchase> purchases) {
        this.purchases = purchases;
    }

    public List<Purchase> getPurchases() {
        return purchases;
    }
}
