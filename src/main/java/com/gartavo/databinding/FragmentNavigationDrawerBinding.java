/*
 * Typed binding for fragment_navigation_drawer that exposes the menu RecyclerView and holds a
 * bindable NavigationDrawerViewModel. Its static inflate and bind overloads fetch the default
 * component when none is given and forward to the ones that take it. All of them end in
 * inflateInternal or the base bind with R.layout.fragment_navigation_drawer.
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
 * Binding for fragment_navigation_drawer: the menu list and the included top-up holder, which gets the NavigationDrawerViewModel.
 */
public abstract class FragmentNavigationDrawerBinding extends ViewDataBinding {
  /**
   * Only the menu list is exposed here; the included top-up holder is kept private in
   * FragmentNavigationDrawerBindingImpl.
   */
  @NonNull
  public final android.support.v7.widget.RecyclerView navigationMenuList;
  // variables
  @Nullable
  @Bindable
  protected com.gartavo.navigation.NavigationDrawerViewModel mViewModel;

  /**
   * _localFieldCount is passed straight through; FragmentNavigationDrawerBindingImpl passes 0
   * because it registers no observables.
   */
  protected FragmentNavigationDrawerBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount,
      android.support.v7.widget.RecyclerView navigationMenuList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigationMenuList = navigationMenuList;
  }

  /**
   * Plain getter; returns null until a view model is set.
   */
  @Nullable
  public com.gartavo.navigation.NavigationDrawerViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * FragmentNavigationDrawerBindingImpl stores the value and hands it to the included holder on
   * the next binding pass.
   */
  public abstract void setViewModel(@Nullable com.gartavo.navigation.NavigationDrawerViewModel viewModel);

  @NonNull
  public static FragmentNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNavigationDrawerBinding>inflateInternal(inflater, R.layout.fragment_navigation_drawer, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentNavigationDrawerBinding>inflateInternal(inflater, R.layout.fragment_navigation_drawer, null, false, component);
  }
  @NonNull
  public static FragmentNavigationDrawerBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentNavigationDrawerBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a view inflated from fragment_navigation_drawer.
    return (FragmentNavigationDrawerBinding)bind(component, view, R.layout.fragment_navigation_drawer);
  }
}
