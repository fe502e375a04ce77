/*
 * Holds one offer for display: price, description and condition as styled text, plus an order id,
 * a delivery flag and a fit flag. All values are set once in the constructor and only read back
 * through the getters.
 */
package kz.qualenor.qualenor.shopDetails;

import android.text.Spannable;

public class Offer {

    private final Spannable description;
    private final Spannable condition;
    private final long orderId;
    private final boolean delivery;
    private final Spannable price;
    private boolean isFit;

    public Spannable getPrice() {
        return price;
    }

    public Spannable getDescription() {
        return description;
    }

    public Spannable getCondition() {
        return condition;
    }

    public boolean isFit() {
        return isFit;
    }

    public long getOrderId() {
        return orderId;
    }

    public boolean isDelivery() {
        return delivery;
    }

    /**
     * The arguments come in a different order from the fields: price, description, condition, fit
     * flag, order id, then delivery. Callers must follow this signature.
     */
    public Offer(Spannable price, Spannable description, Spannable condition, boolean isFit, long orderId, boolean delivery) {
        this.price = price;
        this.description = description;
        this.condition = condition;
        this.isFit = isFit;
        this.orderId = orderId;
        this.delivery = delivery;
    }
}
