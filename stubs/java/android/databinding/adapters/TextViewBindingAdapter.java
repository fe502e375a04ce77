package android.databinding.adapters;

import android.widget.TextView;

/**
 * Stand-in for the data binding runtime's TextViewBindingAdapter (the runtime 3.x is not served):
 * sets a text only when it differs from the one shown.
 */
public class TextViewBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        if (text != null && text.toString().equals(oldText.toString())) {
            return;
        }
        view.setText(text);
    }
}
