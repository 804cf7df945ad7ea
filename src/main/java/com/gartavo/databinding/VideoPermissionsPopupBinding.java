/*
 * Abstract binding for the video_permissions_popup layout; it holds a DialVideoViewModel that a
 * subclass applies to the views. Every static inflate and bind factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.video_permissions_popup. The overloads
 * that take no component fill in DataBindingUtil.getDefaultComponent(). Callers get an instance
 * from a factory and then call setViewModel, which the subclass implements.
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
import com.gartavo.chat.DialVideoViewModel;

public abstract class VideoPermissionsPopupBinding extends ViewDataBinding {
  /**
   * The subclass's setViewModel writes this field and getViewModel returns it unchanged, so it
   * stays null until a model is set.
   */
  @Bindable
  protected DialVideoViewModel mViewModel;

  protected VideoPermissionsPopupBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable DialVideoViewModel viewModel);

  @Nullable
  public DialVideoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static VideoPermissionsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoPermissionsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoPermissionsPopupBinding>inflateInternal(inflater, R.layout.video_permissions_popup, root, attachToRoot, component);
  }

  @NonNull
  public static VideoPermissionsPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoPermissionsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean the inflated view comes back unattached.
    return ViewDataBinding.<VideoPermissionsPopupBinding>inflateInternal(inflater, R.layout.video_permissions_popup, null, false, component);
  }

  @NonNull
  public static VideoPermissionsPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoPermissionsPopupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from video_permissions_popup, whose layout id is
    // passed along.
    return (VideoPermissionsPopupBinding)bind(component, view, R.layout.video_permissions_popup);
  }
}
