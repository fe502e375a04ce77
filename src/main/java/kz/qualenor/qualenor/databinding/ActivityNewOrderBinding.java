/*
 * Gives typed, non-null references to the views of the new-order screen layout, plus static
 * factories that create them. Each inflate and bind overload ends in a ViewDataBinding call tied
 * to R.layout.activity_new_order. The overloads without a component argument fill in
 * DataBindingUtil's default component. The protected constructor stores the views it is handed.
 * ActivityNewOrderBindingImpl finds those views in the inflated tree and passes them in, so
 * callers get instances through these factories rather than by construction.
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;

import kz.qualenor.qualenor.R;

public abstract class ActivityNewOrderBinding extends ViewDataBinding {
  @NonNull
  public final Button addPhotoBtn;

  @NonNull
  public final TextView addPhotoTextView;

  @NonNull
  public final ImageView assemblyArrowRightImg;

  @NonNull
  public final ImageView assemblyCloseImg;

  @NonNull
  public final TableRow assemblyRow;

  @NonNull
  public final TableRow carBrandRow;

  @NonNull
  public final TableRow carModelRow;

  @NonNull
  public final TableRow carVolumeRow;

  @NonNull
  public final TableRow carYearRow;

  @NonNull
  public final TableRow categoryRow;

  @NonNull
  public final TableRow cityRow;

  @NonNull
  public final Button createNewOrderBtn;

  @NonNull
  public final EditText descriptionEditText;

  /**
   * Root of the layout: the Impl passes bindings[0], the slot that mapBindings gives to the root
   * view rather than to an id from its table.
   */
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageButton imageViewShowVin;

  /**
   * A toggle from the SwitchButton library rather than a platform widget, so this layout needs
   * that library at runtime.
   */
  @NonNull
  public final SwitchButton isHidePhoneNumber;

  @NonNull
  public final TableRow photosRow;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final ProgressBar progressBar3;

  @NonNull
  public final TableRow regionRow;

  @NonNull
  public final TextView regionValueTextView;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TextView textAssemblyCountry;

  @NonNull
  public final TextView textCarBrandName;

  @NonNull
  public final TextView textCarModelName;

  @NonNull
  public final TextView textCarVolume;

  @NonNull
  public final TextView textCarYearValue;

  @NonNull
  public final TextView textCategory;

  @NonNull
  public final TextView textCityName;

  @NonNull
  public final EditText vinCodeEditText;

  /**
   * The Impl passes its view arguments by position in exactly this parameter order, and each one
   * is assigned to the field of the same name. Reordering the parameters without changing the
   * Impl's casts would put views in the wrong fields. _localFieldCount is the number of observable
   * fields the base class tracks, and the Impl passes 0.
   */
  protected ActivityNewOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addPhotoBtn, TextView addPhotoTextView, ImageView assemblyArrowRightImg,
      ImageView assemblyCloseImg, TableRow assemblyRow, TableRow carBrandRow, TableRow carModelRow,
      TableRow carVolumeRow, TableRow carYearRow, TableRow categoryRow, TableRow cityRow,
      Button createNewOrderBtn, EditText descriptionEditText, FrameLayout frameContainer,
      ImageView imageView1, ImageView imageView2, ImageView imageView3, ImageButton imageViewShowVin,
      SwitchButton isHidePhoneNumber, TableRow photosRow, ProgressBar progressBar1,
      ProgressBar progressBar2, ProgressBar progressBar3, TableRow regionRow,
      TextView regionValueTextView, ScrollView scrollView1, TextView textAssemblyCountry,
      TextView textCarBrandName, TextView textCarModelName, TextView textCarVolume,
      TextView textCarYearValue, TextView textCategory, TextView textCityName,
      EditText vinCodeEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addPhotoBtn = addPhotoBtn;
    this.addPhotoTextView = addPhotoTextView;
    this.assemblyArrowRightImg = assemblyArrowRightImg;
    this.assemblyCloseImg = assemblyCloseImg;
    this.assemblyRow = assemblyRow;
    this.carBrandRow = carBrandRow;
    this.carModelRow = carModelRow;
    this.carVolumeRow = carVolumeRow;
    this.carYearRow = carYearRow;
    this.categoryRow = categoryRow;
    this.cityRow = cityRow;
    this.createNewOrderBtn = createNewOrderBtn;
    this.descriptionEditText = descriptionEditText;
    this.frameContainer = frameContainer;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageViewShowVin = imageViewShowVin;
    this.isHidePhoneNumber = isHidePhoneNumber;
    this.photosRow = photosRow;
    this.progressBar1 = progressBar1;
    this.progressBar2 = progressBar2;
    this.progressBar3 = progressBar3;
    this.regionRow = regionRow;
    this.regionValueTextView = regionValueTextView;
    this.scrollView1 = scrollView1;
    this.textAssemblyCountry = textAssemblyCountry;
    this.textCarBrandName = textCarBrandName;
    this.textCarModelName = textCarModelName;
    this.textCarVolume = textCarVolume;
    this.textCarYearValue = textCarYearValue;
    this.textCategory = textCategory;
    this.textCityName = textCityName;
    this.vinCodeEditText = vinCodeEditText;
  }

  /**
   * With attachToRoot true the new tree is added to root. With false, root only supplies layout
   * parameters and the caller attaches the view later.
   */
  @NonNull
  public static ActivityNewOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as a plain Object and passes it straight to inflateInternal
   * together with the layout resource. The non-deprecated three-argument overload reaches this
   * form with the default component.
   */
  @Deprecated
  @NonNull
  public static ActivityNewOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewOrderBinding>inflateInternal(inflater, R.layout.activity_new_order, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root gets no layout parameters from a container until
   * the caller attaches it.
   */
  @NonNull
  public static ActivityNewOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false make this the detached form that the one-argument
    // overload delegates to.
    return ViewDataBinding.<ActivityNewOrderBinding>inflateInternal(inflater, R.layout.activity_new_order, null, false, component);
  }

  /**
   * Wraps a view that is already inflated. The result of the base bind is cast to this type, so
   * the view is expected to come from activity_new_order.
   */
  public static ActivityNewOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewOrderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNewOrderBinding)bind(component, view, R.layout.activity_new_order);
  }
}
