/*
 * Shows the final review step: city, car details, category, description and the user's balance,
 * each in its own text view, plus a button that asks the host NewOrderStepsActivity to create the
 * order. The fragment holds no values itself; on every resume it calls the activity's
 * fillNewOrderPaymentFragment, which pushes text in through the protected setters. Those setters
 * need onCreateView to have run first, since the text view fields are only assigned there.
 */
package kz.qualenor.qualenor.newOrderSteps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;

import kz.qualenor.qualenor.R;

public class NewOrderPaymentFragment extends Fragment {

    Button createNewOrderBtn;
    TextView cityTextView;
    TextView carBrandTextView;
    TextView carYearTextView;
    TextView carVolumeTextView;
    TextView carVinCodeTextView;
    TextView carAssemblyTextView;
    TextView categoryTextView;
    TextView descriptionTextView;
    TextView userBalanceTextView;
    private FirebaseAnalytics mFirebaseAnalytics;

    public NewOrderPaymentFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so onCreateView can log the step's event.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_new_order_payment, container, false);

        // Must run before any setter is called, since the setters write straight into these
        // fields.
        initTextViews(view);

        createNewOrderBtn = view.findViewById(R.id.send_btn);
        // Sending is left entirely to the activity's createNewOrder; the fragment checks nothing
        // before calling it.
        createNewOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ( (NewOrderStepsActivity)getActivity()).createNewOrder();
            }
        });

        // Logged on each view creation, so revisiting the step logs again.
        mFirebaseAnalytics.logEvent("new_order_steps_fragment_5", null);
        return view;
    }

    private void initTextViews(View view){
        cityTextView = view.findViewById(R.id.city_text_view);
        carBrandTextView = view.findViewById(R.id.car_brand_text_view);
        carYearTextView = view.findViewById(R.id.car_year_text_view);
        carVolumeTextView = view.findViewById(R.id.car_volume_text_view);
        carVinCodeTextView = view.findViewById(R.id.car_vin_code_text_view);
        carAssemblyTextView = view.findViewById(R.id.car_assembly_text_view);
        categoryTextView = view.findViewById(R.id.category_text_view);
        descriptionTextView = view.findViewById(R.id.description_text_view);
        userBalanceTextView = view.findViewById(R.id.user_balance_text_view);
    }

    protected void setCityTextView(String text){
        cityTextView.setText(text);
    }

    protected void setCarBrandTextView(String text){
        carBrandTextView.setText(text);
    }

    protected void setCarYearTextView(String text){
        carYearTextView.setText(text);
    }

    protected void setCarVolumeTextView(String text){
        carVolumeTextView.setText(text);
    }

    protected void setCarVinCodeTextView(String text){
        carVinCodeTextView.setText(text);
    }

    protected void setCarAssemblyTextView(String text){
        carAssemblyTextView.setText(text);
    }

    protected void setCategoryTextView(String text){
        categoryTextView.setText(text);
    }

    protected void setDescriptionTextView(String text){
        descriptionTextView.setText(text);
    }

    /**
     * Appends the tenge suffix to the raw int, so 1500 is shown as "1500 тг."
     */
    protected void setUserBalanceTextView(int balance){
        String text = balance + " тг.";
        userBalanceTextView.setText(text);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the fragment has no activity, requireNonNull stops here with a NullPointerException
        // before any fill call is made.
        Objects.requireNonNull(((NewOrderStepsActivity)getActivity())).fillNewOrderPaymentFragment();
    }
}
