/*
 * Abstract data binding base for the fragment_new_order layout that gives callers typed access to
 * its widgets. It declares no bindable variable, so callers fill the widgets through the public
 * fields. A subclass looks the widgets up and hands them to the constructor, which stores them in
 * final fields. The static factories inflate fragment_new_order, or wrap a view already inflated
 * from it, through ViewDataBinding, which returns the matching subclass.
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;

import kz.qualenor.qualenor.R;

public abstract class FragmentNewOrderBinding extends ViewDataBinding {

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
  public final TextView assemblyValueTextView;

  @NonNull
  public final TableRow carBrandRow;

  @NonNull
  public final TextView carBrandValueTextView;

  @NonNull
  public final TableRow carModelRow;

  @NonNull
  public final TextView carModelValueTextView;

  @NonNull
  public final TableRow carVolumeRow;

  @NonNull
  public final TextView carVolumeValueTextView;

  @NonNull
  public final TableRow carYearRow;

  @NonNull
  public final TextView carYearValueTextView;

  @NonNull
  public final TableRow categoryRow;

  @NonNull
  public final TextView categoryValueTextView;

  @NonNull
  public final TableRow cityRow;

  @NonNull
  public final TextView cityValueTextView;

  @NonNull
  public final Button createNewOrderBtn;

  /**
   * Both EditText fields are read and written directly by callers; nothing in this class copies
   * their text anywhere.
   */
  @NonNull
  public final EditText descriptionEditText;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  /**
   * Typed as the SwitchButton from the com.kyleduo library rather than a platform widget, so the
   * subclass must supply that class here.
   */
  @NonNull
  public final SwitchButton isHidePhoneNumber;

  @NonNull
  public final TableRow photosRow;

  /**
   * The three ProgressBar fields, like imageView1 to imageView3, are separate fields with no array
   * linking them, so code that handles them by index has to map each index to a field itself.
   */
  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final ProgressBar progressBar3;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final EditText vinCodeEditText;

  /**
   * Parameters follow the alphabetical order of the field names, and several share a type, so a
   * subclass that swaps imageView1 and imageView2, or two TextView arguments, still compiles but
   * wires the wrong widget to each field.
   */
  protected FragmentNewOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addPhotoBtn, TextView addPhotoTextView, ImageView assemblyArrowRightImg,
      ImageView assemblyCloseImg, TableRow assemblyRow, TextView assemblyValueTextView,
      TableRow carBrandRow, TextView carBrandValueTextView, TableRow carModelRow,
      TextView carModelValueTextView, TableRow carVolumeRow, TextView carVolumeValueTextView,
      TableRow carYearRow, TextView carYearValueTextView, TableRow categoryRow,
      TextView categoryValueTextView, TableRow cityRow, TextView cityValueTextView,
      Button createNewOrderBtn, EditText descriptionEditText, ImageView imageView1,
      ImageView imageView2, ImageView imageView3, SwitchButton isHidePhoneNumber,
      TableRow photosRow, ProgressBar progressBar1, ProgressBar progressBar2,
      ProgressBar progressBar3, ScrollView scrollView1, EditText vinCodeEditText) {
    // _localFieldCount goes to ViewDataBinding unchanged; the @NonNull annotations are not
    // enforced here, so the subclass must pass non-null views.
    super(_bindingComponent, _root, _localFieldCount);
    this.addPhotoBtn = addPhotoBtn;
    this.addPhotoTextView = addPhotoTextView;
    this.assemblyArrowRightImg = assemblyArrowRightImg;
    this.assemblyCloseImg = assemblyCloseImg;
    this.assemblyRow = assemblyRow;
    this.assemblyValueTextView = assemblyValueTextView;
    this.carBrandRow = carBrandRow;
    this.carBrandValueTextView = carBrandValueTextView;
    this.carModelRow = carModelRow;
    this.carModelValueTextView = carModelValueTextView;
    this.carVolumeRow = carVolumeRow;
    this.carVolumeValueTextView = carVolumeValueTextView;
    this.carYearRow = carYearRow;
    this.carYearValueTextView = carYearValueTextView;
    this.categoryRow = categoryRow;
    this.categoryValueTextView = categoryValueTextView;
    this.cityRow = cityRow;
    this.cityValueTextView = cityValueTextView;
    this.createNewOrderBtn = createNewOrderBtn;
    this.descriptionEditText = descriptionEditText;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.isHidePhoneNumber = isHidePhoneNumber;
    this.photosRow = photosRow;
    this.progressBar1 = progressBar1;
    this.progressBar2 = progressBar2;
    this.progressBar3 = progressBar3;
    this.scrollView1 = scrollView1;
    this.vinCodeEditText = vinCodeEditText;
  }

  @NonNull
  public static FragmentNewOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form called with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_new_order; with attachToRoot true the new view is added to root,
    // otherwise root only supplies layout parameters.
    return ViewDataBinding.<FragmentNewOrderBinding>inflateInternal(inflater, R.layout.fragment_new_order, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attach, so the result is detached and gets no layout parameters from a
    // parent.
    return ViewDataBinding.<FragmentNewOrderBinding>inflateInternal(inflater, R.layout.fragment_new_order, null, false, component);
  }

  public static FragmentNewOrderBinding bind(@NonNull View view) {
    // Wraps an existing view tree rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from fragment_new_order.
    return (FragmentNewOrderBinding)bind(component, view, R.layout.fragment_new_order);
  }
}
