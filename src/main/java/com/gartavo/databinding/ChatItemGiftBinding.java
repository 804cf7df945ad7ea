/*
 * Declares the binding type for the chat_item_gift layout, exposing its photo ImageView and a
 * ChatMessageViewModel variable. Static inflate and bind factories create a binding or attach one
 * to an existing view through ViewDataBinding. Overloads without a component argument pass
 * DataBindingUtil's default component, and setViewModel is left to a subclass.
 */
package com.gartavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavo.R;
import com.gartavo.chat.ChatMessageViewModel;

public abstract class ChatItemGiftBinding extends ViewDataBinding {
  @NonNull
  public final ImageView photo;

  @Bindable
  protected ChatMessageViewModel mViewModel;

  protected ChatItemGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView photo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photo = photo;
  }

  @Nullable
  public ChatMessageViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable ChatMessageViewModel viewModel);

  @NonNull
  public static ChatItemGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatItemGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates R.layout.chat_item_gift into parent, attaching only when attachToParent is true,
    // and returns the binding for its root.
    return ViewDataBinding.<ChatItemGiftBinding>inflateInternal(inflater, R.layout.chat_item_gift, parent, attachToParent, component);
  }

  @NonNull
  public static ChatItemGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatItemGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root is inflated detached.
    return ViewDataBinding.<ChatItemGiftBinding>inflateInternal(inflater, R.layout.chat_item_gift, null, false, component);
  }

  public static ChatItemGiftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatItemGiftBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for an already inflated view of this layout; the cast assumes the view
    // came from chat_item_gift.
    return (ChatItemGiftBinding)bind(component, view, R.layout.chat_item_gift);
  }
}
