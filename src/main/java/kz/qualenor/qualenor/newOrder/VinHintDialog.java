/*
 * Dialog that shows the dialog_vin_hint layout inside an AlertDialog and closes itself when its OK
 * button is pressed. newInstance is the factory, and onCreateDialog builds the view each time the
 * dialog is created.
 */
package kz.qualenor.qualenor.newOrder;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import kz.qualenor.qualenor.R;

public class VinHintDialog extends DialogFragment {

    private final static String TAG = VinHintDialog.class.getSimpleName();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static VinHintDialog newInstance() {
        return new VinHintDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with a null parent because the AlertDialog supplies its own container once
        // setView is called.
        View dialogView = inflater.inflate(R.layout.dialog_vin_hint, null);

        Button confirmBtn = dialogView.findViewById(R.id.dialog_vin_ok);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing through the DialogFragment's dismiss also removes the fragment through
                // its fragment manager.
                dismiss();
            }
        });

        builder.setView(dialogView);

        return builder.create();
    }
}
