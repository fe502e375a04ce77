package kz.qualenor.qualenor.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The reply to orders/user and orders/history/user: the orders under "data".
 */
public class OrderResponse {
    @SerializedName("data")
    private List<Order> orders;

    public List<Order> getOrders() {
        return orders;
    }
}
