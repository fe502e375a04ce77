/*
 * Child fragment with a comment box and a submit button that sends the typed text to its parent
 * fragment. onCreate looks up the parent, which must implement OnReviewSendListener for submit
 * taps to reach it.
 */
package kz.qualenor.qualenor.shopDetails;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import kz.qualenor.qualenor.R;

public class RatingCommentFragment extends Fragment {

    OnReviewSendListener mOnReviewSendListener;

    /**
     * A parent that lacks the interface only gets a printed stack trace here, and the listener
     * field stays unset.
     */
    public void onAttachToParentFragment(Fragment fragment) {
        try {
            mOnReviewSendListener = (OnReviewSendListener) fragment;
        } catch (ClassCastException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, so the parent is resolved before the view and its click handler exist.
        onAttachToParentFragment(getParentFragment());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rating_comment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final EditText buyerComment = view.findViewById(R.id.et_buyer_comment);

        Button buttonSubmitReview = view.findViewById(R.id.submit_comment);

        buttonSubmitReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the text exactly as typed, including an empty string; no check happens
                // here.
                mOnReviewSendListener.buyerReview(buyerComment.getText().toString());
            }
        });


    }

    public interface OnReviewSendListener {
        void buyerReview(String comment);
    }
}
