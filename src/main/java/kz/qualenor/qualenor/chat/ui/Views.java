/*
 * Static helpers that look up a view by id in a View tree or an Activity, returning it as whatever
 * view type the caller assigns it to.
 */
package kz.qualenor.qualenor.chat.ui;

import android.app.Activity;
import android.view.View;

public final class Views {

    private Views() {
    }

    public static <T extends View> T findViewById(View view, int id) {
        return view.findViewById(id);
    }

    public static <T extends View> T findViewById(Activity activity, int id) {
        return activity.findViewById(id);
    }

}
