/*
 * Abstract data binding base for the chat_item layout: it exposes the otherParticipants text view
 * and one bindable Chat, and offers static factories that inflate chat_item or wrap an existing
 * view through ViewDataBinding, while a subclass implements setChat to push the chat into the
 * views.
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
import android.widget.TextView;

import kz.qualenor.qualenor.R;
import kz.qualenor.qualenor.chat.Chat;

public abstract class ChatItemBinding extends ViewDataBinding {

  @NonNull
  public final TextView otherParticipants;

  /**
   * Null until setChat is called; getChat returns it unchanged.
   */
  @Bindable
  protected Chat mChat;

  protected ChatItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView otherParticipants) {
    super(_bindingComponent, _root, _localFieldCount);
    // Only the widget reference is stored; the subclass must pass the view it looked up, matching
    // the TextView type.
    this.otherParticipants = otherParticipants;
  }

  public abstract void setChat(@Nullable Chat chat);

  @Nullable
  public Chat getChat() {
    return mChat;
  }

  @NonNull
  public static ChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatItemBinding>inflateInternal(inflater, R.layout.chat_item, root, attachToRoot, component);
  }

  @NonNull
  public static ChatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the root view comes back detached.
    return ViewDataBinding.<ChatItemBinding>inflateInternal(inflater, R.layout.chat_item, null, false, component);
  }

  public static ChatItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from chat_item.
    return (ChatItemBinding)bind(component, view, R.layout.chat_item);
  }
}
