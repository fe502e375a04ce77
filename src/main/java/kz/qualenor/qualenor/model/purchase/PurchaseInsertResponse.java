/*
 * Reads a top-level purchase_id that is not wrapped in data like the other responses; an absent
 * key leaves it at 0.
 */
package kz.qualenor.qualenor.model.purchase;

import com.google.gson.annotations.SerializedName;

public class PurchaseInsertResponse {

    @SerializedName("purchase_id")
    private final long purchaseId;

    public PurchaseInsertResponse(long purchaseId) {
        this.purchaseId = purchaseId;
    }

    public long getPurchaseId() {
        return purchaseId;
    }
}
