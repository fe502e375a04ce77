/*
 * Tells OrderModel.getUserOrders to fetch either order history or all orders.
 */
package kz.qualenor.qualenor;

public enum RequestType {
    HISTORY, ALL_REQUEST
}
