/*
 * Holds one shop comment parsed by Gson from the JSON field names in the annotations, and can be
 * passed between Android components as a Parcelable. Parceling writes and reads the four fields in
 * one fixed order. Two getters return values ready for display: fallback text for a blank user
 * name, and a reformatted timestamp.
 */
package kz.qualenor.qualenor.shopDetails.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Comment implements Parcelable {
    @SerializedName("rating")
    private int rating;

    @SerializedName("rating_comment")
    private String ratingComment;

    @SerializedName("user_name")
    private String userName;

    @SerializedName("updated_at")
    private String updatedAt;

    public Comment(int rating, String ratingComment, String userName, String updatedAt) {
        this.rating = rating;
        this.ratingComment = ratingComment;
        this.userName = userName;
        this.updatedAt = updatedAt;
    }

    /**
     * Reads in the exact order that writeToParcel writes: rating, ratingComment, userName, then
     * updatedAt. Changing one side without the other mixes up the fields.
     */
    protected Comment(Parcel in) {
        rating = in.readInt();
        ratingComment = in.readString();
        userName = in.readString();
        updatedAt = in.readString();
    }

    public static final Creator<Comment> CREATOR = new Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel in) {
            return new Comment(in);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public String getRatingComment() {
        return ratingComment;
    }

    public void setRatingComment(String ratingComment) {
        this.ratingComment = ratingComment;
    }

    /**
     * Returns fixed fallback text when the name is null, empty or only whitespace, so "  " gives
     * the fallback. toString still shows the raw value.
     */
    public String getUserName() {
        if (userName == null || userName.trim().isEmpty())
            return "Имя не указанно";
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Parses updatedAt as yyyy-MM-dd HH:mm:ss and rewrites it as the day, a short month name, the
     * literal text in the pattern, then the hour and minutes, so 09:05:00 becomes 9:05. Month
     * names follow the device's default locale.
     */
    public String getCommentDate() {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat outputFormat = new SimpleDateFormat("d MMM в H:mm");
        Date date = null;
        try {
            date = inputFormat.parse(updatedAt);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outputFormat.format(date);
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public String toString() {
        return "Comment{" +
                "rating=" + rating +
                ", ratingComment='" + ratingComment + '\'' +
                ", userName='" + userName + '\'' +
                ", updatedAt='" + updatedAt + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(rating);
        dest.writeString(ratingComment);
        dest.writeString(userName);
        dest.writeString(updatedAt);
    }
}
