/*
 * Typed binding for fragment_profile that exposes its eight views with ids and a bindable
 * ProfileFragmentUserViewModel. The inflate and bind overloads without a component argument fetch
 * DataBindingUtil's default component and forward to the ones that take it, so every way of
 * creating the binding uses R.layout.fragment_profile.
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
 * Binding for fragment_profile (the own profile): photo pager, user info views and the info list sheet.
 */
public abstract class FragmentProfileBinding extends ViewDataBinding {
  /**
   * Fields are public, final and assigned only in the constructor; nothing in the binding writes
   * their contents, so callers set text and visibility directly.
   */
  @NonNull
  public final android.widget.TextView ageText;
  @NonNull
  public final android.widget.TextView geoText;
  @NonNull
  public final android.widget.TextView nameText;
  @NonNull
  public final android.widget.TextView photosCount;
  /**
   * A RecyclerView shows no rows until the caller gives it a layout manager and an adapter.
   */
  @NonNull
  public final android.support.v7.widget.RecyclerView profileInfoList;
  @NonNull
  public final com.gartavo.widget.LockableViewPager profilePhotoPager;
  @NonNull
  public final android.widget.LinearLayout profileVideoPresent;
  @NonNull
  public final android.widget.TextView videosCount;
  // variables
  @Nullable
  @Bindable
  protected com.gartavo.profile.ProfileFragmentUserViewModel mViewModel;

  /**
   * Views are taken in alphabetical order of field name; several are TextViews, so swapping two
   * would compile yet put text in the wrong place.
   */
  protected FragmentProfileBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount,
      android.widget.TextView ageText,
      android.widget.TextView geoText,
      android.widget.TextView nameText,
      android.widget.TextView photosCount,
      android.support.v7.widget.RecyclerView profileInfoList,
      com.gartavo.widget.LockableViewPager profilePhotoPager,
      android.widget.LinearLayout profileVideoPresent,
      android.widget.TextView videosCount) {
    // Base constructor first; FragmentProfileBindingImpl passes 1 observable slot, for the view
    // model.
    super(_bindingComponent, _root, _localFieldCount);
    this.ageText = ageText;
    this.geoText = geoText;
    this.nameText = nameText;
    this.photosCount = photosCount;
    this.profileInfoList = profileInfoList;
    this.profilePhotoPager = profilePhotoPager;
    this.profileVideoPresent = profileVideoPresent;
    this.videosCount = videosCount;
  }

  /**
   * Returns the last value given to setViewModel, or null.
   */
  @Nullable
  public com.gartavo.profile.ProfileFragmentUserViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * FragmentProfileBindingImpl also registers the value as an observed object, so change events
   * can trigger a rebind.
   */
  public abstract void setViewModel(@Nullable com.gartavo.profile.ProfileFragmentUserViewModel viewModel);

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
  }
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a view inflated from fragment_profile.
    return (FragmentProfileBinding)bind(component, view, R.layout.fragment_profile);
  }
}
