/*
 * Typed binding for fragment_profile_v2 that exposes two buttons, the profile info list and the
 * start-chat container, plus a bindable ProfileFragmentUserViewModel, the same view model type the
 * fragment_profile binding holds. Creation goes through the static inflate and bind overloads.
 * These fetch DataBindingUtil's default component when none is given and use
 * R.layout.fragment_profile_v2.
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
 * Binding for fragment_profile_v2: another user's profile with chat and video-call buttons.
 */
public abstract class FragmentProfileV2Binding extends ViewDataBinding {
  /**
   * All four views are public final fields set once by the constructor.
   */
  @NonNull
  public final android.widget.Button dialVideo;
  /**
   * A RecyclerView shows no rows until the caller gives it a layout manager and an adapter.
   */
  @NonNull
  public final android.support.v7.widget.RecyclerView profileInfoList;
  @NonNull
  public final android.widget.FrameLayout profileStartChatContainer;
  @NonNull
  public final android.widget.Button startChat;
  // variables
  @Nullable
  @Bindable
  protected com.gartavo.profile.ProfileFragmentUserViewModel mViewModel;

  /**
   * Views come in alphabetical order of field name; dialVideo and startChat are both Buttons, so
   * swapping them would compile but wire the wrong button.
   */
  protected FragmentProfileV2Binding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount,
      android.widget.Button dialVideo,
      android.support.v7.widget.RecyclerView profileInfoList,
      android.widget.FrameLayout profileStartChatContainer,
      android.widget.Button startChat) {
    // The base class receives the root and the observable slot count before any view is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.dialVideo = dialVideo;
    this.profileInfoList = profileInfoList;
    this.profileStartChatContainer = profileStartChatContainer;
    this.startChat = startChat;
  }

  /**
   * Returns the last value given to setViewModel, or null before any call.
   */
  @Nullable
  public com.gartavo.profile.ProfileFragmentUserViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Left abstract; this class never writes mViewModel itself.
   */
  public abstract void setViewModel(@Nullable com.gartavo.profile.ProfileFragmentUserViewModel viewModel);

  @NonNull
  public static FragmentProfileV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentProfileV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileV2Binding>inflateInternal(inflater, R.layout.fragment_profile_v2, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentProfileV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentProfileV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileV2Binding>inflateInternal(inflater, R.layout.fragment_profile_v2, null, false, component);
  }
  @NonNull
  public static FragmentProfileV2Binding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentProfileV2Binding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a view inflated from fragment_profile_v2.
    return (FragmentProfileV2Binding)bind(component, view, R.layout.fragment_profile_v2);
  }
}
