/*
 * Shows a buyer's existing review text and star rating, both passed in through the argument bundle
 * that newInstance fills and onViewCreated reads back. The hosting activity must implement
 * OnEditClickedListener. onAttach stores the activity as that type, and the edit button forwards
 * taps to it, so the activity decides what editing the review does.
 */
package kz.qualenor.qualenor.shopDetails;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;

import kz.qualenor.qualenor.R;

public class BuyerReviewFragment extends Fragment {

    /**
     * Set in onAttach to the host context and called from the edit button's click handler.
     */
    public OnEditClickedListener mOnEditClicked;

    //Check if the activity we have attached is implemented listener
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        //Instantiate so we can send data back to the activity
        try {
            // A host without the interface fails here at attach time with a clearer message, not
            // later on the first edit tap.
            mOnEditClicked = (OnEditClickedListener) context;
        } catch (ClassCastException ex) {
            throw new ClassCastException("Activity must implement listener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The keys "review" and "review_rating" must match the ones read in onViewCreated, or the view
     * shows defaults.
     */
    public static BuyerReviewFragment newInstance(String comment, float commentRating) {

        BuyerReviewFragment reviewFragment = new BuyerReviewFragment();
        Bundle args = new Bundle();
        args.putString("review", comment);
        args.putFloat("review_rating", commentRating);

        reviewFragment.setArguments(args);

        return reviewFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_buyer_review, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView textView = view.findViewById(R.id.buyer_review);

        ImageButton btnEdit = view.findViewById(R.id.edit_review);
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnEditClicked.onEditClicked();
            }
        });

        // If the review key is absent, this falls back to an empty string.
        textView.setText(getArguments().getString("review",""));

        RatingBar rating_buyer = view.findViewById(R.id.your_rating);
        // If the rating key is absent, getFloat returns 0 and the bar shows no stars.
        rating_buyer.setRating(getArguments().getFloat("review_rating"));
    }



    public interface OnEditClickedListener {
        void onEditClicked();
    }
}
