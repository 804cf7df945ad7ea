/*
 * Base binding type for profile_view_list_item_v2. It holds the row's ProfileListItemV2ViewModel
 * and offers factories to inflate or bind the layout. Callers get an instance from inflate or
 * bind, then call setViewModel, which a concrete subclass implements. getViewModel returns the
 * field as it stands. Overloads without a component fall back to DataBindingUtil's default one.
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
 * Binding for profile_view_list_item_v2: a titled text row that expands on "read more".
 */
public abstract class ProfileViewListItemV2Binding extends ViewDataBinding {
  // variables
  @Nullable
  @Bindable
  protected com.gartavo.profile.ProfileListItemV2ViewModel mViewModel;

  /**
   * The local field count comes from the concrete subclass.
   */
  protected ProfileViewListItemV2Binding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public com.gartavo.profile.ProfileListItemV2ViewModel getViewModel() {
    // Returns the field as is; it may be null.
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.gartavo.profile.ProfileListItemV2ViewModel viewModel);

  @NonNull
  public static ProfileViewListItemV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ProfileViewListItemV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root; otherwise root only supplies its layout
    // params.
    return ViewDataBinding.<ProfileViewListItemV2Binding>inflateInternal(inflater, R.layout.profile_view_list_item_v2, root, attachToRoot, component);
  }
  @NonNull
  public static ProfileViewListItemV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ProfileViewListItemV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching, so the row takes no layout params from a container.
    return ViewDataBinding.<ProfileViewListItemV2Binding>inflateInternal(inflater, R.layout.profile_view_list_item_v2, null, false, component);
  }
  @NonNull
  public static ProfileViewListItemV2Binding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads do.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ProfileViewListItemV2Binding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a view inflated from profile_view_list_item_v2.
    return (ProfileViewListItemV2Binding)bind(component, view, R.layout.profile_view_list_item_v2);
  }
}
