/*
 * Full record of one order, filled by Gson from the keys named on each field: location, creation
 * time, the requesting user, car identity and specs, a set of int car part fields, photos, offers,
 * extra shops and several flags. Apart from shouldDeactivateOrder, every field has a getter and
 * setter, and the list getters return the stored lists themselves. shareInfo turns the car details
 * and the list of offers into plain multi-line text, and toString gives a shorter debug view.
 */
package kz.qualenor.qualenor.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kz.qualenor.qualenor.requestDetails.OtherShops;

public class OrderDetail {

    /**
     * The only field the constructor does not take, so an object built through it keeps carCarcass
     * at 0 until setCarCarcass runs; Gson fills it from car_carcass. toString also leaves it out.
     */
    @SerializedName("car_carcass")
    private int carCarcass;

    @SerializedName("order_id")
    private long orderId;

    /**
     * The region id is a long while cityId is an int, so the two ids need different handling when
     * compared or stored.
     */
    @SerializedName("region_id")
    private long regionId;

    @SerializedName("region_name")
    private String regionName;

    @SerializedName("city_id")
    private int cityId;

    @SerializedName("city_name")
    private String cityName;

    /**
     * Creation time exactly as the server sends it; nothing here parses it.
     */
    @SerializedName("order_created_on")
    private String createdOn;

    @SerializedName("user_id")
    private long userId;

    @SerializedName("car_brand_id")
    private int carBrandId;

    @SerializedName("car_model_id")
    private int carModelId;

    @SerializedName("car_brand_name")
    private String carBrandName;

    @SerializedName("car_model_name")
    private String carModelName;

    /**
     * A String here, unlike the int car year in Order, so it is printed unchanged in shareInfo,
     * e.g. "2010".
     */
    @SerializedName("car_year")
    private String carYear;

    /**
     * Stored as received, with no length or format check.
     */
    @SerializedName("car_vin_code")
    private String carVinCode;

    @SerializedName("car_assembly")
    private String carAssembly;

    @SerializedName("car_volume")
    private String carVolume;

    @SerializedName("car_desc")
    private String carDescription;

    /**
     * These eight int fields, car_engine through car_other, are copied and returned unchanged;
     * this class gives their values no meaning.
     */
    @SerializedName("car_engine")
    private int carEngine;

    @SerializedName("car_interior")
    private int carInterior;

    @SerializedName("car_chassis")
    private int carChassis;

    @SerializedName("car_gear_box")
    private int carGearBox;

    @SerializedName("car_consumable")
    private int carConsumable;

    @SerializedName("car_tires")
    private int carTires;

    @SerializedName("car_electronics")
    private int carElectronics;

    @SerializedName("car_other")
    private int carOther;

    /**
     * An int read from is_hide_phone_number, not a boolean; this class passes the value through
     * without checking it.
     */
    @SerializedName("is_hide_phone_number")
    private int hidePhoneNumber;

    @SerializedName("response_negative_amount")
    private int responseNegativeAmount;

    /**
     * Printed in shareInfo under its own label; toString does not include it.
     */
    @SerializedName("category")
    private String category;

    /**
     * Photo entries as strings, stored and returned as the same list.
     */
    @SerializedName("photos")
    private List<String> photos;

    /**
     * shareInfo walks this list in order and calls size on it directly, so it must not be null
     * when shareInfo runs.
     */
    @SerializedName("responses")
    private List<OrderOffer> offers;

    /**
     * Gson matches this field by its annotation, so the getter and setter names do not affect
     * parsing.
     */
    @SerializedName("is_show_negative_response")
    private boolean isShowNegativeResponse;

    @SerializedName("extra_shops")
    private List<OtherShops> extraShops;

    /**
     * Has a getter only, so after parsing it changes only when a new object is built.
     */
    @SerializedName("should_deactivate_order")
    private boolean shouldDeactivateOrder;

    /**
     * Stores every argument as given, lists included, with no copying or null checks; carCarcass
     * is the one field it does not set.
     */
    public OrderDetail(long orderId,
                       long regionId,
                       String regionName,
                       int cityId,
                       String cityName,
                       String createdOn,
                       long userId,
                       int carBrandId,
                       int carModelId,
                       String carBrandName,
                       String carModelName,
                       String carYear,
                       String carVinCode,
                       String carAssembly,
                       String carVolume,
                       String carDescription,
                       int carEngine,
                       int carInterior,
                       int carChassis,
                       int carGearBox,
                       int carConsumable,
                       int carTires,
                       int carElectronics,
                       int carOther,
                       int hidePhoneNumber,
                       int responseNegativeAmount,
                       String category,
                       List<String> photos,
                       List<OrderOffer> offers,
                       boolean isShowNegativeResponse,
                       List<OtherShops> extraShops,
                       boolean shouldDeactivateOrder) {
        this.orderId = orderId;
        this.regionId = regionId;
        this.regionName = regionName;
        this.cityId = cityId;
        this.cityName = cityName;
        this.createdOn = createdOn;
        this.userId = userId;
        this.carBrandId = carBrandId;
        this.carModelId = carModelId;
        this.carBrandName = carBrandName;
        this.carModelName = carModelName;
        this.carYear = carYear;
        this.carVinCode = carVinCode;
        this.carAssembly = carAssembly;
        this.carVolume = carVolume;
        this.carDescription = carDescription;
        this.carEngine = carEngine;
        this.carInterior = carInterior;
        this.carChassis = carChassis;
        this.carGearBox = carGearBox;
        this.carConsumable = carConsumable;
        this.carTires = carTires;
        this.carElectronics = carElectronics;
        this.carOther = carOther;
        this.hidePhoneNumber = hidePhoneNumber;
        this.responseNegativeAmount = responseNegativeAmount;
        this.category = category;
        this.photos = photos;
        this.offers = offers;
        this.isShowNegativeResponse = isShowNegativeResponse;
        this.extraShops = extraShops;
        this.shouldDeactivateOrder = shouldDeactivateOrder;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public long getRegionId() {
        return regionId;
    }

    public void setRegionId(long regionId) {
        this.regionId = regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getCarBrandId() {
        return carBrandId;
    }

    public void setCarBrandId(int carBrandId) {
        this.carBrandId = carBrandId;
    }

    public int getCarModelId() {
        return carModelId;
    }

    public void setCarModelId(int carModelId) {
        this.carModelId = carModelId;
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

    public String getCarYear() {
        return carYear;
    }

    public void setCarYear(String carYear) {
        this.carYear = carYear;
    }

    public String getCarVinCode() {
        return carVinCode;
    }

    public void setCarVinCode(String carVinCode) {
        this.carVinCode = carVinCode;
    }

    public String getCarVolume() {
        return carVolume;
    }

    public void setCarVolume(String carVolume) {
        this.carVolume = carVolume;
    }

    public String getCarDescription() {
        return carDescription;
    }

    public void setCarDescription(String carDescription) {
        this.carDescription = carDescription;
    }

    public int getCarEngine() {
        return carEngine;
    }

    public void setCarEngine(int carEngine) {
        this.carEngine = carEngine;
    }

    public int getCarCarcass() {
        return carCarcass;
    }

    public void setCarCarcass(int carCarcass) {
        this.carCarcass = carCarcass;
    }

    public int getCarInterior() {
        return carInterior;
    }

    public void setCarInterior(int carInterior) {
        this.carInterior = carInterior;
    }

    public int getCarChassis() {
        return carChassis;
    }

    public void setCarChassis(int carChassis) {
        this.carChassis = carChassis;
    }

    public int getCarGearBox() {
        return carGearBox;
    }

    public void setCarGearBox(int carGearBox) {
        this.carGearBox = carGearBox;
    }

    public int getCarConsumable() {
        return carConsumable;
    }

    public void setCarConsumable(int carConsumable) {
        this.carConsumable = carConsumable;
    }

    public int getCarTires() {
        return carTires;
    }

    public void setCarTires(int carTires) {
        this.carTires = carTires;
    }

    public int getCarElectronics() {
        return carElectronics;
    }

    public void setCarElectronics(int carElectronics) {
        this.carElectronics = carElectronics;
    }

    public int getCarOther() {
        return carOther;
    }

    public void setCarOther(int carOther) {
        this.carOther = carOther;
    }

    public int getHidePhoneNumber() {
        return hidePhoneNumber;
    }

    public void setHidePhoneNumber(int hidePhoneNumber) {
        this.hidePhoneNumber = hidePhoneNumber;
    }

    public int getResponseNegativeAmount() {
        return responseNegativeAmount;
    }

    public void setResponseNegativeAmount(int responseNegativeAmount) {
        this.responseNegativeAmount = responseNegativeAmount;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    /**
     * Returns the live list, so adding or removing offers through it changes what shareInfo
     * prints.
     */
    public List<OrderOffer> getOffers() {
        return offers;
    }

    public void setOffers(List<OrderOffer> offers) {
        this.offers = offers;
    }

    public String getCarAssembly() {
        return carAssembly;
    }

    public void setCarAssembly(String carAssembly) {
        this.carAssembly = carAssembly;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public boolean isShowNegativeResponse() {
        return isShowNegativeResponse;
    }

    public void setShowNegativeResponse(boolean showNegativeResponse) {
        isShowNegativeResponse = showNegativeResponse;
    }

    /**
     * Returns the stored list, which setExtraShopses replaces.
     */
    public List<OtherShops> getExtraShops() {
        return extraShops;
    }

    public void setExtraShopses(List<OtherShops> extraShopses) {
        this.extraShops = extraShopses;
    }

    public boolean isShouldDeactivateOrder() {
        return shouldDeactivateOrder;
    }

    /**
     * Lists identity, location, car text fields, hidePhoneNumber, responseNegativeAmount, photos
     * and offers; photos and offers print through List.toString, which calls each element's
     * toString.
     */
    @Override
    public String toString() {
        return "OrderDetail{" +
                "orderId=" + orderId +
                ", regionId=" + regionId +
                ", regionName='" + regionName + '\'' +
                ", cityId=" + cityId +
                ", cityName='" + cityName + '\'' +
                ", createdOn='" + createdOn + '\'' +
                ", userId=" + userId +
                ", carBrandId=" + carBrandId +
                ", carModelId=" + carModelId +
                ", carBrandName='" + carBrandName + '\'' +
                ", carModelName='" + carModelName + '\'' +
                ", carYear='" + carYear + '\'' +
                ", carVinCode='" + carVinCode + '\'' +
                ", carVolume='" + carVolume + '\'' +
                ", carDescription='" + carDescription + '\'' +
                ", hidePhoneNumber=" + hidePhoneNumber +
                ", responseNegativeAmount=" + responseNegativeAmount +
                ", photos=" + photos +
                ", offers=" + offers +
                '}';
    }

    /**
     * Builds shareable text: six header lines with Russian labels, then one five-line block per
     * offer, a closing separator and a final fixed line. Only the final line lacks a trailing
     * newline, so n offers give 8 + 5n lines, e.g. 8 lines with no offers and 13 with one. Null
     * fields come out as the text "null".
     */
    public String shareInfo() {
        StringBuilder builder = new StringBuilder();
        // String concatenation turns a missing brand or model into "null", e.g. "null X".
        builder.append(carBrandName + " " + carModelName);
        builder.append("\n");
        builder.append("Год выпуска : ");
        builder.append(carYear);
        builder.append("\n");
        builder.append("Объём : ");
        builder.append(carVolume);
        builder.append("\n");
        builder.append("Категория : ");
        builder.append(category);
        builder.append("\n");
        builder.append("Описание : ");
        builder.append(carDescription);
        builder.append("\n");
        // Header printed even when the list of offers is empty; only the separator and the fixed
        // line follow it then.
        builder.append("Результаты : ");
        builder.append("\n");
        // One block per offer in list order; an empty list skips the loop.
        for (int i=0; i < offers.size(); i++)
        {
            OrderOffer offer = offers.get(i);
            // Each block opens with a separator line, so consecutive offers stay visually apart.
            builder.append("-----");
            builder.append("\n");
            // The phone and address lines carry no label, unlike the name and price lines.
            builder.append(offer.getShopPhoneNumber());
            builder.append("\n");
            builder.append("Имя : ");
            builder.append(offer.getSellerName());
            builder.append("\n");
            builder.append(offer.getAddress());
            builder.append("\n");
            builder.append("Цена : ");
            builder.append(offer.getOfferPrice());
            builder.append("\n");
        }
        // Printed after the loop whatever its count, so the last offer block is always closed off.
        builder.append("-----");
        builder.append("\n");
        // Final line with no newline after it, so the text ends on this value.
        builder.append("http://carparts.example");
        return builder.toString();
    }
}
