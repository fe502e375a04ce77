/*
 * Finds every view of the new-order layout and hands them to ActivityNewOrderBinding; no variable
 * fields are defined here. A static table maps each view id to a slot number. mapBindings fills a
 * 34-slot array from the inflated root, and the private constructor casts each slot to its widget
 * type in the parent's parameter order. Dirty-flag bookkeeping keeps the ViewDataBinding rebind
 * cycle working, but executeBindings only clears the flags.
 */
package kz.qualenor.qualenor.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import kz.qualenor.qualenor.R;

public class ActivityNewOrderBindingImpl extends ActivityNewOrderBinding  {

    /**
     * sIncludes is null, so mapBindings is given no included layouts to map.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers here run from 1 to 33, and slot 0 goes to the root, which is why 34 is
        // passed to mapBindings. Changing a slot here means changing the matching bindings[n] cast
        // in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView1, 1);
        sViewsWithIds.put(R.id.region_row, 2);
        sViewsWithIds.put(R.id.regionValueTextView, 3);
        sViewsWithIds.put(R.id.city_row, 4);
        sViewsWithIds.put(R.id.text_city_name, 5);
        sViewsWithIds.put(R.id.car_brand_row, 6);
        sViewsWithIds.put(R.id.text_car_brand_name, 7);
        sViewsWithIds.put(R.id.car_model_row, 8);
        sViewsWithIds.put(R.id.text_car_model_name, 9);
        sViewsWithIds.put(R.id.car_year_row, 10);
        sViewsWithIds.put(R.id.text_car_year_value, 11);
        sViewsWithIds.put(R.id.car_volume_row, 12);
        sViewsWithIds.put(R.id.text_car_volume, 13);
        sViewsWithIds.put(R.id.category_row, 14);
        sViewsWithIds.put(R.id.text_category, 15);
        sViewsWithIds.put(R.id.description_edit_text, 16);
        sViewsWithIds.put(R.id.photos_row, 17);
        sViewsWithIds.put(R.id.imageView1, 18);
        sViewsWithIds.put(R.id.progressBar1, 19);
        sViewsWithIds.put(R.id.imageView2, 20);
        sViewsWithIds.put(R.id.progressBar2, 21);
        sViewsWithIds.put(R.id.imageView3, 22);
        sViewsWithIds.put(R.id.progressBar3, 23);
        sViewsWithIds.put(R.id.add_photo_btn, 24);
        sViewsWithIds.put(R.id.add_photo_text_view, 25);
        sViewsWithIds.put(R.id.vin_code_edit_text, 26);
        sViewsWithIds.put(R.id.image_view_show_vin, 27);
        sViewsWithIds.put(R.id.assembly_row, 28);
        sViewsWithIds.put(R.id.text_assembly_country, 29);
        sViewsWithIds.put(R.id.assembly_arrow_right_img, 30);
        sViewsWithIds.put(R.id.assembly_close_img, 31);
        sViewsWithIds.put(R.id.is_hide_phone_number, 32);
        sViewsWithIds.put(R.id.create_new_order_btn, 33);
    }

    public ActivityNewOrderBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns an array indexed by slot. It has to run in
        // this delegating call so that the views already exist when the private constructor passes
        // them to super.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ActivityNewOrderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order, not slot order. For example, addPhotoBtn
        // is slot 24 and comes first, while frameContainer is slot 0, the root. Casting a slot to
        // the wrong widget type throws ClassCastException during construction.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.TableRow) bindings[28]
            , (android.widget.TableRow) bindings[6]
            , (android.widget.TableRow) bindings[8]
            , (android.widget.TableRow) bindings[12]
            , (android.widget.TableRow) bindings[10]
            , (android.widget.TableRow) bindings[14]
            , (android.widget.TableRow) bindings[4]
            , (android.widget.Button) bindings[33]
            , (android.widget.EditText) bindings[16]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageButton) bindings[27]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[32]
            , (android.widget.TableRow) bindings[17]
            , (android.widget.ProgressBar) bindings[19]
            , (android.widget.ProgressBar) bindings[21]
            , (android.widget.ProgressBar) bindings[23]
            , (android.widget.TableRow) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[26]
            );
        // Clears the root's tag before setRootTag links the root back to this binding.
        this.frameContainer.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value with the single full-invalidation bit, so the first
        // rebind pass starts from a known state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Under the lock, any pending bits are replaced with bit 0, the flag the mapping below
        // calls null, which means rebind everything. requestRebind then schedules executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit counts as pending. Reading under the same lock as invalidateAll and
        // executeBindings keeps the answer consistent with them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and zeroes the flags in one locked step, so a flag raised during a pass is kept
        // for the next one. No view is updated afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
