/*
 * Mutable result of creating an order, filled by Gson from order_id, shop_amount and
 * shop_amount_desc. It pairs the new order's id with a shop count and a server-supplied text
 * describing that count, with a getter and setter for each.
 */
package kz.qualenor.qualenor.model;

import com.google.gson.annotations.SerializedName;

public class OrderInsert {

    @SerializedName("order_id")
    private long orderId;

    @SerializedName("shop_amount")
    private int shopAmount;

    @SerializedName("shop_amount_desc")
    private String shopAmountDescription;

    public OrderInsert(long orderId, int shopAmount, String shopAmountDescription) {
        this.orderId = orderId;
        this.shopAmount = shopAmount;
        this.shopAmountDescription = shopAmountDescription;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public int getShopAmount() {
        return shopAmount;
    }

    public void setShopAmount(int shopAmount) {
        this.shopAmount = shopAmount;
    }

    public String getShopAmountDescription() {
        return shopAmountDescription;
    }

    public void setShopAmountDescription(String shopAmountDescription) {
        this.shopAmountDescription = shopAmountDescription;
    }

    /**
     * Prints the id and count bare and the description in single quotes.
     */
    @Override
    public String toString() {
        return "OrderInsert{" +
                "orderId=" + orderId +
                ", shopAmount=" + shopAmount +
                ", shopAmountDescription='" + shopAmountDescription + '\'' +
                '}';
    }
}
