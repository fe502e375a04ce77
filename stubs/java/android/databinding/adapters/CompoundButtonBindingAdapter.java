package android.databinding.adapters;

import android.widget.CompoundButton;

/**
 * Stand-in for the data binding runtime's CompoundButtonBindingAdapter (the runtime 3.x is not
 * served): checks the button only when its state differs.
 */
public class CompoundButtonBindingAdapter {
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }
}
