/*
 * Holds the invite container view and a bindable DatingTilesViewModel for the
 * fragment_dating_tiles layout, and offers static inflate and bind methods that create the
 * binding. Each overload without a component argument fetches DataBindingUtil's default component
 * and forwards to the overload that takes one. Inflation therefore always reaches inflateInternal
 * with R.layout.fragment_dating_tiles. FragmentDatingTilesBindingImpl supplies setViewModel and
 * fills the views.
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
 * Binding for fragment_dating_tiles: the tiles grid, filled from a DatingTilesViewModel, and the invite container.
 */
public abstract class FragmentDatingTilesBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor and never reassigned, so callers can keep the reference for
   * the life of the binding.
   */
  @NonNull
  public final android.widget.FrameLayout inviteContainer;
  // variables
  @Nullable
  @Bindable
  protected com.gartavo.dating.DatingTilesViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass registers;
   * FragmentDatingTilesBindingImpl passes 0, as it observes nothing.
   */
  protected FragmentDatingTilesBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount,
      android.widget.FrameLayout inviteContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inviteContainer = inviteContainer;
  }

  /**
   * Returns whatever setViewModel last stored, or null before the first call.
   */
  @Nullable
  public com.gartavo.dating.DatingTilesViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Left abstract; this class never writes mViewModel itself.
   */
  public abstract void setViewModel(@Nullable com.gartavo.dating.DatingTilesViewModel viewModel);

  @NonNull
  public static FragmentDatingTilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentDatingTilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDatingTilesBinding>inflateInternal(inflater, R.layout.fragment_dating_tiles, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentDatingTilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentDatingTilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentDatingTilesBinding>inflateInternal(inflater, R.layout.fragment_dating_tiles, null, false, component);
  }
  @NonNull
  public static FragmentDatingTilesBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentDatingTilesBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a view inflated from fragment_dating_tiles.
    return (FragmentDatingTilesBinding)bind(component, view, R.layout.fragment_dating_tiles);
  }
}
