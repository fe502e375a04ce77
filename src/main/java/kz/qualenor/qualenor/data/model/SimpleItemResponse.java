package kz.qualenor.qualenor.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The reply to the lookup lists (regions, cities, brands, models): the items under "data".
 */
public class SimpleItemResponse {
    @SerializedName("data")
    private List<SimpleItem> simpleItems;

    public List<SimpleItem> getSimpleItems() {
        return simpleItems;
    }
}
