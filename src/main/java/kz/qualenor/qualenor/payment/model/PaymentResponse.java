package kz.qualenor.qualenor.payment.model;

import com.google.gson.annotations.SerializedName;

/**
 * The reply to the kkb signing paths: the signed order under "data".
 */
public class PaymentResponse {
    @SerializedName("data")
    private Payment payment;

    public Payment getPayment() {
        return payment;
    }
}
