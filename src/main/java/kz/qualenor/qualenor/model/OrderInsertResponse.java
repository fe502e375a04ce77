/*
 * Wraps the OrderInsert that Gson reads from a response's data key, so callers unwrap the new
 * order's id and shop count through getOrderInsert.
 */
package kz.qualenor.qualenor.model;

import com.google.gson.annotations.SerializedName;

public class OrderInsertResponse {

    @SerializedName("data")
    private OrderInsert orderInsert;

    public OrderInsertResponse(OrderInsert orderInsert) {
        this.orderInsert = orderInsert;
    }

    public OrderInsert getOrderInsert() {
        return orderInsert;
    }

    public void setOrderInsert(OrderInsert orderInsert) {
        this.orderInsert = orderInsert;
    }
}
