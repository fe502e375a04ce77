/*
 * Wraps the list of DeliveryCities that Gson reads from the data key of a response; the getter
 * returns that list as stored.
 */
package kz.qualenor.qualenor.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeliveryCitiesResult {

    @SerializedName("data")
    final private List<DeliveryCities> cities;

    public DeliveryCitiesResult(List<DeliveryCities> cities) {
        this.cities = cities;
    }

    public List<DeliveryCities> getCities() {
        return cities;
    }
}
