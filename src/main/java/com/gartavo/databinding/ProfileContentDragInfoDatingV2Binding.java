/*
 * Declares the typed holder for the profile_content_drag_info_dating_v2 layout: nine view
 * references fixed at construction and one bindable ProfileFragmentUserViewModel. Every inflate
 * and bind factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that
 * layout id and casts the result. Callers therefore get the concrete subclass the data binding
 * library picks, and that subclass implements setViewModel and decides how the model drives the
 * views. Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.gartavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavo.R;
import com.gartavo.profile.ProfileFragmentUserViewModel;

public abstract class ProfileContentDragInfoDatingV2Binding extends ViewDataBinding {

  @NonNull
  public final TextView ageText;

  @NonNull
  public final TextView geoText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView photosCount;

  @NonNull
  public final LinearLayout profileDatingDragNameHolder;

  @NonNull
  public final View profileHeartBtn;

  @NonNull
  public final View profilePhotosCount;

  @NonNull
  public final View profileVideoPresent;

  @NonNull
  public final TextView videosCount;

  /**
   * Written by the subclass's setViewModel and returned unchanged by getViewModel. It stays null
   * until a model is assigned.
   */
  @Bindable
  protected ProfileFragmentUserViewModel mViewModel;

  /**
   * _localFieldCount is the number of observation slots the subclass reserves for change tracking.
   * The view arguments are stored as given, with no null checks.
   */
  protected ProfileContentDragInfoDatingV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView ageText, TextView geoText, TextView nameText,
      TextView photosCount, LinearLayout profileDatingDragNameHolder, View profileHeartBtn,
      View profilePhotosCount, View profileVideoPresent, TextView videosCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ageText = ageText;
    this.geoText = geoText;
    this.nameText = nameText;
    this.photosCount = photosCount;
    this.profileDatingDragNameHolder = profileDatingDragNameHolder;
    this.profileHeartBtn = profileHeartBtn;
    this.profilePhotosCount = profilePhotosCount;
    this.profileVideoPresent = profileVideoPresent;
    this.videosCount = videosCount;
  }

  public abstract void setViewModel(@Nullable ProfileFragmentUserViewModel viewModel);

  @Nullable
  public ProfileFragmentUserViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ProfileContentDragInfoDatingV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileContentDragInfoDatingV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ((ProfileContentDragInfoDatingV2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.profile_content_drag_info_dating_v2, null, false, component));
  }

  @NonNull
  public static ProfileContentDragInfoDatingV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent with attachToRoot false gives the root the parent's layout params but
    // leaves attaching it to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileContentDragInfoDatingV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ((ProfileContentDragInfoDatingV2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.profile_content_drag_info_dating_v2, root, attachToRoot, component));
  }

  /**
   * Wraps a view that was already inflated from this layout, using the default component.
   */
  public static ProfileContentDragInfoDatingV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileContentDragInfoDatingV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    return (ProfileContentDragInfoDatingV2Binding)bind(component, view, R.layout.profile_content_drag_info_dating_v2);
  }
}
