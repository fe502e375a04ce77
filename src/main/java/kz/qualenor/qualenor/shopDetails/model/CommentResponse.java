package kz.qualenor.qualenor.shopDetails.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The reply to shops/rating/comments: the shop's rating comments under "data".
 */
public class CommentResponse {
    @SerializedName("data")
    private List<Comment> comments;

    public List<Comment> getComments() {
        return comments;
    }
}
