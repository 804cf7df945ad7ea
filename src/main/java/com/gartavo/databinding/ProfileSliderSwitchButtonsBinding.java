/*
 * Declares the typed binding for the previous/next photo buttons layout: the root FrameLayout
 * field, the bindable ProfileFragmentUserViewModel held in mViewModel, and static factories. Each
 * inflate and bind overload without a component passes DataBindingUtil's default component. All of
 * them end in ViewDataBinding's inflateInternal or bind with
 * R.layout.profile_slider_switch_buttons and cast the result to this type.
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

/**
 * Binding for profile_slider_switch_buttons: previous/next photo buttons over the photo pager.
 */
public abstract class ProfileSliderSwitchButtonsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout btnDatingProfilePrevNext;
  // variables
  @Nullable
  @Bindable
  protected com.gartavo.profile.ProfileFragmentUserViewModel mViewModel;

  protected ProfileSliderSwitchButtonsBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount,
      android.widget.FrameLayout btnDatingProfilePrevNext) {
    // _localFieldCount is the number of observable slots the concrete binding registers; the Impl
    // passes 3.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDatingProfilePrevNext = btnDatingProfilePrevNext;
  }

  @Nullable
  public com.gartavo.profile.ProfileFragmentUserViewModel getViewModel() {
    // Returns whatever setViewModel last stored, or null before any view model is set.
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.gartavo.profile.ProfileFragmentUserViewModel viewModel);

  @NonNull
  public static ProfileSliderSwitchButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ProfileSliderSwitchButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false root only supplies
    // layout params.
    return ViewDataBinding.<ProfileSliderSwitchButtonsBinding>inflateInternal(inflater, R.layout.profile_slider_switch_buttons, root, attachToRoot, component);
  }
  @NonNull
  public static ProfileSliderSwitchButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ProfileSliderSwitchButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the view is inflated detached and without parent layout params.
    return ViewDataBinding.<ProfileSliderSwitchButtonsBinding>inflateInternal(inflater, R.layout.profile_slider_switch_buttons, null, false, component);
  }
  @NonNull
  public static ProfileSliderSwitchButtonsBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ProfileSliderSwitchButtonsBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a view inflated from profile_slider_switch_buttons.
    return (ProfileSliderSwitchButtonsBinding)bind(component, view, R.layout.profile_slider_switch_buttons);
  }
}
