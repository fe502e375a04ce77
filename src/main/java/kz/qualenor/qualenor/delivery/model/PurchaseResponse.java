/*
 * Wraps the data object of a successful delivery-insert reply, which Gson maps to PurchaseInsert
 * through the data key.
 */
package kz.qualenor.qualenor.delivery.model;

import com.google.gson.annotations.SerializedName;

public class PurchaseResponse {

    @SerializedName("data")
    private final PurchaseInsert purchaseInsert;

    public PurchaseResponse(PurchaseInsert purchaseInsert) {
        this.purchaseInsert = purchaseInsert;
    }

    public PurchaseInsert getPurchaseInsert() {
        return purchaseInsert;
    }
}
