/*
 * Binds an Order to the request-details screen. setOrder records the order and flags a rebind, and
 * executeBindings copies the order's fields into eight text views. Four of those views are public
 * fields in the parent; the other four, mboundView5 to mboundView8, are reached by slot index and
 * kept private here. A two-bit dirty mask decides when to refresh: bit 0 for an order change and
 * bit 1 for full invalidation. Either bit rewrites all eight texts in one pass.
 */
package kz.qualenor.qualenor.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import kz.qualenor.qualenor.R;
import kz.qualenor.qualenor.newOrder.Order;

public class ActivityRequestDetailsBindingImpl extends ActivityRequestDetailsBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 8 are missing from this table. mapBindings fills them without ids, and the
        // constructor clears their tags afterwards. Slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.photos_row, 9);
        sViewsWithIds.put(R.id.photos_title_text_view, 10);
        sViewsWithIds.put(R.id.date_text_view, 11);
        sViewsWithIds.put(R.id.fraudsters_row, 12);
        sViewsWithIds.put(R.id.no_answer_reply, 13);
        sViewsWithIds.put(R.id.no_answer_title, 14);
        sViewsWithIds.put(R.id.no_answer_description, 15);
        sViewsWithIds.put(R.id.request_details_list_view, 16);
        sViewsWithIds.put(R.id.offered_shops, 17);
        sViewsWithIds.put(R.id.other_shops_list_view, 18);
    }
    /**
     * Text views with no public field. Slot 5 shows the volume, slot 6 the VIN or the placeholder,
     * slot 7 the origin country or the placeholder, and slot 8 the description.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;

    public ActivityRequestDetailsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is one more than the highest slot in the table, which is 18, so the array covers
        // slots 0 through 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityRequestDetailsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order; for example carBrandTextView is slot 1
        // and requestFrameLayout is slot 0. A mismatched slot and widget type throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (kz.qualenor.qualenor.plugIns.NestedListView) bindings[18]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (kz.qualenor.qualenor.plugIns.NestedListView) bindings[16]
            , (android.widget.FrameLayout) bindings[0]
            );
        // Clears the tags on the root and on the eight expression-bound views, then setRootTag
        // links the root back to this binding.
        this.carBrandTextView.setTag(null);
        this.carYearTextView.setTag(null);
        this.categoryTextView.setTag(null);
        this.cityTextView.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.requestFrameLayout.setTag(null);
        setRootTag(root);
        // Sets bit 1 so the first pass runs the text block even if no order has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 passes the 0x3 test in executeBindings, so every text view is rewritten
                // even when the order itself did not change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Variable id 3 is the order and goes through setOrder. Any other id returns false so the
        // caller knows it was not applied.
        if (3 == variableId) {
            setOrder((Order) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOrder(@Nullable Order order) {
        // The value is stored before the flag is raised, so the scheduled pass reads the new
        // order. The OR keeps a pending bit 1. notifyPropertyChanged(3) alerts observers of
        // getOrder, and requestRebind then schedules executeBindings.
        this.mOrder = order;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a setOrder call during this pass
        // raises a new bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mOrder is read once, so every value in this pass comes from the same order even if
        // setOrder runs concurrently.
        Order order = mOrder;
        java.lang.String orderDescription = null;
        java.lang.String orderCategory = null;
        java.lang.String orderOriginCountry = null;
        java.lang.String orderCity = null;
        java.lang.String orderStartYear = null;
        java.lang.String orderCarModel = null;
        java.lang.String orderVolume = null;
        java.lang.String orderCarBrand = null;
        java.lang.String orderVinCode = null;

        // The mask 0x3 covers bit 0 (order changed) and bit 1 (full invalidation). Right after
        // construction the flags are 0x2, so the block runs before any order is set.
        if ((dirtyFlags & 0x3L) != 0) {
            if (order != null) {
                orderDescription = order.getDescription();
                orderCategory = order.getCategory();
                orderOriginCountry = order.getOriginCountry();
                orderCity = order.getCity();
                orderStartYear = order.getStartYear();
                orderCarModel = order.getCarModel();
                orderVolume = order.getVolume();
                orderCarBrand = order.getCarBrand();
                orderVinCode = order.getVinCode();
            }
            // Brand and model are joined with one space: "Toyota" and "Corolla" become "Toyota
            // Corolla".
            java.lang.String orderCarBrandCarModel = orderCarBrand + " " + orderCarModel;

            // missing values of a set order are shown as a dash placeholder
            java.lang.String placeholder = (order != null) ? "----" : null;
            // For example, an order whose VIN is null shows "----". With no order at all,
            // placeholder is null as well, so the VIN view gets null.
            java.lang.String vinCodeText = (orderVinCode != null) ? orderVinCode : placeholder;
            java.lang.String originCountryText = (orderOriginCountry != null) ? orderOriginCountry : placeholder;

            // Inside the block, all eight views are written together, so a partial change to the
            // order still refreshes every field.
            TextViewBindingAdapter.setText(carBrandTextView, orderCarBrandCarModel);
            TextViewBindingAdapter.setText(carYearTextView, orderStartYear);
            TextViewBindingAdapter.setText(categoryTextView, orderCategory);
            TextViewBindingAdapter.setText(cityTextView, orderCity);
            TextViewBindingAdapter.setText(mboundView5, orderVolume);
            TextViewBindingAdapter.setText(mboundView6, vinCodeText);
            TextViewBindingAdapter.setText(mboundView7, originCountryText);
            TextViewBindingAdapter.setText(mboundView8, orderDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): order
        flag 1 (0x2L): null
    flag mapping end*/
}
