/*
 * Holds one row of a question or comment list: an id, a title, a year string and a description,
 * with a replies count that the list can change.
 */
package kz.qualenor.qualenor.master;

public class UserQuestionSummary {

    public final long question_id;
    public final String title;
    public final String year;
    public final String description;
    /**
     * This field is not final because the questions list sets it to 0 when its row is tapped.
     */
    public int repliesAmount;

    public UserQuestionSummary(long question_id, String title, String year, String description, int repliesAmount) {
        this.question_id = question_id;
        this.title = title;
        this.year = year;
        this.description = description;
        this.repliesAmount = repliesAmount;
    }
}
