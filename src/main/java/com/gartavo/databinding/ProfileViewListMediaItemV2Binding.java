/*
 * Abstract binding for the profile_view_list_media_item_v2 layout, holding a
 * ProfileListMediaItemV2ViewModel that subclasses push to the views through setViewModel. The
 * static inflate and bind overloads without a component delegate to the ones taking one, passing
 * DataBindingUtil's default component.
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
import com.gartavo.profile.ProfileListMediaItemV2ViewModel;

public abstract class ProfileViewListMediaItemV2Binding extends ViewDataBinding {

  @Bindable
  protected ProfileListMediaItemV2ViewModel mViewModel;
  protected ProfileViewListMediaItemV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // _localFieldCount is the number of observable slots the concrete subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
  }
  public abstract void setViewModel(@Nullable ProfileListMediaItemV2ViewModel viewModel);

  @Nullable
  public ProfileListMediaItemV2ViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ProfileViewListMediaItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root; with false, root is used only
    // for layout parameters.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ProfileViewListMediaItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The cast holds because inflateInternal builds the binding class registered for this layout.
    return (ProfileViewListMediaItemV2Binding)androidx.databinding.ViewDataBinding.<ProfileViewListMediaItemV2Binding>inflateInternal(inflater, R.layout.profile_view_list_media_item_v2, root, attachToRoot, component);
  }
  @NonNull
  public static ProfileViewListMediaItemV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ProfileViewListMediaItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned view has no parent and is not attached
    // anywhere.
    return (ProfileViewListMediaItemV2Binding)androidx.databinding.ViewDataBinding.<ProfileViewListMediaItemV2Binding>inflateInternal(inflater, R.layout.profile_view_list_media_item_v2, null, false, component);
  }
  @NonNull
  public static ProfileViewListMediaItemV2Binding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ProfileViewListMediaItemV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Works on a view already inflated from this layout, not on a fresh inflation.
    return (ProfileViewListMediaItemV2Binding)bind(component, view, R.layout.profile_view_list_media_item_v2);
  }
}
