/*
 * Immutable city record that Gson fills from the JSON keys id, city_name and region_name; the
 * constructor and getters only store and return these values.
 */
package kz.qualenor.qualenor.delivery.model;

import com.google.gson.annotations.SerializedName;

public class Cities {

    @SerializedName("id")
    private final int id;

    @SerializedName("city_name")
    private final String cityName;

    @SerializedName("region_name")
    private final String regionName;


    public Cities(int id, String cityName, String regionName) {
        this.id = id;
        this.cityName = cityName;
        this.regionName = regionName;
    }

    public int getId() {
        return id;
    }

    public String getCityName() {
        return cityName;
    }

    public String getRegionName() {
        return regionName;
    }
}
