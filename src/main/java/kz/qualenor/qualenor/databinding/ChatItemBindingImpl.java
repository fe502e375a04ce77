/*
 * Concrete binding for chat_item that shows a Chat's title, last message, time, shop name, photo
 * indicator and color. mapBindings fills a 7-slot array, and because sViewsWithIds is null, no
 * slot is found by id alone; the constructor casts slots 0 to 6 into widget fields. setChat sets
 * dirty bit 0x1 and invalidateAll sets 0x2, both under the instance lock. The queued
 * executeBindings then consumes the mask and rewrites all six bound widgets whenever either bit is
 * set.
 */
package kz.qualenor.qualenor.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import kz.qualenor.qualenor.chat.Chat;

public class ChatItemBindingImpl extends ChatItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null here, so mapBindings has no id-only views to place.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.support.v7.widget.CardView mboundView0;
    @NonNull
    private final android.view.View mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public ChatItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ChatItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 is the only widget exposed publicly through the base class; slots 0 to 5 stay
        // private to this class.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            );
        // The CardView in slot 0 is kept only to clear its tag; executeBindings never writes to
        // it.
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.otherParticipants.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask with the full-invalidate bit, which on its own passes the
                // 0x3 test in executeBindings.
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
        // Id 1 is the only variable this binding accepts; the cast throws ClassCastException for a
        // non-Chat value.
        if (1 == variableId) {
            setChat((Chat) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setChat(@Nullable Chat Chat) {
        this.mChat = Chat;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of variable 1 are told before the rebind is queued.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the mask atomically, so a setChat that lands mid-pass triggers another
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String chatLastMessage = null;
        java.lang.String chatTitle = null;
        java.lang.String chatShopName = null;
        java.lang.String chatTime = null;
        int mboundView1BackgroundChatColor = 0;
        kz.qualenor.qualenor.chat.Chat chat = mChat;
        int chatIsPhoto = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // For a null chat the texts are set to null, isPhoto stays 0, which is
                // View.VISIBLE, and the color stays 0, a fully transparent ARGB value.
                if (chat != null) {
                    // read chat.lastMessage
                    chatLastMessage = chat.getLastMessage();
                    // read chat.title
                    chatTitle = chat.getTitle();
                    // read chat.shopName
                    chatShopName = chat.getShopName();
                    // read chat.isPhoto
                    chatIsPhoto = chat.isPhoto();
                    // read chat.color
                    mboundView1BackgroundChatColor = chat.getColor();
                    // read chat.time
                    chatTime = chat.getTime();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The int color is wrapped in a ColorDrawable by Converters before it is used as the
            // background.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, android.databinding.adapters.Converters.convertColorToDrawable(mboundView1BackgroundChatColor));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, chatTitle);
            // isPhoto is an int passed directly as a visibility, so Chat must return View.VISIBLE,
            // INVISIBLE or GONE.
            this.mboundView3.setVisibility(chatIsPhoto);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, chatLastMessage);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, chatTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.otherParticipants, chatShopName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): chat
        flag 1 (0x2L): null
    flag mapping end*/
}
