/*
 * Declares the binding type for the chat_item_message layout, holding its messageLayout view and
 * the bindable view model, with factories that inflate or bind that layout. Each overload that
 * takes no component passes DataBindingUtil's default component to its deprecated counterpart.
 * That counterpart calls ViewDataBinding's internal inflate or bind with
 * R.layout.chat_item_message, and subclasses supply setViewModel.
 */
package com.gartavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavo.R;
import com.gartavo.chat.ChatMessageViewModel;

public abstract class ChatItemMessageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout messageLayout;

  @Bindable
  protected ChatMessageViewModel mViewModel;

  protected ChatItemMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout messageLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageLayout = messageLayout;
  }

  public abstract void setViewModel(@Nullable ChatMessageViewModel viewModel);

  @Nullable
  public ChatMessageViewModel getViewModel() {
    return mViewModel;
  }

  public static ChatItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; if root is null, nothing is
    // attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ChatItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatItemMessageBinding>inflateInternal(inflater, R.layout.chat_item_message, root, attachToRoot, component);
  }

  public static ChatItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ChatItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the view comes back detached and without
    // parent layout params.
    return ViewDataBinding.<ChatItemMessageBinding>inflateInternal(inflater, R.layout.chat_item_message, null, false, component);
  }

  public static ChatItemMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ChatItemMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from chat_item_message, since the layout id
    // selects the binding class.
    return (ChatItemMessageBinding)bind(component, view, R.layout.chat_item_message);
  }
}
