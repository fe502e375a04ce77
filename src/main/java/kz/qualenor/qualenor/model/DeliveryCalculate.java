/*
 * Wraps the single DeliveryOffer that Gson reads from a response's data key, so callers unwrap it
 * with getDeliveryOffer.
 */
package kz.qualenor.qualenor.model;

import com.google.gson.annotations.SerializedName;

public class DeliveryCalculate {

    @SerializedName("data")
    private DeliveryOffer deliveryOffer;

    public DeliveryCalculate(DeliveryOffer deliveryOffer) {
        this.deliveryOffer = deliveryOffer;
    }

    public DeliveryOffer getDeliveryOffer() {
        return deliveryOffer;
    }
}
