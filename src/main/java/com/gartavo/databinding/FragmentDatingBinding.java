/*
 * Holds typed references to the views of the fragment_dating layout and the DatingViewModel bound
 * to them. Those views are a SwipeFlingAdapterView for swipe cards, two buttons and an invite
 * container. The inflate overloads create the views and bind wraps an existing tree, and each ends
 * in a ViewDataBinding helper keyed by R.layout.fragment_dating. The view references are fixed at
 * construction, while the view model is set later through the abstract setViewModel and read back
 * through getViewModel.
 */
package com.gartavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavo.R;
import com.gartavo.dating.DatingViewModel;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;

public abstract class FragmentDatingBinding extends ViewDataBinding {
  @NonNull
  public final SwipeFlingAdapterView datingSwipeCards;

  @NonNull
  public final Button dialVideo;

  @NonNull
  public final FrameLayout inviteContainer;

  @NonNull
  public final Button startChat;

  /**
   * Stays null until a subclass's setViewModel assigns it; getViewModel returns it as it is.
   */
  @Bindable
  protected DatingViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding and sets how many observables this binding can listen
   * to.
   */
  protected FragmentDatingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeFlingAdapterView datingSwipeCards, Button dialVideo, FrameLayout inviteContainer,
      Button startChat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.datingSwipeCards = datingSwipeCards;
    this.dialVideo = dialVideo;
    this.inviteContainer = inviteContainer;
    this.startChat = startChat;
  }

  public abstract void setViewModel(@Nullable DatingViewModel viewModel);

  @Nullable
  public DatingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default binding component, then the four-argument overload does the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentDatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDatingBinding>inflateInternal(inflater, R.layout.fragment_dating, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, because the two-argument overload uses a null root and false for
    // attachToRoot.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentDatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDatingBinding>inflateInternal(inflater, R.layout.fragment_dating, null, false, component);
  }

  @NonNull
  public static FragmentDatingBinding bind(@NonNull View view) {
    // Binds an existing fragment_dating view tree with the default component instead of inflating
    // a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentDatingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDatingBinding)bind(component, view, R.layout.fragment_dating);
  }
}
