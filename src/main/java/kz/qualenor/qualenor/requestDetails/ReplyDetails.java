package kz.qualenor.qualenor.requestDetails;

/**
 * This class represents a replier - shop or private seller who posted an answer to a specific car parts request.
 */
public class ReplyDetails {

    /**
     * Price, address and id are fixed. The read and fit flags, rating and delivery value can be
     * changed after construction.
     */
    public final int offerPrice;
    public final String address;
    public final long responseId;
    public boolean isRead;
    public boolean isFit;
    public double rating;
    public int safeDelivery;

    public ReplyDetails(long responseId, int offerPrice, String address, boolean isRead, boolean isFit, double rating, int safeDelivery) {
        this.responseId = responseId;
        this.offerPrice = offerPrice;
        this.address = address;
        this.isRead = isRead;
        this.isFit = isFit;
        this.rating = rating;
        this.safeDelivery = safeDelivery;
    }
}
