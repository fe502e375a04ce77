/*
 * Dialog where a user rates a shop with stars and a comment, optionally prefilled from the
 * newInstance arguments. onCreateDialog builds the view, prefills it and routes both buttons to
 * onClick. On confirm, onClick checks the input and hands the rating and comment to the host
 * activity through ShopRatingListener, which onAttach requires. The rating bar and comment field
 * are kept as fields so that onClick can read what the user entered.
 */
package kz.qualenor.qualenor.shopDetails;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import kz.qualenor.qualenor.R;

public class CustomerRating extends DialogFragment implements View.OnClickListener {

    private static final String LOG = CustomerRating.class.getSimpleName();

    /**
     * Host activity, cast in onAttach; it receives the rating and comment once the user confirms.
     */
    public ShopRatingListener shopRatingListener;
    /**
     * Argument keys shared by newInstance and onCreateDialog.
     */
    private static final String SHOP_NAME = "shop";
    private static final String SHOP_RATING = "shop_rating";
    private static final String SHOP_COMMENT = "shop_comment";
    private RatingBar ratingBar;
    private EditText comment;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            shopRatingListener = (ShopRatingListener) context;
        } catch (ClassCastException ex) {
            throw new ClassCastException("Activity must implement this listener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(LOG, "Rating is created");

    }

    /**
     * Pass a rating of 0 and a null or empty comment to open the dialog blank for a first rating.
     */
    public static CustomerRating newInstance(String shopName, float userRating, String comment) {

        CustomerRating ratingFragment = new CustomerRating();
        Bundle args = new Bundle();
        args.putString(SHOP_NAME, shopName);
        args.putFloat(SHOP_RATING, userRating);
        args.putString(SHOP_COMMENT, comment);

        ratingFragment.setArguments(args);

        return ratingFragment;

    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();

        // No parent is given here; the view is attached to the dialog through setView on the next
        // line.
        View v = inflater.inflate(R.layout.fragment_customer_rating, null);
        builder.setView(v);

        Button cancelButton = v.findViewById(R.id.button_cancel);
        Button confirmButton = v.findViewById(R.id.button_confirm);
        ratingBar = v.findViewById(R.id.rating);
        comment = v.findViewById(R.id.comment);

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // set text of the argument
        String name = getArguments().getString(SHOP_NAME);
        float rating = getArguments().getFloat(SHOP_RATING);
        String userComment = getArguments().getString(SHOP_COMMENT);

        // Each prefill is applied only when its argument holds a value, so the layout's defaults
        // remain otherwise.
        if (name != null && !name.isEmpty()) {
            ((TextView)v.findViewById(R.id.shop_name)).setText(name);
        }

        // A rating of 0, which is also what getFloat returns for a missing key, leaves the bar at
        // its layout default.
        if (rating > 0.0f) {
            ratingBar.setRating(rating);
        }

        if (userComment != null && !userComment.isEmpty()) {
            comment.setText(userComment);
        }

        return builder.create();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_cancel:
                dismiss();
                break;
            case R.id.button_confirm:
            // Confirm needs at least one star and a non-empty comment. For example, 0.5 stars with
            // text, or 4 stars with no text, only shows a toast and the dialog stays open.
            if (ratingBar.getRating() < 1 || comment.getText().toString().isEmpty()){
                    Toast.makeText(v.getContext(), getString(R.string.empty), Toast.LENGTH_SHORT).show();
                    break;

                } else {
                    // Only input that passed the check reaches the listener, and the dialog closes
                    // after the callback returns.
                    shopRatingListener.onShowRating(ratingBar.getRating(), comment.getText().toString());
                    dismiss();
                    break;
                }
        }
    }

    public interface ShopRatingListener {
        void onShowRating(float rating, String comment);
    }

}
