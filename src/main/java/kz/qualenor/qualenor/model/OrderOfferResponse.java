package kz.qualenor.qualenor.model;

import com.google.gson.annotations.SerializedName;

/**
 * The reply to orders/details/user: one order with its offers under "data".
 */
public class OrderOfferResponse {
    @SerializedName("data")
    private OrderDetail orderDetail;

    public OrderDetail getOrderDetail() {
        return orderDetail;
    }
}
