/*
 * Shows a NumberPicker of years from 1970 to 2020 and routes the chosen year according to the
 * SIMPLE_ITEM_SOURCE argument. "New_Order" sends it through the host's OnYearChangeListener, while
 * "Master_New_Question" passes it to MasterActivity.setCarYearValue. Any other source delivers
 * nothing. The host must implement OnYearChangeListener whatever the source, because onAttach
 * casts to it unconditionally. Both buttons end by popping the back stack.
 */
package kz.qualenor.qualenor.newOrder;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;

import kz.qualenor.qualenor.R;
import kz.qualenor.qualenor.master.MasterActivity;

public class CarYearsFragment extends Fragment implements NumberPicker.OnValueChangeListener {
    private static final String TAG = CarYearsFragment.class.getSimpleName();
    private static final String CAR_YEAR = "car_year";

    private OnYearChangeListener mOnYearChangeListener;
    private NumberPicker numberPicker;
    /**
     * Routing key read in onCreate. It is "0" when the argument is missing or null, and "0"
     * matches neither route.
     */
    private String simpleItemSource;

    public CarYearsFragment() {
        // Required empty public constructor
    }

    /**
     * A null or empty year falls back to "2000" so the picker always has a starting value.
     */
    public static CarYearsFragment getInstance(String item_source, String carYear){
        CarYearsFragment fragment = new CarYearsFragment();
        Bundle b = new Bundle();
        // This literal key must match the one onCreate reads.
        b.putString("SIMPLE_ITEM_SOURCE", item_source);
        if (carYear == null || carYear.length() <= 0){
            b.putString(CAR_YEAR, "2000");
        } else {
            b.putString(CAR_YEAR, carYear);
        }
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The cast applies to every host, including MasterActivity on the Master_New_Question
            // route.
            mOnYearChangeListener = (OnYearChangeListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement listener");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        simpleItemSource = getArguments().getString("SIMPLE_ITEM_SOURCE", "0");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_car_years, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Button numberPickerSelectBtn = view.findViewById(R.id.numberPickerSelectBtn);
        numberPickerSelectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectYear(true);
            }
        });

        Button numberPickerCancelBtn = view.findViewById(R.id.numberPickerCancelBtn);
        numberPickerCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectYear(false);
            }
        });

        String yearString = getArguments().getString(CAR_YEAR);
        // A non-numeric string throws NumberFormatException here. "2005", for example, becomes
        // 2005.
        Integer carYear = Integer.valueOf(yearString);
        this.numberPicker = view.findViewById(R.id.numberPicker);
        // No displayed values are set, so the picker shows raw integers and its value is the year
        // itself, from 1970 to 2020 inclusive.
        this.numberPicker.setMaxValue(2020);
        this.numberPicker.setMinValue(1970);
        this.numberPicker.setWrapSelectorWheel(false);
        this.numberPicker.setValue(carYear.intValue());
        this.numberPicker.setOnValueChangedListener(this);
    }

    /**
     * Sends the year only when isSelect is true and the source matches one of the two routes. The
     * back stack is popped on every path.
     */
    private void selectYear(boolean isSelect){
        if (isSelect){
            // simpleItemSource is never null here, because onCreate supplies "0" as the default.
            if (simpleItemSource.equals("New_Order")) {
                // Converts the year to its decimal string, so 2005 becomes "2005".
                mOnYearChangeListener.onYearChanged(Integer.toString(this.numberPicker.getValue()));
            } else if (simpleItemSource.equals("Master_New_Question")) {
                ((MasterActivity)getActivity()).setCarYearValue(String.valueOf(this.numberPicker.getValue()));
            }
        }
        FragmentManager fm = getFragmentManager();
        fm.popBackStack();
    }

    /**
     * No-op; selectYear reads the picker value directly.
     */
    @Override
    public void onValueChange(NumberPicker numberPicker, int i, int i1) {

    }

    /**
     * Receives the year as a decimal string on the New_Order route only.
     */
    public interface OnYearChangeListener {
        void onYearChanged(String mSelectedYear);
    }
}
