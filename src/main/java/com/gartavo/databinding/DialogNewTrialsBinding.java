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
import com.gartavo.newtrials.NewTrialsPopupViewModel;

public abstract class DialogNewTrialsBinding extends ViewDataBinding {
  @Bindable
  protected NewTrialsPopupViewModel mViewModel;

  protected DialogNewTrialsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable NewTrialsPopupViewModel viewModel);

  @Nullable
  public NewTrialsPopupViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogNewTrialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, DataBindingComponent, ViewGroup, boolean)
   */
  @NonNull
  @Deprecated
  public static DialogNewTrialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogNewTrialsBinding>inflateInternal(inflater, R.layout.dialog_new_trials, root, attachToRoot, component);
  }

  @NonNull
  public static DialogNewTrialsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, DataBindingComponent, boolean)
   */
  @NonNull
  @Deprecated
  public static DialogNewTrialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogNewTrialsBinding>inflateInternal(inflater, R.layout.dialog_new_trials, null, false, component);
  }

  public static DialogNewTrialsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(DataBindingComponent, View, int)
   */
  @Deprecated
  public static DialogNewTrialsBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogNewTrialsBinding)bind(component, view, R.layout.dialog_new_trials);
  }
}
