/*
 * Base binding type for profile_view_list_item_empty, with static factories that inflate the
 * layout or attach to a view that is already inflated. The overloads without a component use
 * DataBindingUtil's default component and delegate to the deprecated overloads that take one. The
 * concrete instance comes from ViewDataBinding.inflateInternal or bind.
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
 * Binding for profile_view_list_item_empty, the spacer row, which has no bound views or variables.
 */
public abstract class ProfileViewListItemEmptyBinding extends ViewDataBinding {

  /**
   * Subclasses pass their own local field count; the empty-row implementation passes 0 because it
   * observes nothing.
   */
  protected ProfileViewListItemEmptyBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ProfileViewListItemEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ProfileViewListItemEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated row is added to root; otherwise root only supplies its
    // layout params.
    return ViewDataBinding.<ProfileViewListItemEmptyBinding>inflateInternal(inflater, R.layout.profile_view_list_item_empty, root, attachToRoot, component);
  }
  @NonNull
  public static ProfileViewListItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ProfileViewListItemEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the row gets no layout params from a
    // container.
    return ViewDataBinding.<ProfileViewListItemEmptyBinding>inflateInternal(inflater, R.layout.profile_view_list_item_empty, null, false, component);
  }
  @NonNull
  public static ProfileViewListItemEmptyBinding bind(@NonNull View view) {
    // Uses the default component, as inflate(inflater) does.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ProfileViewListItemEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a view inflated from profile_view_list_item_empty.
    return (ProfileViewListItemEmptyBinding)bind(component, view, R.layout.profile_view_list_item_empty);
  }
}
