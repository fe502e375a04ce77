/*
 * Wraps the OrderEdit that Gson reads from a response's data key; since OrderEdit has no fields,
 * it carries no values.
 */
package kz.qualenor.qualenor.model;

import com.google.gson.annotations.SerializedName;

public class OrderEditResponse {

    @SerializedName("data")
    private OrderEdit orderEdit;

    public OrderEditResponse(OrderEdit orderEdit) {
        this.orderEdit = orderEdit;
    }

    public OrderEdit getOrderEdit() {
        return orderEdit;
    }

    public void setOrderEdit(OrderEdit orderEdit) {
        this.orderEdit = orderEdit;
    }
}
