/*
 * Declares the binding for the dialog_gdpr layout. It exposes the layout's two buttons as final
 * fields and holds the GdprDialogViewModel variable, which subclasses set through setViewModel.
 * The static inflate and bind factories pass the dialog_gdpr layout id to ViewDataBinding, which
 * builds the matching implementation. The forms without a component argument use DataBindingUtil's
 * default component.
 */
package com.gartavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavo.R;
import com.gartavo.gdpr.GdprDialogViewModel;

public abstract class DialogGdprBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonDismissUnlock;

  @NonNull
  public final Button buttonUnlock;

  @Bindable
  protected GdprDialogViewModel mViewModel;

  /**
   * _localFieldCount is the number of observables a subclass may register; the button views come
   * from the subclass's mapped bindings array.
   */
  protected DialogGdprBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonDismissUnlock, Button buttonUnlock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonDismissUnlock = buttonDismissUnlock;
    this.buttonUnlock = buttonUnlock;
  }

  public abstract void setViewModel(@Nullable GdprDialogViewModel viewModel);

  @Nullable
  public GdprDialogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogGdprBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGdprBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogGdprBinding>inflateInternal(inflater, R.layout.dialog_gdpr, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGdprBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGdprBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attaching mean the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<DialogGdprBinding>inflateInternal(inflater, R.layout.dialog_gdpr, null, false, component);
  }

  @NonNull
  public static DialogGdprBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGdprBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of an inflated dialog_gdpr layout.
    return (DialogGdprBinding)bind(component, view, R.layout.dialog_gdpr);
  }
}
