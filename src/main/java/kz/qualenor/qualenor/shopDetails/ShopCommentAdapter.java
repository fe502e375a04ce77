/*
 * RecyclerView adapter over a list of Comment objects. onCreateViewHolder inflates item_comment
 * rows, and each view holder looks up its four child views once. onBindViewHolder then fills those
 * views from the comment at that position, so recycled rows are rebound rather than inflated
 * again.
 */
package kz.qualenor.qualenor.shopDetails;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.List;

import kz.qualenor.qualenor.R;
import kz.qualenor.qualenor.shopDetails.model.Comment;

/**
 * This adapter shows a list of comments in a recycler view: user name, date, text and rating
 * of each comment.
 */

public class ShopCommentAdapter extends RecyclerView.Adapter<ShopCommentAdapter.ShopCommentViewHolder> {

    /**
     * Keeps the caller's list reference; the item count and binding read it directly.
     */
    private List<Comment> comments;

    /**
     * The list must not be null, since getItemCount calls size on it.
     */
    public ShopCommentAdapter(List<Comment> comments) {
        this.comments = comments;
    }

    @Override
    public ShopCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, but attachToRoot is false because RecyclerView adds
        // the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false);
        return new ShopCommentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ShopCommentViewHolder holder, int position) {
        Comment comment = comments.get(position);
        holder.commentName.setText(comment.getUserName());
        holder.commentDate.setText(comment.getCommentDate());
        holder.commentText.setText(comment.getRatingComment());
        holder.commentRating.setRating(comment.getRating());
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * Static, so holders keep no reference to the adapter; the findViewById lookups run once per
     * inflated row, not on every bind.
     */
    static class ShopCommentViewHolder extends RecyclerView.ViewHolder {

        TextView commentName;
        TextView commentDate;
        TextView commentText;
        RatingBar commentRating;

        public ShopCommentViewHolder(View itemView) {
            super(itemView);
            commentName = itemView.findViewById(R.id.comment_name);
            commentDate = itemView.findViewById(R.id.comment_date);
            commentText = itemView.findViewById(R.id.comment_text);
            commentRating = itemView.findViewById(R.id.comment_rating);
        }
    }
}
