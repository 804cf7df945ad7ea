/*
 * Abstract binding for the support_list_item layout, exposing an unreadCounter view and a
 * NavigationItemViewModel that a subclass applies through setViewModel. The static inflate and
 * bind overloads without a component forward to the ones taking one, passing the default
 * component.
 */
package com.gartavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.gartavo.R;
import com.gartavo.navigation.NavigationItemViewModel;

public abstract class SupportListItemBinding extends ViewDataBinding {

  /**
   * Set once in the constructor and public, so callers can reach the counter view without going
   * through the view model.
   */
  @NonNull
  public final View unreadCounter;

  @Bindable
  protected NavigationItemViewModel mViewModel;
  protected SupportListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View unreadCounter) {
    super(_bindingComponent, _root, _localFieldCount);
    // The subclass supplies this view from its own bindings array.
    this.unreadCounter = unreadCounter;
  }
  public abstract void setViewModel(@Nullable NavigationItemViewModel viewModel);

  @Nullable
  public NavigationItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SupportListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new view to root.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static SupportListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SupportListItemBinding)androidx.databinding.ViewDataBinding.<SupportListItemBinding>inflateInternal(inflater, R.layout.support_list_item, root, attachToRoot, component);
  }
  @NonNull
  public static SupportListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static SupportListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the inflated view is returned unattached.
    return (SupportListItemBinding)androidx.databinding.ViewDataBinding.<SupportListItemBinding>inflateInternal(inflater, R.layout.support_list_item, null, false, component);
  }
  @NonNull
  public static SupportListItemBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static SupportListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because bind returns the binding type registered for support_list_item.
    return (SupportListItemBinding)bind(component, view, R.layout.support_list_item);
  }
}
