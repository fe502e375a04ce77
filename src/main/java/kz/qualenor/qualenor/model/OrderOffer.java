/*
 * Holds one shop's offer on an order as Gson maps it from JSON, each field bound to its snake_case
 * key by @SerializedName. Gson fills the fields by reflection, so the constructor matters only
 * when an offer is built in code. Most getters return fields as stored, but two reshape their
 * output: the phone number gains a +7 prefix and a missing seller name becomes a placeholder.
 * safeDelivery has a getter but no setter, so after construction only Gson's reflection can change
 * it.
 */
package kz.qualenor.qualenor.model;

import com.google.gson.annotations.SerializedName;

public class OrderOffer {

    @SerializedName("response_id")
    private long responseId;

    @SerializedName("offer_price")
    private int offerPrice;

    /**
     * Bound to the shop_address key even though the Java name is just address.
     */
    @SerializedName("shop_address")
    private String address;

    /**
     * Kept as a String, as is isFit, so whatever text the server sends is passed through unchanged
     * rather than parsed into a boolean.
     */
    @SerializedName("is_read")
    private String isRead;

    @SerializedName("is_fit")
    private String isFit;

    @SerializedName("avg_rating")
    private double avgRating;

    @SerializedName("shop_phone_number")
    private String shopPhoneNumber;

    @SerializedName("seller_name")
    private String sellerName;

    @SerializedName("shop_name")
    private String shopName;

    @SerializedName("safe_delivery")
    private int safeDelivery;

    @SerializedName("offer_description")
    private String offerDescription;

    public OrderOffer(long responseId, int offerPrice, String address, String isRead, String isFit, double avgRating,
                      String shopPhoneNumber, String sellerName, String shopName, int safeDelivery, String offerDescription) {
        this.responseId = responseId;
        this.offerPrice = offerPrice;
        this.address = address;
        this.isRead = isRead;
        this.isFit = isFit;
        this.avgRating = avgRating;
        this.shopPhoneNumber = shopPhoneNumber;
        this.sellerName = sellerName;
        this.shopName = shopName;
        this.safeDelivery = safeDelivery;
        this.offerDescription = offerDescription;
    }

    public long getResponseId() {
        return responseId;
    }

    public void setResponseId(long responseId) {
        this.responseId = responseId;
    }

    public int getOfferPrice() {
        return offerPrice;
    }

    public void setOfferPrice(int offerPrice) {
        this.offerPrice = offerPrice;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getIsFit() {
        return isFit;
    }

    public void setIsFit(String isFit) {
        this.isFit = isFit;
    }

    public double getAvgRating() {
        return avgRating;
    }

    public void setAvgRating(double avgRating) {
        this.avgRating = avgRating;
    }

    /**
     * Prefixes +7 on every read, so a set followed by a get does not round-trip: storing
     * 7011234567 returns +77011234567.
     */
    public String getShopPhoneNumber() {
        return "+7" + shopPhoneNumber;
    }

    public void setShopPhoneNumber(String shopPhoneNumber) {
        this.shopPhoneNumber = shopPhoneNumber;
    }

    /**
     * Null and empty names both fall back to the fixed Russian placeholder text, so callers never
     * receive null or an empty string here.
     */
    public String getSellerName() {
        if (sellerName != null && !sellerName.isEmpty()) {
            return sellerName;
        } else return "не указано";
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getOfferDescription() {
        return offerDescription;
    }

    public void setOfferDescription(String offerDescription) {
        this.offerDescription = offerDescription;
    }

    public int getSafeDelivery() {
        return safeDelivery;
    }
}
