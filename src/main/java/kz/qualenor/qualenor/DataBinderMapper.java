package kz.qualenor.qualenor;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import kz.qualenor.qualenor.databinding.ActivityNewOrderBindingImpl;
import kz.qualenor.qualenor.databinding.ActivityRequestDetailsBindingImpl;
import kz.qualenor.qualenor.databinding.ActivityShopDetailsBindingImpl;
import kz.qualenor.qualenor.databinding.ChatItemBindingImpl;
import kz.qualenor.qualenor.databinding.FragmentNewOrderBindingImpl;
import kz.qualenor.qualenor.databinding.FragmentSocialNetworksBindingImpl;

/**
 * Which binding class belongs to which layout (what the data binding compiler writes in a normal
 * build).
 */
public class DataBinderMapper {

    public static ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_new_order) {
            return new ActivityNewOrderBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_request_details) {
            return new ActivityRequestDetailsBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_shop_details) {
            return new ActivityShopDetailsBindingImpl(component, view);
        } else if (layoutId == R.layout.chat_item) {
            return new ChatItemBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_new_order) {
            return new FragmentNewOrderBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_social_networks) {
            return new FragmentSocialNetworksBindingImpl(component, view);
        }
        throw new IllegalArgumentException("no binding for layout " + layoutId);
    }
}
