/*
 * Declares the typed binding for the V2 profile details row: the bindable
 * ProfileDetailsV2ViewModel in mViewModel, its getter, the abstract setter and static factories.
 * Overloads without a component pass DataBindingUtil's default component. Every overload ends in
 * ViewDataBinding's inflateInternal or bind with R.layout.profile_view_details_v2 and casts the
 * result to this type.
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
 * Binding for profile_view_details_v2: resides, languages, relations and kids of the V2 profile list.
 */
public abstract class ProfileViewDetailsV2Binding extends ViewDataBinding {
  // variables
  @Nullable
  @Bindable
  protected com.gartavo.profile.ProfileDetailsV2ViewModel mViewModel;

  protected ProfileViewDetailsV2Binding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount) {
    // _localFieldCount sets how many observable slots the concrete binding may register.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public com.gartavo.profile.ProfileDetailsV2ViewModel getViewModel() {
    // Returns the last value stored in mViewModel, null before any is set.
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.gartavo.profile.ProfileDetailsV2ViewModel viewModel);

  @NonNull
  public static ProfileViewDetailsV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ProfileViewDetailsV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false root only supplies
    // layout params.
    return ViewDataBinding.<ProfileViewDetailsV2Binding>inflateInternal(inflater, R.layout.profile_view_details_v2, root, attachToRoot, component);
  }
  @NonNull
  public static ProfileViewDetailsV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ProfileViewDetailsV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the view is inflated detached.
    return ViewDataBinding.<ProfileViewDetailsV2Binding>inflateInternal(inflater, R.layout.profile_view_details_v2, null, false, component);
  }
  @NonNull
  public static ProfileViewDetailsV2Binding bind(@NonNull View view) {
    // Uses the default component, which is null when none was set.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ProfileViewDetailsV2Binding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a view inflated from profile_view_details_v2.
    return (ProfileViewDetailsV2Binding)bind(component, view, R.layout.profile_view_details_v2);
  }
}
