/*
 * Concrete binding for activity_shop_details that copies fields of a ResponseDetail into the
 * layout's widgets. The constructor has mapBindings walk the view tree into a 19-slot array, using
 * sViewsWithIds to place id-only views in slots 8 to 18, then casts each slot into a widget field.
 * A two-bit dirty mask, guarded by the instance lock, records what changed: setResponse sets 0x1
 * and invalidateAll sets 0x2. requestRebind then schedules executeBindings, which takes and clears
 * the mask and rewrites every bound widget when either bit is set.
 */
package kz.qualenor.qualenor.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import kz.qualenor.qualenor.R;
import kz.qualenor.qualenor.model.response.ResponseDetail;

public class ActivityShopDetailsBindingImpl extends ActivityShopDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id-only view id to its slot, 8 to 18, in the bindings array; the constructor
        // also reads slots 0 to 7, which this table does not list.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shopDetailView, 8);
        sViewsWithIds.put(R.id.seller_icon, 9);
        sViewsWithIds.put(R.id.photos_row, 10);
        sViewsWithIds.put(R.id.offer_price_text_view, 11);
        sViewsWithIds.put(R.id.offer_description_text_view, 12);
        sViewsWithIds.put(R.id.offer_condition_text_view, 13);
        sViewsWithIds.put(R.id.call_btn, 14);
        sViewsWithIds.put(R.id.open_chat, 15);
        sViewsWithIds.put(R.id.request_delivery_btn, 16);
        sViewsWithIds.put(R.id.customer_rating, 17);
        sViewsWithIds.put(R.id.rating_container, 18);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.RatingBar mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;

    public ActivityShopDetailsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the slot count, one more than the highest index, 18, that the constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityShopDetailsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because no observable fields are watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[17]
            , (android.widget.FrameLayout) bindings[0]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.Button) bindings[15]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.Button) bindings[16]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags of the views that the bindings write to, once they have been found.
        this.frameShop.setTag(null);
        this.isFit.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.RatingBar) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.safeDeliveryLayout.setTag(null);
        this.sellerName.setTag(null);
        this.totalComments.setTag(null);
        // Stores this binding on root, so later lookups by view can return it.
        setRootTag(root);
        // Sets the full-invalidate bit so the first pass writes every widget, even before any
        // response is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, dropping a pending 0x1; the value is not lost,
                // because 0x2 alone already passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from setResponse or invalidateAll, means executeBindings has
            // not yet consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is handled; any other id returns false and leaves the binding
        // untouched, while a non-ResponseDetail value for id 2 throws ClassCastException.
        if (2 == variableId) {
            setResponse((ResponseDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setResponse(@Nullable ResponseDetail Response) {
        // Stored before the flag is set, so the pass that the flag triggers reads the new value.
        this.mResponse = Response;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers that variable 2 changed before the rebind is queued.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the mask in one locked step means a setResponse that arrives during
        // this pass sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String responseShopOwnerName = null;
        java.lang.String javaLangStringResponseCommentCount = null;
        int responseShowSaveDelivery = 0;
        float javaLangDoubleValueOfResponseAvgRatingFloat = 0f;
        boolean responseIsFit = false;
        java.lang.String responseShopFullAddress = null;
        double responseAvgRating = 0;
        java.lang.String responseShopName = null;
        kz.qualenor.qualenor.model.response.ResponseDetail response = mResponse;

        // Mask 0x3 covers both bits: after setResponse the mask is 0x1, and 0x1 & 0x3 is 1, so the
        // widgets are refreshed.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null response every local keeps its default: null text, rating 0, switch
                // unchecked, and visibility 0 for safeDeliveryLayout, which is View.VISIBLE.
                if (response != null) {
                    // read response.shopOwnerName
                    responseShopOwnerName = response.getShopOwnerName();
                    // read response.commentCount
                    javaLangStringResponseCommentCount = response.getCommentCount();
                    // read response.showSaveDelivery
                    responseShowSaveDelivery = response.getShowSaveDelivery();
                    // read response.avgRating
                    responseAvgRating = response.getAvgRating();
                    // read response.isFit
                    responseIsFit = response.getIsFit();
                    // read response.shopFullAddress
                    responseShopFullAddress = response.getShopFullAddress();
                    // read response.shopName
                    responseShopName = response.getShopName();
                }


                // avgRating as float for the rating bar
                javaLangDoubleValueOfResponseAvgRatingFloat = ((float)(responseAvgRating));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.isFit, responseIsFit);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, responseShopName);
            // The double average was narrowed to float, the type RatingBar.setRating takes, so any
            // precision beyond float is dropped.
            android.databinding.adapters.RatingBarBindingAdapter.setRating(this.mboundView3, javaLangDoubleValueOfResponseAvgRatingFloat);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, responseShopFullAddress);
            // The int from getShowSaveDelivery goes straight to setVisibility, so it must be
            // View.VISIBLE, INVISIBLE or GONE.
            this.safeDeliveryLayout.setVisibility(responseShowSaveDelivery);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.sellerName, responseShopOwnerName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.totalComments, javaLangStringResponseCommentCount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): response
        flag 1 (0x2L): null
    flag mapping end*/
}
