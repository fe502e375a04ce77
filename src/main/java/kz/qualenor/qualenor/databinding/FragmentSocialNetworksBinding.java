/*
 * Abstract binding for the social-networks layout that exposes its three buttons as final fields.
 * The static factories either inflate fragment_social_networks or attach to an already inflated
 * view, and they delegate to ViewDataBinding, which returns the concrete subclass. Overloads
 * without a component argument pass DataBindingUtil's default component.
 */
package kz.qualenor.qualenor.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import kz.qualenor.qualenor.R;

public abstract class FragmentSocialNetworksBinding extends ViewDataBinding {
  @NonNull
  public final Button facebook;

  @NonNull
  public final Button instagram;

  @NonNull
  public final Button vk;

  /**
   * The buttons are taken in the order facebook, instagram, vk, so a subclass must pass its views
   * in exactly that order.
   */
  protected FragmentSocialNetworksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button facebook, Button instagram, Button vk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.facebook = facebook;
    this.instagram = instagram;
    this.vk = vk;
  }

  @NonNull
  public static FragmentSocialNetworksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes on the caller's parent and attach flag, and supplies the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSocialNetworksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout id is fixed, so this always inflates fragment_social_networks whatever the caller
    // passes.
    return ViewDataBinding.<FragmentSocialNetworksBinding>inflateInternal(inflater, R.layout.fragment_social_networks, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentSocialNetworksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSocialNetworksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Uses a null parent and attachToRoot false, so the returned view is detached and its root
    // layout params are not resolved against a parent.
    return ViewDataBinding.<FragmentSocialNetworksBinding>inflateInternal(inflater, R.layout.fragment_social_networks, null, false, bindingComponent);
  }

  public static FragmentSocialNetworksBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSocialNetworksBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view came from fragment_social_networks; the layout id passed here
    // tells the library which binding to create.
    return (FragmentSocialNetworksBinding)bind(bindingComponent, view, R.layout.fragment_social_networks);
  }
}
