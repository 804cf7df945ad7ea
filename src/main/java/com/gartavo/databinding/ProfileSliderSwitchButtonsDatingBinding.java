/*
 * Gives profile_slider_switch_buttons_dating a typed entry point made only of a constructor and
 * static factories. The inflate and bind overloads without a component pass DataBindingUtil's
 * default component. Every overload ends in ViewDataBinding's inflateInternal or bind with that
 * layout id and casts the result to this type.
 */
package com.gartavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gartavo.R;

/**
 * Binding for profile_slider_switch_buttons_dating, which has no bound views or variables.
 */
public abstract class ProfileSliderSwitchButtonsDatingBinding extends ViewDataBinding {

  protected ProfileSliderSwitchButtonsDatingBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount) {
    // The Impl passes 0 observable slots, as there is nothing to watch.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ProfileSliderSwitchButtonsDatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ProfileSliderSwitchButtonsDatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false root only supplies
    // layout params.
    return ViewDataBinding.<ProfileSliderSwitchButtonsDatingBinding>inflateInternal(inflater, R.layout.profile_slider_switch_buttons_dating, root, attachToRoot, component);
  }
  @NonNull
  public static ProfileSliderSwitchButtonsDatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ProfileSliderSwitchButtonsDatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the view is inflated detached.
    return ViewDataBinding.<ProfileSliderSwitchButtonsDatingBinding>inflateInternal(inflater, R.layout.profile_slider_switch_buttons_dating, null, false, component);
  }
  @NonNull
  public static ProfileSliderSwitchButtonsDatingBinding bind(@NonNull View view) {
    // Delegates with DataBindingUtil's default component, which is null when none was set.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ProfileSliderSwitchButtonsDatingBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a view inflated from profile_slider_switch_buttons_dating.
    return (ProfileSliderSwitchButtonsDatingBinding)bind(component, view, R.layout.profile_slider_switch_buttons_dating);
  }
}
