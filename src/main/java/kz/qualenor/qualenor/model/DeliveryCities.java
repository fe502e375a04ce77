/*
 * Immutable delivery city entry: Gson fills the numeric id and the city and region names from the
 * id, city_name and region_name keys, or the constructor sets them. All three fields are final and
 * have only getters. toString prints the id bare and both names in single quotes.
 */
package kz.qualenor.qualenor.model;

import com.google.gson.annotations.SerializedName;

public class DeliveryCities {

    @SerializedName("id")
    final private int id;

    @SerializedName("city_name")
    final private String cityName;

    @SerializedName("region_name")
    final private String regionName;

    public DeliveryCities(int id, String cityName, String regionName) {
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

    @Override
    public String toString() {
        return "DeliveryCities{" +
                "id=" + id +
                ", cityName='" + cityName + '\'' +
                ", regionName='" + regionName + '\'' +
                '}';
    }
}
