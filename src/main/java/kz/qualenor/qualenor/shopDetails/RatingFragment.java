/*
 * Child fragment where the buyer picks a star rating for a seller. The comment field and send
 * button appear once the rating bar changes. Sending passes the current rating and comment to the
 * parent fragment, which onCreate resolves and which must implement OnRatingGivenListener.
 */
package kz.qualenor.qualenor.shopDetails;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import kz.qualenor.qualenor.R;

public class RatingFragment extends Fragment {

    OnRatingGivenListener mOnRatingListener;


    /**
     * A failed cast only prints a stack trace, and the listener field stays unset.
     */
    public void onAttachToParentFragment(Fragment fragment) {
        try {
            mOnRatingListener = (OnRatingGivenListener) fragment;
        } catch (ClassCastException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onAttachToParentFragment(getParentFragment());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rating, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final RatingBar ratingBar = view.findViewById(R.id.seller_rating);
        final EditText comment = view.findViewById(R.id.buyer_comment);
        final Button sendButton = view.findViewById(R.id.submit_comment);

        // Any rating change, from the user or from code, reveals the comment box and send button;
        // nothing in this fragment hides them again.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                comment.setVisibility(View.VISIBLE);
                sendButton.setVisibility(View.VISIBLE);

            }
        });


        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rating is read when the button is tapped, so it is whatever the bar shows
                // then. The comment may be empty.
                mOnRatingListener.onRatingSelectionSet(ratingBar.getRating(), comment.getText().toString());
            }
        });



    }

    public interface OnRatingGivenListener {
        void onRatingSelectionSet(float selectedRating, String comment);
    }
}
