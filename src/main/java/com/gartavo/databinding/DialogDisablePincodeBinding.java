/*
 * Declares the binding for the dialog_disable_pincode layout. It exposes the cancel button, the
 * confirm button and the photo image as final fields and holds the DisablePincodeDialogViewModel
 * variable. Its static inflate and bind factories pass the layout id to ViewDataBinding, which
 * creates the matching implementation; setViewModel is left to that implementation.
 */
package com.gartavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavo.R;
import com.gartavo.security.DisablePincodeDialogViewModel;

public abstract class DialogDisablePincodeBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button okConfirmButton;

  @NonNull
  public final ImageView photo;

  /**
   * Set by the implementation's setViewModel; getViewModel returns it as is, which may be null.
   */
  @Bindable
  protected DisablePincodeDialogViewModel mViewModel;

  protected DialogDisablePincodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, Button okConfirmButton, ImageView photo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.okConfirmButton = okConfirmButton;
    this.photo = photo;
  }

  public abstract void setViewModel(@Nullable DisablePincodeDialogViewModel viewModel);

  @Nullable
  public DisablePincodeDialogViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent from DataBindingUtil, which may be null.
   */
  @NonNull
  public static DialogDisablePincodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDisablePincodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDisablePincodeBinding>inflateInternal(inflater, R.layout.dialog_disable_pincode, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDisablePincodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the returned root is attached to no container and the
   * caller must add it.
   */
  @NonNull
  @Deprecated
  public static DialogDisablePincodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogDisablePincodeBinding>inflateInternal(inflater, R.layout.dialog_disable_pincode, null, false, component);
  }

  @NonNull
  public static DialogDisablePincodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast expects view to be the root of an inflated dialog_disable_pincode layout.
   */
  @NonNull
  @Deprecated
  public static DialogDisablePincodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogDisablePincodeBinding)bind(component, view, R.layout.dialog_disable_pincode);
  }
}
