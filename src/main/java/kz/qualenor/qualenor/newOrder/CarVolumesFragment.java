/*
 * Shows a NumberPicker of engine volumes from 0.0 to 7.2 in steps of 0.1, opened at a value passed
 * in through the arguments. The host activity must implement OnVolumeChangeListener; onAttach
 * throws a ClassCastException otherwise. The select button sends the label at the picker's index
 * to the listener. Both the select and the cancel button then pop the back stack to close the
 * picker.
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

public class CarVolumesFragment extends Fragment implements NumberPicker.OnValueChangeListener {
    private static final String TAG = CarVolumesFragment.class.getSimpleName();
    private static final String CAR_VOLUME = "car_volume";

    private OnVolumeChangeListener mOnVolumeChangeListener;
    private NumberPicker numberPicker;
    private String[] volumesArray;

    public CarVolumesFragment() {
        // Required empty public constructor
    }

    /**
     * A null or empty volume falls back to "2.0", so onViewCreated always receives a string. A
     * non-numeric string still makes Float.valueOf throw NumberFormatException there.
     */
    public static CarVolumesFragment getInstance(String volume){
        CarVolumesFragment fragment = new CarVolumesFragment();
        Bundle b = new Bundle();
        if (volume == null || volume.length() <= 0){
            b.putString(CAR_VOLUME, "2.0");
        } else {
            b.putString(CAR_VOLUME, volume);
        }
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Any host that does not implement the listener fails here. The ClassCastException is
            // rethrown with a plainer message.
            mOnVolumeChangeListener = (OnVolumeChangeListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implements this listener");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_car_years, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        numberPicker = view.findViewById(R.id.numberPicker);
        // Assumes the arguments were set by getInstance. Without them, getArguments returns null
        // and this line throws.
        String volumeString = getArguments().getString(CAR_VOLUME);
        Float car_volume = Float.valueOf(volumeString);
        // Picker index is the volume in tenths of a litre
        int defaultValue = (int)(car_volume * 10);
        List<String> list = new ArrayList<>();
        // Builds 73 labels, from i = 0 to 72, each i/10 as a float printed by String.valueOf. For
        // example, i = 15 gives "1.5" and i = 72 gives "7.2".
        for (int i = 0; i < 73; i++){
            Float value = (float)i/10;
            list.add(String.valueOf(value));
        }
        volumesArray = new String[list.size()];
        list.toArray(volumesArray);
        // The maximum index is 72, so the picker value maps one-to-one onto volumesArray.
        numberPicker.setMaxValue(volumesArray.length - 1);
        numberPicker.setMinValue(0);
        numberPicker.setWrapSelectorWheel(false);
        numberPicker.setDisplayedValues(volumesArray);
        numberPicker.setValue(defaultValue);
        numberPicker.setOnValueChangedListener(this);

        Button numberPickerSelectBtn = view.findViewById(R.id.numberPickerSelectBtn);
        numberPickerSelectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectVolume(true);
            }
        });

        Button numberPickerCancelBtn = view.findViewById(R.id.numberPickerCancelBtn);
        numberPickerCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectVolume(false);
            }
        });
    }

    /**
     * When isSelect is true, sends the label string at the current index, such as "2.0", to the
     * listener. Exceptions are logged and swallowed. Both paths then pop the back stack.
     */
    private void selectVolume(boolean isSelect){
        if (isSelect){
            try {
                int selectedIndex = this.numberPicker.getValue();
                mOnVolumeChangeListener.onVolumeChanged(volumesArray[selectedIndex]);
            } catch (Exception ex){
                Log.d(TAG, ex.toString());
            }
        }

        FragmentManager fm = getFragmentManager();
        fm.popBackStack();
    }

    /**
     * No-op; the value is read only when the select button is pressed.
     */
    @Override
    public void onValueChange(NumberPicker numberPicker, int i, int i1) {

    }

    /**
     * Receives the selected volume as its display label, for example "1.5", not as a number.
     */
    public interface OnVolumeChangeListener {
        void onVolumeChanged(String mSelectedVolume);
    }
}
