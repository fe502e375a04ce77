package kz.qualenor.qualenor.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of a lookup list (region, city, car brand, car model): its id and its name.
 */
public class SimpleItem {
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    public SimpleItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
