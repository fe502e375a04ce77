/*
 * Holds the purchase_id that Gson reads from the data object of an insert reply; DeliveryModel
 * passes it to onInsertSuccess.
 */
package kz.qualenor.qualenor.delivery.model;

import com.google.gson.annotations.SerializedName;

public class PurchaseInsert {

    @SerializedName("purchase_id")
    private final long purchaseId;

    public PurchaseInsert(long purchaseId) {
        this.purchaseId = purchaseId;
    }

    public long getPurchaseId() {
        return purchaseId;
    }
}
