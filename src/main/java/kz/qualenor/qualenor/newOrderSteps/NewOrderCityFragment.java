/*
 * Order step where the user chooses a region and a city before moving on to car details. The rows
 * ask the host NewOrderStepsActivity to open the shared item list for REGION or CITY, and Next
 * opens the car details step. Chosen names are written back through setRegionTextView and
 * setCityTextView, and onResume calls fillNewOrderCityFragment on the activity each time the
 * fragment resumes.
 */
package kz.qualenor.qualenor.newOrderSteps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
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
public class NewOrderCityFragment extends Fragment {
    private String TAG = NewOrderCityFragment.class.getSimpleName();

    TextView regionTextView;
    TextView cityTextView;

    private FirebaseAnalytics mFirebaseAnalytics;

    LinearLayout regionRow;
    LinearLayout cityRow;

    /**
     * Keys that newInstance uses to store the two strings in the argument Bundle and that onCreate
     * uses to read them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    Button nextBtn;

    public NewOrderCityFragment() {
        // Required empty public constructor
    }

    /**
     * Values go through setArguments rather than a constructor, so they survive the system
     * recreating the fragment with the empty constructor.
     */
    public static NewOrderCityFragment newInstance(String param1, String param2) {
        NewOrderCityFragment fragment = new NewOrderCityFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the plain constructor instead of
        // newInstance; both fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_new_order_city, container, false);

        // Like every handler here, this casts getActivity() to NewOrderStepsActivity, so the
        // fragment must live in that activity.
        nextBtn = view.findViewById(R.id.next_btn) ;
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((NewOrderStepsActivity)getActivity()).openCarDetailsFragment();
            }
        });

        // Assigned only here, so both setters below throw NullPointerException if called before
        // onCreateView.
        regionTextView = view.findViewById(R.id.regionValueTextView);
        cityTextView = view.findViewById(R.id.text_city_name);

        setOnLinearLayoutClick(view);

        // Firebase Analytics log event
        mFirebaseAnalytics.logEvent("new_order_steps_fragment_1", null);

        return view;
    }

    private void setOnLinearLayoutClick(View view) {
        regionRow = view.findViewById(R.id.region_row);
        regionRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((NewOrderStepsActivity)getActivity()).openSimpleItemList(SimpleType.REGION);
            }
        });

        cityRow = view.findViewById(R.id.city_row);
        cityRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((NewOrderStepsActivity)getActivity()).openSimpleItemList(SimpleType.CITY);
            }
        });
    }

    protected void setRegionTextView(String name) {
        regionTextView.setText(name);
    }

    protected void setCityTextView(String name) { cityTextView.setText(name); }

    /**
     * By the time of resume, onCreateView has run, so the text views used by the setters are
     * assigned.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((NewOrderStepsActivity)getActivity()).fillNewOrderCityFragment();
    }
}
