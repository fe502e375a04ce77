/*
 * Price range option that pairs a minimum and a maximum with a display label. Each constructed
 * instance also appends its label to a class-wide static list, which getAllDisplayValues copies
 * into a fresh array.
 */
package kz.qualenor.qualenor.newOrder;

import java.util.ArrayList;

public class SelectedOrderPrice {

    private int priceMin;
    private int priceMax;
    private String priceString;

    /**
     * Shared by all instances and only ever appended to, so labels pile up across constructions,
     * duplicates included. A later setPriceString does not change the entry stored here.
     */
    private static ArrayList<String> allDisplayValues = new ArrayList<>();
    protected static String[] getAllDisplayValues() {
        String[] strArray = new String[allDisplayValues.size()];
        strArray = allDisplayValues.toArray(strArray);
        return strArray;
    }

    public SelectedOrderPrice(int min, int max, String priceString) {
        priceMin = min;
        priceMax = max;
        this.priceString = priceString;
        allDisplayValues.add(priceString);
    }

    public int getPriceMin() {
        return priceMin;
    }

    public void setPriceMin(int priceMin) {
        this.priceMin = priceMin;
    }

    public int getPriceMax() {
        return priceMax;
    }

    public void setPriceMax(int priceMax) {
        this.priceMax = priceMax;
    }

    public String getPriceString() {
        return priceString;
    }

    public void setPriceString(String priceString) {
        this.priceString = priceString;
    }
}
