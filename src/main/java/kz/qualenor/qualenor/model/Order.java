/*
 * Mutable order summary that Gson fills from the JSON keys named on each field. It holds the order
 * id, the car's brand, model, description and year, a formatted date, the total number of
 * responses and the number of those not yet read. Each field has a plain getter and setter, so the
 * object can be updated in place after parsing, for instance to clear the unread count.
 */
package kz.qualenor.qualenor.model;

import com.google.gson.annotations.SerializedName;

public class Order {

    @SerializedName("order_id")
    private long orderId;

    @SerializedName("car_brand_name")
    private String carBrandName;

    @SerializedName("car_model_name")
    private String carModelName;

    @SerializedName("car_desc")
    private String carDescription;

    /**
     * Parsed as an int here, while OrderDetail reads the same car_year key into a String.
     */
    @SerializedName("car_year")
    private int carYear;

    /**
     * Counts all responses to the order; unreadResponseAmount is a separate counter from its own
     * key.
     */
    @SerializedName("response_amount_total")
    private int responseAmountTotal;

    @SerializedName("date_formatted")
    private String dateFormatted;

    @SerializedName("unread_response_amount")
    private int unreadResponseAmount;

    public Order(long orderId,
                 String carBrandName,
                 String carModelName,
                 String carDescription,
                 int carYear,
                 int responseAmountTotal,
                 String dateFormatted,
                 int unreadResponseAmount) {
        this.orderId = orderId;
        this.carBrandName = carBrandName;
        this.carModelName = carModelName;
        this.carDescription = carDescription;
        this.carYear = carYear;
        this.responseAmountTotal = responseAmountTotal;
        this.dateFormatted = dateFormatted;
        this.unreadResponseAmount = unreadResponseAmount;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getCarBrandName() {
        return carBrandName;
    }

    public void setCarBrandName(String carBrandName) {
        this.carBrandName = carBrandName;
    }

    public String getCarModelName() {
        return carModelName;
    }

    public void setCarModelName(String carModelName) {
        this.carModelName = carModelName;
    }

    public String getCarDescription() {
        return carDescription;
    }

    public void setCarDescription(String carDescription) {
        this.carDescription = carDescription;
    }

    public int getCarYear() {
        return carYear;
    }

    public void setCarYear(int carYear) {
        this.carYear = carYear;
    }

    public int getResponseAmountTotal() {
        return responseAmountTotal;
    }

    public void setResponseAmountTotal(int responseAmountTotal) {
        this.responseAmountTotal = responseAmountTotal;
    }

    public String getDateFormatted() {
        return dateFormatted;
    }

    public void setDateFormatted(String dateFormatted) {
        this.dateFormatted = dateFormatted;
    }

    public int getUnreadResponseAmount() {
        return unreadResponseAmount;
    }

    public void setUnreadResponseAmount(int unreadResponseAmount) {
        this.unreadResponseAmount = unreadResponseAmount;
    }
}
