/*
 * Holds one immutable record that joins a shop, an order, the shop's offer on that order and its
 * rating data. Gson fills it from the JSON keys named in the @SerializedName annotations, or it
 * can be built through the constructor. All fields are final and there are no setters, so an
 * instance never changes after it is built. Most getters return their field as stored. Four derive
 * a value for display: getIsFit gives a boolean, getShowSaveDelivery gives a View visibility
 * constant, getShopFullAddress joins city and address, and getCommentCount formats the rating
 * count.
 */
package kz.qualenor.qualenor.model.response;

import android.view.View;

import com.google.gson.annotations.SerializedName;

public class ResponseDetail {

    @SerializedName("shop_id")
    private final long shopId;

    @SerializedName("city_name")
    private final String cityName;

    @SerializedName("shop_address")
    private final String shopAddress;

    @SerializedName("shop_phone_number")
    private final String shopPhoneNumber;

    @SerializedName("shop_owner_name")
    private final String shopOwnerName;

    @SerializedName("shop_name")
    private final String shopName;

    @SerializedName("order_id")
    private final long orderId;

    @SerializedName("order_city_id")
    private final long orderCityId;

    @SerializedName("shop_city_id")
    private final long shopCityId;

    /**
     * Coordinates are kept as the strings the server sent. Nothing in this class parses them into
     * numbers.
     */
    @SerializedName("latitude")
    private final String latitude;

    @SerializedName("longitude")
    private final String longitude;

    @SerializedName("extra_phone_number1")
    private final String extraPhoneNumber1;

    @SerializedName("extra_phone_number2")
    private final String extraPhoneNumber2;

    @SerializedName("price")
    private final int price;

    /**
     * Integer flag that only getIsFit turns into a boolean. Any value above zero counts as true.
     */
    @SerializedName("is_fit")
    private final int isFit;

    @SerializedName("comment")
    private final String comment;

    @SerializedName("offer_price")
    private final int offerPrice;

    @SerializedName("offer_description")
    private final String offerDescription;

    /**
     * These six availability and condition flags (isNew through isToOrder) are returned as raw
     * ints by their getters, unlike isFit. Callers interpret the numbers themselves.
     */
    @SerializedName("is_new")
    private final int isNew;

    @SerializedName("is_old")
    private final int isOld;

    @SerializedName("is_original")
    private final int isOriginal;

    @SerializedName("is_copy")
    private final int isCopy;

    @SerializedName("is_in_stock")
    private final int isInStock;

    @SerializedName("is_to_order")
    private final int isToOrder;

    /**
     * rating and ratingComment are separate fields from the aggregate avgRating and countRating
     * below. Each has its own JSON key.
     */
    @SerializedName("rating")
    private final double rating;

    @SerializedName("rating_comment")
    private final String ratingComment;

    @SerializedName("photo_name")
    private final String photoName;

    @SerializedName("avg_rating")
    private final double avgRating;

    /**
     * Read raw by getCountRating and also by getCommentCount, which shows this value minus one.
     */
    @SerializedName("count_rating")
    private final int countRating;

    /**
     * Exposed twice: raw through getSafeDelivery and as a visibility constant through
     * getShowSaveDelivery.
     */
    @SerializedName("safe_delivery")
    private final int safeDelivery;

    @SerializedName("shop_photo_path")
    private final String shopPhotoPath;

    @SerializedName("offer_conditions_text")
    private final String offerConditionsText;


    /**
     * Copies each of the 32 arguments into the field of the same name, with no validation or null
     * checks. Several neighbouring parameters share a type (the longs, the Strings, the int
     * flags), so passing two of them in the wrong order still compiles and silently stores swapped
     * values.
     */
    public ResponseDetail(long shopId, String cityName, String shopAddress, String shopPhoneNumber,
                          String shopOwnerName, String shopName, long orderId, long orderCityId,
                          long shopCityId, String latitude, String longitude,
                          String extraPhoneNumber1, String extraPhoneNumber2, int price, int isFit,
                          String comment, int offerPrice, String offerDescription, int isNew,
                          int isOld, int isOriginal, int isCopy, int isInStock, int isToOrder,
                          double rating, String ratingComment, String photoName, double avgRating,
                          int countRating, int safeDelivery, String shopPhotoPath,
                          String offerConditionsText) {

        this.shopId = shopId;
        this.cityName = cityName;
        this.shopAddress = shopAddress;
        this.shopPhoneNumber = shopPhoneNumber;
        this.shopOwnerName = shopOwnerName;
        this.shopName = shopName;
        this.orderId = orderId;
        this.orderCityId = orderCityId;
        this.shopCityId = shopCityId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.extraPhoneNumber1 = extraPhoneNumber1;
        this.extraPhoneNumber2 = extraPhoneNumber2;
        this.price = price;
        this.isFit = isFit;
        this.comment = comment;
        this.offerPrice = offerPrice;
        this.offerDescription = offerDescription;
        this.isNew = isNew;
        this.isOld = isOld;
        this.isOriginal = isOriginal;
        this.isCopy = isCopy;
        this.isInStock = isInStock;
        this.isToOrder = isToOrder;
        this.rating = rating;
        this.ratingComment = ratingComment;
        this.photoName = photoName;
        this.avgRating = avgRating;
        this.countRating = countRating;
        this.safeDelivery = safeDelivery;
        this.shopPhotoPath = shopPhotoPath;
        this.offerConditionsText = offerConditionsText;

    }

    public long getShopId() {
        return shopId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public String getShopPhoneNumber() {
        return shopPhoneNumber;
    }

    public String getShopOwnerName() {
        return shopOwnerName;
    }

    public String getShopName() {
        return shopName;
    }

    public long getOrderId() {
        return orderId;
    }

    public long getOrderCityId() {
        return orderCityId;
    }

    public long getShopCityId() {
        return shopCityId;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getExtraPhoneNumber1() {
        return extraPhoneNumber1;
    }

    public String getExtraPhoneNumber2() {
        return extraPhoneNumber2;
    }

    public int getPrice() {
        return price;
    }

    /**
     * Treats any positive value as true. For example, 1 or 2 gives true, while 0 or -1 gives
     * false.
     */
    public boolean getIsFit() {
        return isFit > 0;
    }

    public String getComment() {
        return comment;
    }

    public int getOfferPrice() {
        return offerPrice;
    }

    public String getOfferDescription() {
        return offerDescription;
    }

    public int getIsNew() {
        return isNew;
    }

    public int getIsOld() {
        return isOld;
    }

    public int getIsOriginal() {
        return isOriginal;
    }

    public int getIsCopy() {
        return isCopy;
    }

    public int getIsInStock() {
        return isInStock;
    }

    public int getIsToOrder() {
        return isToOrder;
    }

    public double getRating() {
        return rating;
    }

    public String getRatingComment() {
        return ratingComment;
    }

    public String getPhotoName() {
        return photoName;
    }

    public double getAvgRating() {
        return avgRating;
    }

    public int getCountRating() {
        return countRating;
    }

    public int getSafeDelivery() {
        return safeDelivery;
    }

    /**
     * Maps the flag straight to an Android visibility constant, so a view can use it without
     * further checks. safeDelivery 1 gives View.VISIBLE; 0 or a negative value gives View.GONE,
     * which hides the view and frees its layout space.
     */
    public int getShowSaveDelivery() {
        return safeDelivery > 0 ? View.VISIBLE : View.GONE;
    }

    public String getShopPhotoPath() {
        return shopPhotoPath;
    }

    public String getOfferConditionsText() {
        return offerConditionsText;
    }

    /**
     * Joins city and address with a comma and a space, so "City" and "Street 1" give "City, Street
     * 1". Java string concatenation turns a null field into the text "null".
     */
    public String getShopFullAddress() {
        return cityName + ", " + shopAddress;
    }

    /**
     * Subtracts one from countRating and wraps the result in parentheses. A count of 5 gives
     * "(4)", and a count of 0 gives "(-1)".
     */
    public String getCommentCount() {
        return "(" + (countRating - 1) +")";
    }

    @Override
    public String toString() {
        // Prints every field in declaration order. String fields are wrapped in single quotes,
        // except latitude and longitude, which appear bare; price is quoted even though it is an
        // int.
        return "ResponseDetail{" +
                "shopId=" + shopId +
                ", cityName='" + cityName + '\'' +
                ", shopAddress='" + shopAddress + '\'' +
                ", shopPhoneNumber='" + shopPhoneNumber + '\'' +
                ", shopOwnerName='" + shopOwnerName + '\'' +
                ", shopName='" + shopName + '\'' +
                ", orderId=" + orderId +
                ", orderCityId=" + orderCityId +
                ", shopCityId=" + shopCityId +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", extraPhoneNumber1='" + extraPhoneNumber1 + '\'' +
                ", extraPhoneNumber2='" + extraPhoneNumber2 + '\'' +
                ", price='" + price + '\'' +
                ", isFit=" + isFit +
                ", comment='" + comment + '\'' +
                ", offerPrice=" + offerPrice +
                ", offerDescription='" + offerDescription + '\'' +
                ", isNew=" + isNew +
                ", isOld=" + isOld +
                ", isOriginal=" + isOriginal +
                ", isCopy=" + isCopy +
                ", isInStock=" + isInStock +
                ", isToOrder=" + isToOrder +
                ", rating=" + rating +
                ", ratingComment='" + ratingComment + '\'' +
                ", photoName='" + photoName + '\'' +
                ", avgRating=" + avgRating +
                ", countRating=" + countRating +
                ", safeDelivery=" + safeDelivery +
                ", shopPhotoPath='" + shopPhotoPath + '\'' +
                ", offerConditionsText='" + offerConditionsText + '\'' +
                '}';
    }
}
