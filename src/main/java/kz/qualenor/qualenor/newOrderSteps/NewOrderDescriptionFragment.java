/*
 * Runs the order step where the user writes a description, attaches up to three photos, picks a
 * category and sets whether the phone number is hidden. The fragment keeps no order data of its
 * own. Every click goes to the hosting NewOrderStepsActivity, which it gets by casting
 * getActivity(). The host must also implement OnDescriptionChangedListener, or attaching fails. On
 * resume the activity is asked to fill the screen through the protected setters and displayImages,
 * and on pause to keep the description, which it reads back through the getters.
 */
package kz.qualenor.qualenor.newOrderSteps;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.List;

import kz.qualenor.qualenor.R;
import kz.qualenor.qualenor.plugIns.ImageHelper;

public class NewOrderDescriptionFragment extends Fragment {

    Button addPhotoBtn;
    Button nextBtn;
    EditText orderDescriptionEditText;
    SwitchButton isHidePhoneNumberSwitch;
    TextView addPhotoTextView;
    TextView categoryTextView;
    LinearLayout categoryRow;
    ImageView imageView1;
    ImageView imageView2;
    ImageView imageView3;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back into
     * mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    /**
     * Set to the host in onAttach and cleared in onDetach, so code running outside that window
     * must check it for null.
     */
    private OnDescriptionChangedListener mOnDescriptionChangedListener;

    String TAG = NewOrderDescriptionFragment.class.getSimpleName();

    /**
     * Kept empty because the framework recreates fragments through the no-argument constructor;
     * values travel in the arguments Bundle instead.
     */
    public NewOrderDescriptionFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both strings as arguments, so they are restored with the fragment when the framework
     * recreates it.
     */
    public static NewOrderDescriptionFragment newInstance(String param1, String param2) {
        NewOrderDescriptionFragment fragment = new NewOrderDescriptionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the plain constructor was used without setArguments; both params
        // then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

        // The analytics instance is needed by onCreateView, which the framework calls after
        // onCreate.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_new_order_description, container, false);

        addPhotoBtn = view.findViewById(R.id.add_photo_btn);
        // Passes an empty string to addPhoto, while the VIN step passes "vinCode" to the same
        // method.
        addPhotoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((NewOrderStepsActivity)getActivity()).addPhoto("");
            }
        });

        nextBtn = view.findViewById(R.id.next_btn);
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((NewOrderStepsActivity)getActivity()).openOrderPaymentFragment();
            }
        });

        imageView1 = view.findViewById(R.id.imageView1);
        // Each thumbnail deletes the photo at the index displayImages filled it from: imageView1
        // is 0, imageView2 is 1, imageView3 is 2.
        imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                (( NewOrderStepsActivity)getActivity()).deletePhoto(0);
            }
        });

        imageView2 = view.findViewById(R.id.imageView2);
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                (( NewOrderStepsActivity)getActivity()).deletePhoto(1);
            }
        });

        imageView3 = view.findViewById(R.id.imageView3);
        imageView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                (( NewOrderStepsActivity)getActivity()).deletePhoto(2);
            }
        });

        // The whole category row is clickable, not just its text, and opens the category step
        // through the activity.
        categoryRow = view.findViewById(R.id.category_row);
        categoryRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                (( NewOrderStepsActivity)getActivity()).openCategoryFragment();
            }
        });

        addPhotoTextView = view.findViewById(R.id.add_photo_text_view);
        categoryTextView = view.findViewById(R.id.text_category);

        orderDescriptionEditText = view.findViewById(R.id.order_description_edit_text);
        isHidePhoneNumberSwitch = view.findViewById(R.id.is_hide_phone_number);

        // Logged each time the view is created, so coming back to this step logs the event again.
        mFirebaseAnalytics.logEvent("new_order_steps_fragment_4", null);
        return view;
    }

    /**
     * Forwards text to the host only while attached, because onDetach nulls the listener.
     */
    public void onButtonPressed(String text) {
        if (mOnDescriptionChangedListener != null) {
            mOnDescriptionChangedListener.onDescriptionChangedListener(text);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast with a RuntimeException when the host does not implement
        // OnDescriptionChangedListener.
        if (context instanceof OnDescriptionChangedListener) {
            mOnDescriptionChangedListener = (OnDescriptionChangedListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mOnDescriptionChangedListener = null;
    }

    /**
     * Rebuilds the photo row from scratch. For example, with two paths the text hint hides,
     * imageView1 and imageView2 show and the add button stays; with three, the add button hides.
     * An empty list leaves only the hint and the add button showing. Entries past index 2 are
     * ignored.
     */
    protected void displayImages(List<String> photoArray){
        // Everything is reset first, so a shorter list than last time leaves no stale thumbnails
        // showing.
        imageView1.setVisibility(View.GONE);
        imageView2.setVisibility(View.GONE);
        imageView3.setVisibility(View.GONE);

        addPhotoTextView.setVisibility(View.VISIBLE);
        addPhotoBtn.setVisibility(View.VISIBLE);

        for (int i = 0; i < photoArray.size(); i++) {
            if (i == 0){
                try {
                    addPhotoTextView.setVisibility(View.GONE);
                    imageView1.setVisibility(View.VISIBLE);
                    // Decodes the file at a sampled size aimed at 128 by 128 pixels, not at full
                    // resolution.
                    imageView1.setImageBitmap(ImageHelper.decodeSampledBitmapFromFile(photoArray.get(i), 128, 128));
                    imageView1.setBackgroundResource(R.drawable.frame);
                }
                catch (Exception e) {
                    // A failed decode is only logged; the view was already made visible and the
                    // loop goes on to the next photo.
                    Log.d(TAG, e.toString());
                }
            }
            else if (i == 1){
                try {
                    imageView2.setVisibility(View.VISIBLE);
                    imageView2.setImageBitmap(ImageHelper.decodeSampledBitmapFromFile(photoArray.get(i), 128, 128));
                    imageView2.setBackgroundResource(R.drawable.frame);
                }
                catch (Exception e) {
                    Log.d(TAG, e.toString());
                }
            }
            else if (i == 2){
                try {
                    imageView3.setVisibility(View.VISIBLE);
                    // A third photo fills every slot, so adding more is hidden.
                    addPhotoBtn.setVisibility(View.GONE);
                    imageView3.setImageBitmap(ImageHelper.decodeSampledBitmapFromFile(photoArray.get(i), 128, 128));
                    imageView3.setBackgroundResource(R.drawable.frame);
                }
                catch (Exception e) {
                    Log.d(TAG, e.toString());
                }
            }
        }
    }

    protected String getOrderDescription(){
        return orderDescriptionEditText.getText().toString();
    }

    protected void setCategoryTextView(String categoryText){
        categoryTextView.setText(categoryText);
    }

    /**
     * The phone flag is an int: 1 turns the switch on, and any other value turns it off.
     */
    protected void setOrderDescription(String description, int isHidePhoneNumber){
        orderDescriptionEditText.setText(description);
        isHidePhoneNumberSwitch.setChecked(isHidePhoneNumber == 1);
    }

    protected int getIsHidePhoneNumber(){
        // Encodes the switch back as 1 or 0, matching what setOrderDescription accepts.
        return isHidePhoneNumberSwitch.isChecked() ? 1 : 0;
    }

    @Override
    public void onResume() {
        // Each time the step becomes visible, the activity is asked to push its stored values back
        // into the views.
        super.onResume();
        ((NewOrderStepsActivity)getActivity()).fillNewOrderDescriptionFragment();
    }

    @Override
    public void onPause() {
        // On leaving the screen, the activity is asked to keep the description, typically reading
        // it back through getOrderDescription and getIsHidePhoneNumber.
        super.onPause();
        ((NewOrderStepsActivity)getActivity()).keepOrderDescription();
    }

    /**
     * Must be implemented by the host activity; onAttach enforces this.
     */
    public interface OnDescriptionChangedListener {
        void onDescriptionChangedListener(String text);
    }
}
