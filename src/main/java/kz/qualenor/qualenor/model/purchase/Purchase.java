/*
 * Describes one purchase in a list, as Gson parses it from the entries under PurchaseResponse's
 * data key. Every field is final with getters only, so a Purchase cannot change once Gson or the
 * constructor has filled it. It pairs the car ordered with prices, status and the selling shop.
 * Compared with PurchaseDetail it lacks the status id, shop photo, rating figures, coordinates and
 * payment flag, and it is keyed by purchase_id rather than order_id.
 */
package kz.qualenor.qualenor.model.purchase;

import com.google.gson.annotations.SerializedName;

public class Purchase {

    @SerializedName("purchase_id")
    private final long purchaseId;

    /**
     * Read from the same response_id key that OrderOffer's responseId uses.
     */
    @SerializedName("response_id")
    private final long responseId;

    @SerializedName("car_brand_name")
    private final String carBrandName;

    @SerializedName("car_model_name")
    private final String carModelName;

    @SerializedName("car_year")
    private final int carYear;

    @SerializedName("car_desc")
    private final String carDescription;

    @SerializedName("order_price")
    private final int orderPrice;

    @SerializedName("delivery_price")
    private final int deliveryPrice;

    /**
     * Taken as sent rather than summed here from orderPrice and deliveryPrice, so nothing in this
     * class keeps the three values consistent.
     */
    @SerializedName("total_price")
    private final int totalPrice;

    @SerializedName("status_name")
    private final String statusName;

    /**
     * Kept as the raw JSON text; no date parsing happens here, so any formatting or comparison
     * falls to the caller.
     */
    @SerializedName("purchase_created_on")
    private final String dateCreatedOn;

    /**
     * Returned unchanged, with no +7 prefix, unlike OrderOffer.getShopPhoneNumber.
     */
    @SerializedName("shop_phone_number")
    private final String shopPhoneNumber;

    @SerializedName("shop_address")
    private final String shopAddress;

    @SerializedName("seller_name")
    private final String sellerName;

    @SerializedName("shop_name")
    private final String shopName;

    /**
     * Assigns the fifteen fields in order; Gson parsing bypasses this and fills the final fields
     * by reflection instead.
     */
    public Purchase(long purchaseId, long responseId, String carBrandName, String carModelName, int carYear,
                    String carDescription, int orderPrice, int deliveryPrice, int totalPrice, String statusName,
                    String dateCreatedOn, String shopPhoneNumber, String shopAddress, String sellerName,
                    String shopName) {
        this.purchaseId = purchaseId;
        this.responseId = responseId;
        this.carBrandName = carBrandName;
        this.carModelName = carModelName;
        this.carYear = carYear;
        this.carDescription = carDescription;
        this.orderPrice = orderPrice;
        this.deliveryPrice = deliveryPrice;
        this.totalPrice = totalPrice;
        this.statusName = statusName;
        this.dateCreatedOn = dateCreatedOn;
        this.shopPhoneNumber = shopPhoneNumber;
        this.shopAddress = shopAddress;
        this.sellerName = sellerName;
        this.shopName = shopName;
    }

    public long getPurchaseId() {
        return purchaseId;
    }

    public long getResponseId() {
        return responseId;
    }

    public String getCarBrandName() {
        return carBrandName;
    }

    public String getCarModelName() {
        return carModelName;
    }

    public int getCarYear() {
        return carYear;
    }

    public String getCarDescription() {
        return carDescription;
    }

    public int getOrderPrice() {
        return orderPrice;
    }

    public int getDeliveryPrice() {
        return deliveryPrice;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getDateCreatedOn() {
        return dateCreatedOn;
    }

    public String getShopPhoneNumber() {
        return shopPhoneNumber;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public String getSellerName() {
        return sellerName;
    }

    public String getShopName() {
        return shopName;
    }
}
