/*
 * Declares the binding for the profile_list_item layout, holding the avatar ImageView and a
 * bindable NavigationItemViewModel. The inflate and bind factories pass R.layout.profile_list_item
 * to ViewDataBinding and cast what comes back. The concrete subclass the data binding library
 * picks supplies setViewModel and all view updates. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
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
import com.gartavo.navigation.NavigationItemViewModel;

public abstract class ProfileListItemBinding extends ViewDataBinding {

  @NonNull
  public final ImageView navProfileAvatar;

  /**
   * Null until setViewModel runs; getViewModel returns it as stored.
   */
  @Bindable
  protected NavigationItemViewModel mViewModel;

  /**
   * _localFieldCount sizes the subclass's observation slots. navProfileAvatar is kept as passed,
   * without checks.
   */
  protected ProfileListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView navProfileAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navProfileAvatar = navProfileAvatar;
  }

  public abstract void setViewModel(@Nullable NavigationItemViewModel viewModel);

  @Nullable
  public NavigationItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ProfileListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the row view comes back detached and has no
    // parent layout params.
    return ((ProfileListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.profile_list_item, null, false, component));
  }

  @NonNull
  public static ProfileListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a parent with attachToRoot false gives correct layout params while leaving
    // attachment to the caller.
    return ((ProfileListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.profile_list_item, root, attachToRoot, component));
  }

  public static ProfileListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ProfileListItemBinding)bind(component, view, R.layout.profile_list_item);
  }
}
