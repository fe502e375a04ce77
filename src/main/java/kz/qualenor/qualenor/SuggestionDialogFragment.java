package kz.qualenor.qualenor;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kz.qualenor.qualenor.model.DialogData;

/*
 ------------- Documentation -------------
 This dialog might require following parameters:
 - Has custom image.
 - Has custom text.
 - Has custom buttons.

 Feel free to create any number of buttons per one dialog
 window. You can even pass string as a text.

 You need to implement SuggestionDialogInterface in your main activity
 to ensure intercommunication between your activity and this dialog.
 The dialog contains a button press action which you will need to
 define in onButtonPressed(String requestOrigin, int pressedButtonId).
 The number of the button correlates with the order of creation of the buttons
 per one dialog window. Thus first button is numbered with 0 and so on.
 It returns the request origin string which you pass in DialogData.
 Feel free to use it to determine which fragment/activity initiated the dialog.

 */
public class SuggestionDialogFragment extends DialogFragment {

    /**
     * Stays null when the hosting context does not implement SuggestionDialogInterface, because
     * onAttach swallows the cast failure.
     */
    private SuggestionDialogInterface listener;
    private static final String ARG_DATA = "dialog_data";

    // Interacts with MainActivity or any other activity, which hosts this dialog window.
    public interface SuggestionDialogInterface {
        void onButtonPressed(String requestOrigin, int pressedButtonId);
    }

    /**
     * DialogData travels in the arguments Bundle, so it survives the framework recreating the
     * fragment. For that reason it has to be Parcelable.
     */
    public static SuggestionDialogFragment newInstance(DialogData data) {
        SuggestionDialogFragment fragment = new SuggestionDialogFragment();

        Bundle args = new Bundle();
        args.putParcelable(ARG_DATA, data);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // Only the attaching context is checked. A parent fragment that implements the
            // interface is not picked up.
            listener = (SuggestionDialogInterface) context;
        } catch (ClassCastException ignored) {}
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.custom_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final DialogData dialogData;
        ImageView customImg = view.findViewById(R.id.custom_image);
        TextView customTxt = view.findViewById(R.id.custom_text);
        dialogData = getArguments().getParcelable(ARG_DATA);
        LinearLayout customButtonHolder = view.findViewById(R.id.custom_button_holder);

        // One button per entry of getButtons(), added in array order. An empty array shows the
        // image and text with no buttons.
        for(int i = 0; i < dialogData.getButtons().length; i++) {
            Button button = new Button(view.getContext());
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Width 0 with weight 1.0 gives every button an equal share of the holder.
            buttonLayoutParams.weight = 1.0f;
            button.setLayoutParams(buttonLayoutParams);
            button.setText(dialogData.getButtons()[i]);
            // The view id is the button's index, and onButtonPressed reports it as
            // pressedButtonId, so the first button is 0.
            button.setId(i);
            button.setWidth(0);
            button.setBackgroundColor(getResources().getColor(R.color.white));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View buttonView) {
                    listener.onButtonPressed(dialogData.getRequestOrigin(), buttonView.getId());
                    // The listener runs before the dialog closes, so it still sees the dialog as
                    // showing.
                    getDialog().dismiss();
                }
            });

            customButtonHolder.addView(button);
        }

        customImg.setImageResource(dialogData.getImageId());
        customTxt.setText(dialogData.getText());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature only works before the window gets its content, and onCreateDialog runs
        // before DialogFragment sets the content.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.rounded_dialog);
        // Outside touches are ignored and every key is consumed, Back included, so only the custom
        // buttons close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogKey, int keyCode, KeyEvent event) {
                // Disables keys to discourage the user from canceling the dialog:
                return true;
            }
        });

        return dialog;
    }
}
