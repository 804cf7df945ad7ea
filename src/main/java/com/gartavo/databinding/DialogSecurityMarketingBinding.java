/*
 * Declares the binding type for the security marketing dialog layout: it exposes the confirm
 * button, the photo view and the bindable view model, and leaves setViewModel to a subclass. The
 * static inflate methods create it from R.layout.dialog_security_marketing and bind attaches it to
 * an existing view; the overloads without a component use DataBindingUtil's default component.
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
import com.gartavo.security.SecurityMarketingDialogViewModel;

public abstract class DialogSecurityMarketingBinding extends ViewDataBinding {
  @NonNull
  public final Button okConfirmButton;

  @NonNull
  public final ImageView photo;

  @Bindable
  protected SecurityMarketingDialogViewModel mViewModel;

  /**
   * _localFieldCount is passed to the base class as the number of observable registrations the
   * subclass will use.
   */
  protected DialogSecurityMarketingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button okConfirmButton, ImageView photo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.okConfirmButton = okConfirmButton;
    this.photo = photo;
  }

  public abstract void setViewModel(@Nullable SecurityMarketingDialogViewModel viewModel);

  @Nullable
  public SecurityMarketingDialogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogSecurityMarketingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the view is inflated against root's layout params but not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSecurityMarketingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSecurityMarketingBinding>inflateInternal(inflater, R.layout.dialog_security_marketing, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSecurityMarketingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSecurityMarketingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<DialogSecurityMarketingBinding>inflateInternal(inflater, R.layout.dialog_security_marketing, null, false, component);
  }

  public static DialogSecurityMarketingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSecurityMarketingBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view tree under this layout id and casts the result to this binding type.
    return (DialogSecurityMarketingBinding)bind(component, view, R.layout.dialog_security_marketing);
  }
}
