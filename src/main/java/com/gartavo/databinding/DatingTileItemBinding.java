/*
 * Base type for the dating tile layout binding; it holds the bound DatingTileViewModel and offers
 * static helpers that inflate or attach the dating_tile_item layout. Each inflate overload without
 * a component passes the default data binding component on to its deprecated counterpart, which
 * inflates through ViewDataBinding. bind wraps an already inflated view of that same layout.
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
import com.gartavo.dating.DatingTileViewModel;

public abstract class DatingTileItemBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected DatingTileViewModel mViewModel;

  protected DatingTileItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable DatingTileViewModel viewModel);

  @Nullable
  public DatingTileViewModel getViewModel() {
    // Returns the last model stored by the concrete binding, or null before any is set.
    return mViewModel;
  }

  @NonNull
  public static DatingTileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DatingTileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DatingTileItemBinding>inflateInternal(inflater, R.layout.dating_tile_item, root, attachToRoot, component);
  }

  @NonNull
  public static DatingTileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DatingTileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is created detached and without layout params from a
    // container.
    return ViewDataBinding.<DatingTileItemBinding>inflateInternal(inflater, R.layout.dating_tile_item, null, false, component);
  }

  public static DatingTileItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DatingTileItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the view can be matched to this layout before the result is cast.
    return (DatingTileItemBinding)bind(component, view, R.layout.dating_tile_item);
  }
}
