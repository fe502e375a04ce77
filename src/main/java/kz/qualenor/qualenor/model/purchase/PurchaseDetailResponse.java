/*
 * Unwraps the JSON envelope whose data object is a single PurchaseDetail; the getter returns null
 * when data is missing.
 */
package kz.qualenor.qualenor.model.purchase;

import com.google.gson.annotations.SerializedName;

public class PurchaseDetailResponse {

    @SerializedName("data")
    private final PurchaseDetail purchaseDetail;

    public PurchaseDetailResponse(PurchaseDetail purchaseDetail) {
        this.purchaseDetail = purchaseDetail;
    }

    public PurchaseDetail getPurchaseDetail() {
        return purchaseDetail;
    }
}
