package android.databinding.adapters;

import android.widget.RatingBar;

/**
 * Stand-in for the data binding runtime's RatingBarBindingAdapter (the runtime 3.x is not served).
 */
public class RatingBarBindingAdapter {
    public static void setRating(RatingBar view, float rating) {
        if (view.getRating() != rating) {
            view.setRating(rating);
        }
    }
}
