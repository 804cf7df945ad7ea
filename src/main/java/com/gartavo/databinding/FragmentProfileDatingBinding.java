/*
 * Typed binding for fragment_profile_dating with no view fields or variables, only the static
 * inflate and bind entry points. The overloads without a component argument look up
 * DataBindingUtil's default component and forward to the ones that take it.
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
 * Binding for fragment_profile_dating, which has no bound views or variables.
 */
public abstract class FragmentProfileDatingBinding extends ViewDataBinding {

  /**
   * Only passes its arguments to the base class; FragmentProfileDatingBindingImpl gives 0
   * observable slots.
   */
  protected FragmentProfileDatingBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentProfileDatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentProfileDatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileDatingBinding>inflateInternal(inflater, R.layout.fragment_profile_dating, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentProfileDatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentProfileDatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileDatingBinding>inflateInternal(inflater, R.layout.fragment_profile_dating, null, false, component);
  }
  @NonNull
  public static FragmentProfileDatingBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentProfileDatingBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a view inflated from fragment_profile_dating.
    return (FragmentProfileDatingBinding)bind(component, view, R.layout.fragment_profile_dating);
  }
}
