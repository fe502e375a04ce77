package kz.qualenor.qualenor.payment.model;

import com.google.gson.annotations.SerializedName;

/**
 * An order signed by the backend for the bank's card payment page.
 */
public class Payment {
    @SerializedName("signed_order")
    private String signedOrder;

    public String getSignedOrder() {
        return signedOrder;
    }
}
