/*
 * Immutable result of a delivery calculation, read by Gson from the JSON keys named on each field
 * and handed out through DeliveryCalculate. It holds the origin and destination towns, mass,
 * service, zone, the price and the maximum number of delivery days. All fields are final and
 * exposed only through getters.
 */
package kz.qualenor.qualenor.model;

import com.google.gson.annotations.SerializedName;

public class DeliveryOffer {

    @SerializedName("townfrom")
    final private String townFrom;

    @SerializedName("townto")
    final private String townTo;

    /**
     * Mass is kept as the text the server sent, not as a number.
     */
    @SerializedName("mass")
    final private String mass;

    @SerializedName("service")
    final private String service;

    @SerializedName("zone")
    final private String zone;

    /**
     * Price is the only numeric field; Gson reads the price value into an int, so a fractional
     * value in the JSON will not parse into it.
     */
    @SerializedName("price")
    final private int price;

    /**
     * Kept as a String, so any arithmetic on the day count needs parsing first.
     */
    @SerializedName("maxdeliverydays")
    final private String maxDeliveryDays;

    public DeliveryOffer(String townFrom,
                         String townTo,
                         String mass,
                         String service,
                         String zone,
                         int price,
                         String maxDeliveryDays) {
        this.townFrom = townFrom;
        this.townTo = townTo;
        this.mass = mass;
        this.service = service;
        this.zone = zone;
        this.price = price;
        this.maxDeliveryDays = maxDeliveryDays;
    }

    public String getTownFrom() {
        return townFrom;
    }

    public String getTownTo() {
        return townTo;
    }

    public String getMass() {
        return mass;
    }

    public String getService() {
        return service;
    }

    public String getZone() {
        return zone;
    }

    public int getPrice() {
        return price;
    }

    public String getMaxDeliveryDays() {
        return maxDeliveryDays;
    }

    /**
     * Prints every field, with price quoted like the text fields, e.g. price='1500'.
     */
    @Override
    public String toString() {
        return "DeliveryOffer{" +
                "townFrom='" + townFrom + '\'' +
                ", townTo='" + townTo + '\'' +
                ", mass='" + mass + '\'' +
                ", service='" + service + '\'' +
                ", zone='" + zone + '\'' +
                ", price='" + price + '\'' +
                ", maxDeliveryDays='" + maxDeliveryDays + '\'' +
                '}';
    }
}
