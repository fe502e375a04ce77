/*
 * Holds one master response for the responses list: its id, the master name as title, the response
 * text as description, and the number of comments shown on its cell.
 */
package kz.qualenor.qualenor.master;

public class MasterResponseSummary {

    public final long response_id;
    public final String title;
    public final String description;
    public final int commentsAmount;

    public MasterResponseSummary(long response_id, String title, String description, int commentsAmount) {
        this.response_id = response_id;
        this.title = title;
        this.description = description;
        this.commentsAmount = commentsAmount;
    }
}
