/*
 * Holds the full view of one purchase that PurchaseDetailResponse unwraps from its data key. All
 * fields are final and exposed only through getters, so the object is read-only once built. Beyond
 * what Purchase carries, it adds the numeric status, the shop's photo path, rating average and
 * count, map coordinates and a payment flag. Gson fills the fields by reflection; a key missing
 * from the JSON leaves its field at the Java default, for example 0.0 for the coordinates or false
 * for shouldPay.
 */
package kz.qualenor.qualenor.model.purchase;

import com.google.gson.annotations.SerializedName;

public class PurchaseDetail {

    /**
     * Mapped from order_id, whereas Purchase maps purchase_id, so the two classes identify the
     * record through different keys.
     */
    @SerializedName("order_id")
    private final long orderId;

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

    @SerializedName("total_price")
    private final int totalPrice;

    /**
     * Numeric status delivered alongside statusName; the class does not check that the two agree.
     */
    @SerializedName("status_id")
    private final int statusId;

    @SerializedName("status_name")
    private final String statusName;

    @SerializedName("purchase_created_on")
    private final String purchaseCreatedOn;

    /**
     * Returned as stored, without the +7 prefix that OrderOffer's getter adds.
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
     * Read from the same response_id key used by OrderOffer and Purchase.
     */
    @SerializedName("response_id")
    private final long responseId;

    @SerializedName("shop_photo_path")
    private final String shopPhotoPath;

    /**
     * Paired with ratingCount, which lets a caller tell an average of 0.0 from zero ratings apart
     * from a real low score.
     */
    @SerializedName("avg_rating")
    private final double averageRating;

    @SerializedName("count_rating")
    private final int ratingCount;

    /**
     * Latitude and longitude arrive as plain doubles; if either key is absent its value stays 0.0,
     * which is itself a valid coordinate and not a marker of absence.
     */
    @SerializedName("latitude")
    private final double latitude;

    @SerializedName("longitude")
    private final double longitude;

    /**
     * Read from should_pay; an absent key reads as false, the same as an explicit false.
     */
    @SerializedName("should_pay")
    private final boolean shouldPay;

    /**
     * Takes all twenty-two fields in declaration order, with responseId placed right after
     * shopName; Gson does not call it when parsing.
     */
    public PurchaseDetail(long orderId, String carBrandName, String carModelName, int carYear, String carDescription,
                          int orderPrice, int deliveryPrice, int totalPrice, int statusId, String statusName,
                          String purchaseCreatedOn, String shopPhoneNumber, String shopAddress, String sellerName, String shopName, long responseId,
                          String shopPhotoPath, double averageRating, int ratingCount, double latitude, double longitude,
                          boolean shouldPay) {
        this.orderId = orderId;
        this.carBrandName = carBrandName;
        this.carModelName = carModelName;
        this.carYear = carYear;
        this.carDescription = carDescription;
        this.orderPrice = orderPrice;
        this.deliveryPrice = deliveryPrice;
        this.totalPrice = totalPrice;
        this.statusId = statusId;
        this.statusName = statusName;
        this.purchaseCreatedOn = purchaseCreatedOn;
        this.shopPhoneNumber = shopPhoneNumber;
        this.shopAddress = shopAddress;
        this.sellerName = sellerName;
        this.shopName = shopName;
        this.responseId = responseId;
        this.shopPhotoPath = shopPhotoPath;
        this.averageRating = averageRating;
        this.ratingCount = ratingCount;
        this.latitude = latitude;
        this.longitude = longitude;
        this.shouldPay = shouldPay;
    }

    public long getOrderId() {
        return orderId;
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

    public long getResponseId() {
        return responseId;
    }

    public int getStatusId() {
        return statusId;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getPurchaseCreatedOn() {
        return purchaseCreatedOn;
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

    public String getShopPhotoPath() {
        return shopPhotoPath;
    }

    public double getAverageRating() {
        return averageRating;
    }

    public int getRatingCount() {
        return ratingCount;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public boolean isShouldPay() {
        return shouldPay;
    }

    /**
     * Prints every field except responseId and shopPhotoPath; string values are wrapped in single
     * quotes except statusName, which appears bare.
     */
    @Override
    public String toString() {
        return "PurchaseDetail{" +
                "orderId=" + orderId +
                ", carBrandName='" + carBrandName + '\'' +
                ", carModelName='" + carModelName + '\'' +
                ", carYear=" + carYear +
                ", carDescription='" + carDescription + '\'' +
                ", orderPrice=" + orderPrice +
                ", deliveryPrice=" + deliveryPrice +
                ", totalPrice=" + totalPrice +
                ", statusId=" + statusId +
                ", statusName=" + statusName +
                ", purchaseCreatedOn='" + purchaseCreatedOn + '\'' +
                ", shopPhoneNumber='" + shopPhoneNumber + '\'' +
                ", shopAddress='" + shopAddress + '\'' +
                ", sellerName='" + sellerName + '\'' +
                ", shopName='" + shopName + '\'' +
                ", averageRating=" + averageRating +
                ", ratingCount=" + ratingCount +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", shouldPay=" + shouldPay +
                '}';
    }
}
