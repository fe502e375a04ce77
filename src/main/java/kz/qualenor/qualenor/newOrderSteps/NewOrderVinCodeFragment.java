/*
 * Runs the order step for the car's VIN code. The user can type the code, add one photo of it,
 * delete that photo by tapping it, or open a hint dialog. Every keystroke is sent to the host
 * through OnVinCodeChangeListener, which the host must implement. Other actions call
 * NewOrderStepsActivity methods directly through a cast of getActivity(). On resume the activity
 * is asked to fill the screen, and it uses setVinCodeEditText and showVinCodeImage or
 * hideVinCodeImage to restore the text and photo state.
 */
package kz.qualenor.qualenor.newOrderSteps;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.firebase.analytics.FirebaseAnalytics;

import kz.qualenor.qualenor.R;
import kz.qualenor.qualenor.newOrder.VinHintDialog;

public class NewOrderVinCodeFragment extends Fragment {

    private FirebaseAnalytics mFirebaseAnalytics;
    private static final String ARG_PARAM1 = "param1";
    /**
     * Bundle keys shared by newInstance, which writes the two strings, and onCreate, which reads
     * them back.
     */
    private static final String ARG_PARAM2 = "param2";
    Button nextBtn;
    Button addPhotoBtn;
    EditText vinCodeEditText;
    ImageView vinCodeImageView;
    ImageButton vinCodeImgBtn;
    private String mParam1;
    private String mParam2;

    /**
     * The host activity, set in onAttach and set to null in onDetach.
     */
    private OnVinCodeChangeListener mOnVinCodeChangeListener;

    String TAG = NewOrderVinCodeFragment.class.getSimpleName();


    /**
     * Left empty because the framework recreates fragments with the no-argument constructor.
     */
    public NewOrderVinCodeFragment() {
        // Required empty public constructor
    }

    public static NewOrderVinCodeFragment newInstance(String param1, String param2) {
        NewOrderVinCodeFragment fragment = new NewOrderVinCodeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments Bundle, both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_new_order_vin_code, container, false);
        vinCodeImageView = view.findViewById(R.id.vin_code_image_view);
        // The image view only shows after showVinCodeImage, so this delete path is reachable only
        // while a photo is displayed.
        vinCodeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ( (NewOrderStepsActivity)getActivity()).deleteVinCodePhoto();
            }
        });
        nextBtn = view.findViewById(R.id.next_btn);
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ( (NewOrderStepsActivity)getActivity()).openOrderDescriptionFragment();
            }
        });
        vinCodeEditText = view.findViewById(R.id.vin_code_edit_text);
        // Reports the full current text after each change, not just the edited part, so the host
        // always gets the whole code.
        vinCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                Log.d(TAG, "on: " + charSequence);
                // Calls the listener directly; onAttach guarantees it is set while the fragment is
                // attached.
                mOnVinCodeChangeListener.onVinCodeChangeListener(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        vinCodeImgBtn = view.findViewById(R.id.image_view_show_vin);
        vinCodeImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showVinHint();
            }
        });
        addPhotoBtn = view.findViewById(R.id.add_photo_btn);
        // Tags the photo request with "vinCode", where the description step passes an empty string
        // to the same method.
        addPhotoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ( (NewOrderStepsActivity)getActivity()).addPhoto("vinCode");
            }
        });
        // Logged each time the view is created.
        mFirebaseAnalytics.logEvent("new_order_steps_fragment_3", null);
        return view;
    }

    /**
     * Unlike the text watcher, this path checks for a detached listener before forwarding.
     */
    public void onButtonPressed(String text) {
        if (mOnVinCodeChangeListener != null) {
            mOnVinCodeChangeListener.onVinCodeChangeListener(text);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast with a RuntimeException when the host does not implement
        // OnVinCodeChangeListener.
        if (context instanceof OnVinCodeChangeListener) {
            mOnVinCodeChangeListener = (OnVinCodeChangeListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mOnVinCodeChangeListener = null;
    }

    /**
     * Setting the text runs the TextWatcher above, so the host is notified of its own restored
     * value as well.
     */
    protected void setVinCodeEditText(String text){
        vinCodeEditText.setText(text);
    }

    protected String getVinCodeEditText(){
        return vinCodeEditText.getText().toString();
    }

    /**
     * The photo replaces the add button, so only one VIN photo can be shown at a time.
     */
    protected void showVinCodeImage(Bitmap bitmap){
        addPhotoBtn.setVisibility(View.GONE);
        vinCodeImageView.setVisibility(View.VISIBLE);
        vinCodeImageView.setImageBitmap(bitmap);
        vinCodeImageView.setBackgroundResource(R.drawable.frame);
    }

    /**
     * Reverses showVinCodeImage, bringing the add button back and hiding the photo.
     */
    protected void hideVinCodeImage(){
        addPhotoBtn.setVisibility(View.VISIBLE);
        vinCodeImageView.setVisibility(View.GONE);
    }

    private void showVinHint(){
        VinHintDialog vinHintDialog = VinHintDialog.newInstance();
        // Shown through getFragmentManager with the dialog's class name as its tag.
        vinHintDialog.show(getFragmentManager(), VinHintDialog.class.getSimpleName());
    }

    @Override
    public void onResume() {
        // On every resume the activity is asked to push the stored VIN text and photo state back
        // into the views.
        super.onResume();
        ((NewOrderStepsActivity)getActivity()).fillNewOrderVinCodeFragment();
    }

    /**
     * The host activity must implement this; onAttach enforces it.
     */
    public interface OnVinCodeChangeListener {
        void onVinCodeChangeListener(String text);
    }
}
