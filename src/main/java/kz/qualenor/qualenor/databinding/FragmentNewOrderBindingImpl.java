/*
 * Binds the new-order layout to its view fields, with no data variables. A static table gives each
 * view id a slot index, and the public constructor has mapBindings fill a 30-slot array from the
 * root view. The private constructor then casts each slot into the field order the superclass
 * constructor expects. A single dirty bit is set by invalidateAll and cleared by executeBindings,
 * and hasPendingBindings reports whether that bit is still set. setVariable, onFieldChange and
 * executeBindings bind nothing.
 */
package kz.qualenor.qualenor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;

import kz.qualenor.qualenor.R;

public class FragmentNewOrderBindingImpl extends FragmentNewOrderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, with every bit set, so a new binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slot 0 is kept for the root scroll view, so ids start at 1. Each index here must match
        // the cast of the same slot in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.city_row, 1);
        sViewsWithIds.put(R.id.cityValueTextView, 2);
        sViewsWithIds.put(R.id.car_brand_row, 3);
        sViewsWithIds.put(R.id.carBrandValueTextView, 4);
        sViewsWithIds.put(R.id.car_model_row, 5);
        sViewsWithIds.put(R.id.carModelValueTextView, 6);
        sViewsWithIds.put(R.id.car_year_row, 7);
        sViewsWithIds.put(R.id.carYearValueTextView, 8);
        sViewsWithIds.put(R.id.car_volume_row, 9);
        sViewsWithIds.put(R.id.carVolumeValueTextView, 10);
        sViewsWithIds.put(R.id.category_row, 11);
        sViewsWithIds.put(R.id.categoryValueTextView, 12);
        sViewsWithIds.put(R.id.description_edit_text, 13);
        sViewsWithIds.put(R.id.photos_row, 14);
        sViewsWithIds.put(R.id.imageView1, 15);
        sViewsWithIds.put(R.id.progressBar1, 16);
        sViewsWithIds.put(R.id.imageView2, 17);
        sViewsWithIds.put(R.id.progressBar2, 18);
        sViewsWithIds.put(R.id.imageView3, 19);
        sViewsWithIds.put(R.id.progressBar3, 20);
        sViewsWithIds.put(R.id.add_photo_btn, 21);
        sViewsWithIds.put(R.id.add_photo_text_view, 22);
        sViewsWithIds.put(R.id.assembly_row, 23);
        sViewsWithIds.put(R.id.assemblyValueTextView, 24);
        sViewsWithIds.put(R.id.assembly_arrow_right_img, 25);
        sViewsWithIds.put(R.id.assembly_close_img, 26);
        sViewsWithIds.put(R.id.vin_code_edit_text, 27);
        sViewsWithIds.put(R.id.is_hide_phone_number, 28);
        sViewsWithIds.put(R.id.create_new_order_btn, 29);
    }

    public FragmentNewOrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is the 29 mapped ids plus the root at slot 0. Adding an id to the table means raising
        // this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentNewOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order. For example, slot
        // 21 (add_photo_btn) comes first as a Button and slot 0 (the root) comes second to last as
        // a ScrollView. The leading 0 is the number of observed local fields.
        super(bindingComponent, root, 0
            , (Button) bindings[21]
            , (TextView) bindings[22]
            , (ImageView) bindings[25]
            , (ImageView) bindings[26]
            , (TableRow) bindings[23]
            , (TextView) bindings[24]
            , (TableRow) bindings[3]
            , (TextView) bindings[4]
            , (TableRow) bindings[5]
            , (TextView) bindings[6]
            , (TableRow) bindings[9]
            , (TextView) bindings[10]
            , (TableRow) bindings[7]
            , (TextView) bindings[8]
            , (TableRow) bindings[11]
            , (TextView) bindings[12]
            , (TableRow) bindings[1]
            , (TextView) bindings[2]
            , (Button) bindings[29]
            , (EditText) bindings[13]
            , (ImageView) bindings[15]
            , (ImageView) bindings[17]
            , (ImageView) bindings[19]
            , (SwitchButton) bindings[28]
            , (TableRow) bindings[14]
            , (ProgressBar) bindings[16]
            , (ProgressBar) bindings[18]
            , (ProgressBar) bindings[20]
            , (ScrollView) bindings[0]
            , (EditText) bindings[27]
            );
        // Clears the tag on the root scroll view before setRootTag stores this binding on the
        // root.
        this.scrollView1.setTag(null);
        setRootTag(root);
        // Runs last, so the first rebind is only requested once every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 exists, because the binding tracks no variables.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as accepted, even though nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed (the count is 0), so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the same lock as invalidateAll, so a concurrent
        // invalidation is not lost. The copied value is not used further, since no expressions are
        // bound.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
