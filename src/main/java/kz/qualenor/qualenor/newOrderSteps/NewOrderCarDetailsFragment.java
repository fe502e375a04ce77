/*
 * Order step where the user chooses car brand, model, year, engine volume and assembly country.
 * Each row only asks the host NewOrderStepsActivity to open the matching picker, and the Next
 * button asks it to open the VIN step; the fragment keeps no selections of its own. The protected
 * setters write chosen values into the text views. onResume calls fillNewOrderCarDetailsFragment
 * on the activity each time the fragment becomes active.
 */
package kz.qualenor.qualenor.newOrderSteps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import kz.qualenor.qualenor.R;
import kz.qualenor.qualenor.simple_item.SimpleType;

/**
 * стандартный фрагмент создания заявки
 * {@link NewOrderStepsActivity}
 */
public class NewOrderCarDetailsFragment extends Fragment {

    String TAG = NewOrderCarDetailsFragment.class.getSimpleName();
    TextView carBrandTextView;
    TextView carModelTextView;
    TextView carYearTextView;
    TextView carVolumeTextView;
    TextView carAssemblyTextView;
    Button nextBtn;

    LinearLayout carBrandRow;
    LinearLayout carModelRow;
    LinearLayout carYearRow;
    LinearLayout carVolumeRow;
    LinearLayout carAssemblyRow;

    /**
     * Obtained in onCreate, so it exists before onCreateView logs the step event.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    public NewOrderCarDetailsFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "NewOrderCarDetailsFragment onCreate");

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_new_order_car_details , container , false);

        // Every click handler here casts getActivity() to NewOrderStepsActivity. The fragment must
        // therefore be hosted by that activity, or the cast throws ClassCastException.
        nextBtn = view.findViewById(R.id.next_btn);
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((NewOrderStepsActivity)getActivity()).openCarVinCodeFragment();
            }
        });

        // The text views are assigned only here. The setters below work only after onCreateView
        // has run; earlier calls would throw NullPointerException.
        setTextViews(view);
        setOnLinearLayoutClick(view);

        // The step event below is logged on every onCreateView, so a recreated view, such as one
        // restored from the back stack, logs it again.
        Log.d(TAG, "NewOrderCarDetailsFragment onViewCreated");

        //Firebase Analytics log event
        mFirebaseAnalytics.logEvent("new_order_steps_fragment_2", null);

        return view;
    }


    private void setTextViews(View view){
        carBrandTextView = view.findViewById(R.id.text_car_brand_name);
        carModelTextView = view.findViewById(R.id.text_car_model_name);
        carYearTextView = view.findViewById(R.id.text_car_year_value);
        carVolumeTextView = view.findViewById(R.id.text_car_volume);
        carAssemblyTextView = view.findViewById(R.id.text_assembly_country);
    }

    /**
     * Brand, model and assembly share the generic list screen, selected by SimpleType, while year
     * and volume open dedicated fragments.
     */
    private void setOnLinearLayoutClick(View view) {

        carBrandRow = view.findViewById(R.id.car_brand_row);
        carBrandRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((NewOrderStepsActivity)getActivity()).openSimpleItemList(SimpleType.BRAND);
                }
            });

        carModelRow = view.findViewById(R.id.car_model_row);
        carModelRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((NewOrderStepsActivity)getActivity()).openSimpleItemList(SimpleType.MODEL);
                }
        });

        carYearRow = view.findViewById(R.id.car_year_row);
        carYearRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((NewOrderStepsActivity)getActivity()).openCarYearFragment();
            }
        });

        carVolumeRow = view.findViewById(R.id.car_volume_row);
        carVolumeRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((NewOrderStepsActivity)getActivity()).openCarVolumeFragment();
            }
        });

        carAssemblyRow = view.findViewById(R.id.assembly_row);
        carAssemblyRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((NewOrderStepsActivity)getActivity()).openSimpleItemList(SimpleType.ASSEMBLY);
            }
        });
    }

    protected void setCarBrandTextView(String name) {
        carBrandTextView.setText(name);
    }

    protected void setCarModelTextView(String name) {
        carModelTextView.setText(name);
    }

    protected void setCarYearTextView(String name) {
        carYearTextView.setText(name);
    }

    protected void setCarVolumeTextView(String name) {
        carVolumeTextView.setText(name);
    }

    protected void setCarAssemblyTextView(String name) {
        carAssemblyTextView.setText(name);
    }

    /**
     * Runs on first display and whenever the fragment resumes. By then onCreateView has assigned
     * the text views that the setters write to.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((NewOrderStepsActivity)getActivity()).fillNewOrderCarDetailsFragment();
    }
}
