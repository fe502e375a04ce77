/*
 * Shows a NumberPicker over a fixed list of price ranges and reports the chosen range to the host
 * activity. The host must implement OnPriceChangeListener; onAttach throws otherwise.
 * onViewCreated builds pricesArray first and then sizes the picker from it, so the picker value
 * doubles as the array index. The select button reads that index, looks up the matching
 * SelectedOrderPrice and passes it to the listener. Both the select and the cancel button then pop
 * the back stack to close the picker.
 */
package kz.qualenor.qualenor.newOrder;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import kz.qualenor.qualenor.R;

public class CarPriceFragment extends Fragment implements NumberPicker.OnValueChangeListener{
    private static final String TAG = CarPriceFragment.class.getSimpleName();
    /**
     * Bundle key under which newInstance stores its priceString argument and onCreate reads it
     * back into mParam1.
     */
    private static final String PRICE_STRING = "param1";
    private static final String CAR_PRICE = "car_price";

    private String mParam1;
    private String mParam2;

    /**
     * Set in onAttach from the host context and cleared in onDetach. selectPrice is the only
     * caller.
     */
    private OnPriceChangeListener mOnPriceChangeListener;
    private NumberPicker numberPicker;
    /**
     * Filled by initPrices. Picker value i selects pricesArray[i].
     */
    private SelectedOrderPrice[] pricesArray;

    public CarPriceFragment() {
        // Required empty public constructor
    }

    /**
     * Puts priceString into the fragment arguments rather than a field, so the framework can
     * restore it when it recreates the fragment.
     */
    public static CarPriceFragment newInstance(String priceString) {
        CarPriceFragment fragment = new CarPriceFragment();
        Bundle args = new Bundle();
        args.putString(PRICE_STRING, priceString);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(PRICE_STRING);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_car_price, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        numberPicker = view.findViewById(R.id.numberPicker);
        // Must run before setMaxValue, because the maximum is derived from pricesArray.length.
        initPrices();
        // The 25 ranges give a maximum index of 24.
        numberPicker.setMaxValue(pricesArray.length - 1);
        numberPicker.setMinValue(0);
        numberPicker.setWrapSelectorWheel(false);
        // The labels come from SelectedOrderPrice, not from pricesArray. They must cover indices 0
        // to 24 in the same order as initPrices, or the label shown will not match the range that
        // gets returned.
        numberPicker.setDisplayedValues(SelectedOrderPrice.getAllDisplayValues());
        // Opens on index 2, the 10 000 - 15 000 range. The priceString argument does not affect
        // this starting value.
        numberPicker.setValue(2);
        // The registered callback is empty. The selection is read only when the select button is
        // pressed.
        numberPicker.setOnValueChangedListener(this);

        Button numberPickerSelectBtn = view.findViewById(R.id.numberPickerSelectBtn);
        numberPickerSelectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPrice(true);
            }
        });

        Button numberPickerCancelBtn = view.findViewById(R.id.numberPickerCancelBtn);
        numberPickerCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPrice(false);
            }
        });
    }

    /**
     * Builds 25 ranges, each with a minimum, a maximum and a display label. Each range's maximum
     * equals the next one's minimum. The last entry has both bounds at 400000 and acts as the
     * open-ended top choice.
     */
    private void initPrices(){
        List<SelectedOrderPrice> list = new ArrayList<>();
        list.add(new SelectedOrderPrice(1000,5000, "1 000 - 5 000 тг."));
        list.add(new SelectedOrderPrice(5000,10000, "5 000 - 10 000 тг."));
        list.add(new SelectedOrderPrice(10000,15000, "10 000 - 15 000 тг."));
        list.add(new SelectedOrderPrice(15000,20000, "15 000 - 20 000 тг."));
        list.add(new SelectedOrderPrice(20000,25000, "20 000 - 25 000 тг."));
        list.add(new SelectedOrderPrice(25000,30000, "25 000 - 30 000 тг."));
        list.add(new SelectedOrderPrice(30000,35000, "30 000 - 35 000 тг."));
        list.add(new SelectedOrderPrice(35000,40000, "35 000 - 40 000 тг."));
        list.add(new SelectedOrderPrice(40000,45000, "40 000 - 45 000 тг."));
        list.add(new SelectedOrderPrice(45000,50000, "45 000 - 50 000 тг."));
        list.add(new SelectedOrderPrice(50000,60000, "50 000 - 60 000 тг."));
        list.add(new SelectedOrderPrice(60000,70000, "60 000 - 70 000 тг."));
        list.add(new SelectedOrderPrice(70000,80000, "70 000 - 80 000 тг."));
        list.add(new SelectedOrderPrice(80000,100000, "80 000 - 100 000 тг."));
        list.add(new SelectedOrderPrice(100000,120000, "100 000 - 120 000 тг."));
        list.add(new SelectedOrderPrice(120000,140000, "120 000 - 140 000 тг."));
        list.add(new SelectedOrderPrice(140000,160000, "140 000 - 160 000 тг."));
        list.add(new SelectedOrderPrice(160000,180000, "160 000 - 180 000 тг."));
        list.add(new SelectedOrderPrice(180000,200000, "180 000 - 200 000 тг."));
        list.add(new SelectedOrderPrice(200000,240000, "200 000 - 240 000 тг."));
        list.add(new SelectedOrderPrice(240000,280000, "240 000 - 280 000 тг."));
        list.add(new SelectedOrderPrice(280000,320000, "280 000 - 320 000 тг."));
        list.add(new SelectedOrderPrice(320000,360000, "320 000 - 360 000 тг."));
        list.add(new SelectedOrderPrice(360000,400000, "360 000 - 400 000 тг."));
        list.add(new SelectedOrderPrice(400000,400000, "Более 400 000 тг."));
        // Copies the list into a right-sized array so that picker indices can be used directly as
        // array indices.
        pricesArray = new SelectedOrderPrice[list.size()];
        list.toArray(pricesArray);
    }


    /**
     * No-op; selectPrice reads the current value instead of tracking changes here.
     */
    @Override
    public void onValueChange(NumberPicker numberPicker, int i, int i1) {

    }

    /**
     * Implemented by the host activity to receive the chosen SelectedOrderPrice.
     */
    public interface OnPriceChangeListener {
        void onPriceValueChanged(SelectedOrderPrice price);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast at attach time, so a host without the listener cannot open this picker.
        if (context instanceof OnPriceChangeListener) {
            mOnPriceChangeListener = (OnPriceChangeListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference means the fragment holds no link to the old activity. A select
        // after this point would fail inside selectPrice's try block and only be logged.
        mOnPriceChangeListener = null;
    }


    /**
     * When isSelect is true, looks up the range at the picker's current index and notifies the
     * listener. Any exception there is logged at debug level and swallowed. With or without a
     * selection, it then pops the back stack, which closes this picker only if it was added with
     * addToBackStack.
     */
    private void selectPrice(boolean isSelect){
        if (isSelect){
            try {
                int selectedIndex = this.numberPicker.getValue();
                SelectedOrderPrice selectedOrderPrice = pricesArray[selectedIndex];
                mOnPriceChangeListener.onPriceValueChanged(selectedOrderPrice);
            } catch (Exception ex){
                Log.d(TAG, ex.toString());
            }
        }

        FragmentManager fm = getFragmentManager();
        fm.popBackStack();
    }
}
