package kz.qualenor.qualenor.chat.ui;

import android.app.Activity;
import android.view.View;

public final class Views {

    private Views() {
    }

    /**
     * Casts to whatever type the caller assigns to. A wrong type throws ClassCastException, and a
     * missing id yields null.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewById(View view, int id) {
        return (T) view.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewById(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

}
