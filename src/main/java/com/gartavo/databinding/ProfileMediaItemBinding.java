/*
 * Declares the binding for the profile_media_item layout, exposing a SquareRelativeLayout as
 * elementRootView together with a bindable ProfileMediaItemViewModel. The factories pass
 * R.layout.profile_media_item to ViewDataBinding.inflateInternal or ViewDataBinding.bind and cast
 * the result. The concrete class the data binding library picks provides setViewModel and the view
 * updates. Overloads without a component use DataBindingUtil.getDefaultComponent().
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
import com.gartavo.profile.ProfileMediaItemViewModel;
import com.gartavo.widget.SquareRelativeLayout;

public abstract class ProfileMediaItemBinding extends ViewDataBinding {

  @NonNull
  public final SquareRelativeLayout elementRootView;

  /**
   * Null until setViewModel runs; getViewModel hands it back as stored.
   */
  @Bindable
  protected ProfileMediaItemViewModel mViewModel;

  protected ProfileMediaItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SquareRelativeLayout elementRootView) {
    // _localFieldCount sizes the subclass's observation slots. elementRootView is stored as
    // passed.
    super(_bindingComponent, _root, _localFieldCount);
    this.elementRootView = elementRootView;
  }

  public abstract void setViewModel(@Nullable ProfileMediaItemViewModel viewModel);

  @Nullable
  public ProfileMediaItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ProfileMediaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileMediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is returned detached and without parent layout params.
    return ((ProfileMediaItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.profile_media_item, null, false, component));
  }

  @NonNull
  public static ProfileMediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileMediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a parent and attachToRoot false, the root takes the parent's layout params while
    // attachment is left to the caller.
    return ((ProfileMediaItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.profile_media_item, root, attachToRoot, component));
  }

  /**
   * Wraps a view already inflated from profile_media_item, using the default component; the result
   * is cast, not checked.
   */
  public static ProfileMediaItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileMediaItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ProfileMediaItemBinding)bind(component, view, R.layout.profile_media_item);
  }
}
