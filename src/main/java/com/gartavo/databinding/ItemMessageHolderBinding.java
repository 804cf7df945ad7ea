/*
 * Declares the view-model slot and the factory methods for the item_message_holder layout, while
 * leaving setViewModel to a concrete subclass. The inflate and bind overloads that take no
 * component pass DataBindingUtil's default component on to the Object-typed overloads. Those
 * overloads call ViewDataBinding.inflateInternal, or ViewDataBinding's bind, with this layout id.
 */
package com.gartavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavo.R;
import com.gartavo.dialogs.MessageHolderViewModel;

public abstract class ItemMessageHolderBinding extends ViewDataBinding {
  /**
   * Only the subclass writes this field, through setViewModel; getViewModel returns the last value
   * set, which may be null.
   */
  @Bindable
  protected MessageHolderViewModel mViewModel;

  protected ItemMessageHolderBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * ItemMessageHolderBindingImpl stores the value, marks it dirty and requests a rebind so the
   * root view picks it up.
   */
  public abstract void setViewModel(@Nullable MessageHolderViewModel viewModel);

  @Nullable
  public MessageHolderViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemMessageHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemMessageHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Root supplies the parent layout params; the inflated view is also added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ItemMessageHolderBinding>inflateInternal(inflater, R.layout.item_message_holder, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMessageHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemMessageHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view gets no parent layout params and is returned unattached.
    return ViewDataBinding.<ItemMessageHolderBinding>inflateInternal(inflater, R.layout.item_message_holder, null, false, component);
  }

  public static ItemMessageHolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemMessageHolderBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding ViewDataBinding returns for this layout id, so the view is expected
    // to have been inflated from item_message_holder.
    return (ItemMessageHolderBinding)bind(component, view, R.layout.item_message_holder);
  }
}
