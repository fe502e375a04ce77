package android.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

/**
 * Stand-in for the data binding runtime's Converters (the runtime 3.x is not served).
 */
public class Converters {
    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}
