/*
 * Immutable value holding one shop's id, phone number, city, address, owner name, shop name and
 * average rating, all set once by the constructor.
 */
package kz.qualenor.qualenor.requestDetails;

public class OtherShops {
    public long getShopId() {
        return shopId;
    }

    private final long shopId;

    public String getShopPhoneNumber() {
        // The stored number has no country prefix; the getter adds "+7", so "1234567890" is
        // returned as "+71234567890".
        return "+7" + shopPhoneNumber;
    }

    private final String shopPhoneNumber;

    public String getCityName() {
        return cityName;
    }

    private final String cityName;

    public String getShopAddress() {
        return shopAddress;
    }

    private final String shopAddress;

    public String getShopOwnerName() {
        return shopOwnerName;
    }

    private final String shopOwnerName;

    public String getShopName() {
        return shopName;
    }

    private final String shopName;

    public double getAvgRating() {
        return avgRating;
    }

    /**
     * The rating is kept as a double; the list adapter casts it to float for its RatingBar.
     */
    private final double avgRating;

    public OtherShops(long shopId, String shopPhoneNumber, String cityName, String shopAddress, String shopOwnerName, String shopName, double avgRating) {

        this.shopId = shopId;
        this.shopPhoneNumber = shopPhoneNumber;
        this.cityName = cityName;
        this.shopAddress = shopAddress;
        this.shopOwnerName = shopOwnerName;
        this.shopName = shopName;
        this.avgRating = avgRating;
    }
}
