/*
 * Exposes the views of the request-details layout plus an Order variable whose fields supply the
 * text of several views. setOrder is abstract; ActivityRequestDetailsBindingImpl stores the value,
 * marks it dirty and schedules a rebind. getOrder returns the last stored Order, which is null
 * until one is set. The inflate and bind factories all route to ViewDataBinding with
 * R.layout.activity_request_details, supplying DataBindingUtil's default component when none is
 * given.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import kz.qualenor.qualenor.R;
import kz.qualenor.qualenor.newOrder.Order;
import kz.qualenor.qualenor.plugIns.NestedListView;

public abstract class ActivityRequestDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView carBrandTextView;

  @NonNull
  public final TextView carYearTextView;

  @NonNull
  public final TextView categoryTextView;

  @NonNull
  public final TextView cityTextView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final LinearLayout fraudstersRow;

  @NonNull
  public final TextView noAnswerDescription;

  @NonNull
  public final LinearLayout noAnswerReply;

  @NonNull
  public final TextView noAnswerTitle;

  @NonNull
  public final TextView offeredShops;

  @NonNull
  public final NestedListView otherShopsListView;

  @NonNull
  public final LinearLayout photosRow;

  @NonNull
  public final TextView photosTitleTextView;

  @NonNull
  public final NestedListView requestDetailsListView;

  @NonNull
  public final FrameLayout requestFrameLayout;

  @Bindable
  protected Order mOrder;

  /**
   * The Impl supplies the views by position in this exact parameter order, and each one is
   * assigned to the field of the same name. It passes 0 for _localFieldCount, so no observable
   * fields are watched.
   */
  protected ActivityRequestDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView carBrandTextView, TextView carYearTextView,
      TextView categoryTextView, TextView cityTextView, TextView dateTextView,
      LinearLayout fraudstersRow, TextView noAnswerDescription, LinearLayout noAnswerReply,
      TextView noAnswerTitle, TextView offeredShops, NestedListView otherShopsListView,
      LinearLayout photosRow, TextView photosTitleTextView, NestedListView requestDetailsListView,
      FrameLayout requestFrameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carBrandTextView = carBrandTextView;
    this.carYearTextView = carYearTextView;
    this.categoryTextView = categoryTextView;
    this.cityTextView = cityTextView;
    this.dateTextView = dateTextView;
    this.fraudstersRow = fraudstersRow;
    this.noAnswerDescription = noAnswerDescription;
    this.noAnswerReply = noAnswerReply;
    this.noAnswerTitle = noAnswerTitle;
    this.offeredShops = offeredShops;
    this.otherShopsListView = otherShopsListView;
    this.photosRow = photosRow;
    this.photosTitleTextView = photosTitleTextView;
    this.requestDetailsListView = requestDetailsListView;
    this.requestFrameLayout = requestFrameLayout;
  }

  /**
   * The Impl stores the order, sets its dirty bit, raises a property change and requests a rebind,
   * which rewrites the text views from the order's getters.
   */
  public abstract void setOrder(@Nullable Order order);

  @Nullable
  public Order getOrder() {
    return mOrder;
  }

  @NonNull
  public static ActivityRequestDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters. With true, the inflated tree
    // is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRequestDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the Object-typed component and the layout resource straight to inflateInternal. The
    // non-deprecated three-argument form reaches this overload with the default component.
    return ViewDataBinding.<ActivityRequestDetailsBinding>inflateInternal(inflater, R.layout.activity_request_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRequestDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRequestDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a detached tree, which the one-argument overload
    // also uses.
    return ViewDataBinding.<ActivityRequestDetailsBinding>inflateInternal(inflater, R.layout.activity_request_details, null, false, component);
  }

  /**
   * Wraps a view that is already inflated. The base result is cast to this type, so the view is
   * expected to come from activity_request_details.
   */
  public static ActivityRequestDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRequestDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityRequestDetailsBinding)bind(component, view, R.layout.activity_request_details);
  }
}
