/*
 * Holds one order as a row of the request list. The constructor sets all seven fields and the
 * getters only read them, so a row's data never changes after creation. RequestSummaryAdapter
 * shows every field except orderId.
 */
package kz.qualenor.qualenor;

public class RequestSummary {

    private final long orderId;
    private final String carName;
    private final int carYear;
    private final String carDescription;
    /**
     * Already formatted text, shown as is.
     */
    private final String carTimePassed;
    private final int carPeopleSeen;
    /**
     * RequestSummaryAdapter hides the reply badge when this is zero or less.
     */
    private final int carUnreadProposals;

    public RequestSummary(long orderId, String carName, int carYear, String carDescription, String carTimePassed, int carPeopleSeen, int carUnreadProposals) {
        this.orderId = orderId;
        this.carName = carName;
        this.carYear = carYear;
        this.carDescription = carDescription;
        this.carTimePassed = carTimePassed;
        this.carPeopleSeen = carPeopleSeen;
        this.carUnreadProposals = carUnreadProposals;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getCarName() {
        return carName;
    }

    public int getCarYear() {
        return carYear;
    }

    public String getCarDescription() {
        return carDescription;
    }

    public String getCarTimePassed() {
        return carTimePassed;
    }

    public int getCarPeopleSeen() {
        return carPeopleSeen;
    }

    public int getCarUnreadProposals() {
        return carUnreadProposals;
    }
}
