/*
 * Abstract data binding base for the activity_shop_details layout: it keeps final references to
 * sixteen widgets of that layout, one bindable ResponseDetail, and static factories that either
 * inflate the layout or wrap a view tree already inflated from it. Every factory goes through
 * ViewDataBinding, which returns a concrete subclass for the layout. That subclass passes the
 * widgets into the constructor and implements setResponse. Callers get an instance from inflate or
 * bind, then call setResponse so the subclass can copy the response into the widgets.
 */
package kz.qualenor.qualenor.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;

import kz.qualenor.qualenor.R;
import kz.qualenor.qualenor.model.response.ResponseDetail;

public abstract class ActivityShopDetailsBinding extends ViewDataBinding {

  @NonNull
  public final Button callBtn;

  @NonNull
  public final Button customerRating;

  @NonNull
  public final FrameLayout frameShop;

  @NonNull
  public final SwitchButton isFit;

  @NonNull
  public final TextView offerConditionTextView;

  @NonNull
  public final TextView offerDescriptionTextView;

  @NonNull
  public final TextView offerPriceTextView;

  @NonNull
  public final Button openChat;

  @NonNull
  public final LinearLayout photosRow;

  @NonNull
  public final FrameLayout ratingContainer;

  @NonNull
  public final Button requestDeliveryBtn;

  @NonNull
  public final LinearLayout safeDeliveryLayout;

  @NonNull
  public final ImageView sellerIcon;

  @NonNull
  public final TextView sellerName;

  @NonNull
  public final LinearLayout shopDetailView;

  @NonNull
  public final TextView totalComments;

  /**
   * Holds the last value given to setResponse and stays null until then; getResponse returns it as
   * is, so readers see null before the first call.
   */
  @Bindable
  protected ResponseDetail mResponse;

  /**
   * Only stores the widget references the subclass has already looked up, and each must match its
   * declared type; _localFieldCount tells ViewDataBinding how many observable fields the subclass
   * tracks.
   */
  protected ActivityShopDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button callBtn, Button customerRating, FrameLayout frameShop, SwitchButton isFit,
      TextView offerConditionTextView, TextView offerDescriptionTextView,
      TextView offerPriceTextView, Button openChat, LinearLayout photosRow,
      FrameLayout ratingContainer, Button requestDeliveryBtn, LinearLayout safeDeliveryLayout,
      ImageView sellerIcon, TextView sellerName, LinearLayout shopDetailView,
      TextView totalComments) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callBtn = callBtn;
    this.customerRating = customerRating;
    this.frameShop = frameShop;
    this.isFit = isFit;
    this.offerConditionTextView = offerConditionTextView;
    this.offerDescriptionTextView = offerDescriptionTextView;
    this.offerPriceTextView = offerPriceTextView;
    this.openChat = openChat;
    this.photosRow = photosRow;
    this.ratingContainer = ratingContainer;
    this.requestDeliveryBtn = requestDeliveryBtn;
    this.safeDeliveryLayout = safeDeliveryLayout;
    this.sellerIcon = sellerIcon;
    this.sellerName = sellerName;
    this.shopDetailView = shopDetailView;
    this.totalComments = totalComments;
  }

  public abstract void setResponse(@Nullable ResponseDetail response);

  @Nullable
  public ResponseDetail getResponse() {
    return mResponse;
  }

  @NonNull
  public static ActivityShopDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component installed through DataBindingUtil, so this is the same as the
    // four-argument form called with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShopDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_shop_details under root; when attachToRoot is false, root only
    // supplies layout parameters and the new view is not added to it.
    return ViewDataBinding.<ActivityShopDetailsBinding>inflateInternal(inflater, R.layout.activity_shop_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShopDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShopDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view has no parent and gets no layout
    // parameters from one.
    return ViewDataBinding.<ActivityShopDetailsBinding>inflateInternal(inflater, R.layout.activity_shop_details, null, false, component);
  }

  public static ActivityShopDetailsBinding bind(@NonNull View view) {
    // Wraps a view tree already inflated from activity_shop_details instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShopDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call is not typed to this layout, so its result is cast, and the cast assumes
    // the view came from activity_shop_details.
    return (ActivityShopDetailsBinding)bind(component, view, R.layout.activity_shop_details);
  }
}
