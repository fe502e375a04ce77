/*
 * Concrete binding for the social-networks layout. A three-entry id table and the LinearLayout
 * root fill a 4-slot array through mapBindings. The slots are cast to the three buttons passed to
 * the superclass, with the root kept locally. A single dirty bit follows the same
 * invalidate/execute cycle, but no variables or expressions are bound.
 */
package kz.qualenor.qualenor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import kz.qualenor.qualenor.R;

public class FragmentSocialNetworksBindingImpl extends FragmentSocialNetworksBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 keeps the binding pending from construction until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slots are vk = 2 and instagram = 3, which is not the field order. The private
        // constructor has to cross them over.
        sViewsWithIds.put(R.id.facebook, 1);
        sViewsWithIds.put(R.id.vk, 2);
        sViewsWithIds.put(R.id.instagram, 3);
    }

    public FragmentSocialNetworksBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots are the root at 0 plus the three mapped buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSocialNetworksBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 (facebook), slot 3 (instagram) and slot 2 (vk) match the superclass order
        // facebook, instagram, vk.
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (Button) bindings[3]
            , (Button) bindings[2]
            );
        // Slot 0 is always the root, which is a LinearLayout in this layout.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            // Returns true for any id, although no variable exists to set.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock is all this does, because the layout
            // has no bound expressions.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
