package android.databinding;

import android.app.Activity;
import android.view.View;

import kz.qualenor.qualenor.DataBinderMapper;

/**
 * Stand-in for the data binding runtime's DataBindingUtil (the runtime 3.x is not served): sets an
 * activity's layout and binds it to the binding class that the app's mapper names for it.
 */
public class DataBindingUtil {
    private static DataBindingComponent defaultComponent;

    public static DataBindingComponent getDefaultComponent() {
        return defaultComponent;
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        android.view.ViewGroup content = (android.view.ViewGroup) activity.findViewById(android.R.id.content);
        return (T) bind(defaultComponent, content.getChildAt(0), layoutId);
    }

    static ViewDataBinding bind(DataBindingComponent component, View root, int layoutId) {
        return DataBinderMapper.getDataBinder(component, root, layoutId);
    }
}
