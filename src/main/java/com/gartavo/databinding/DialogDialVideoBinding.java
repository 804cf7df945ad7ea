/*
 * Abstract binding for the dialog_dial_video layout, holding a DialVideoViewModel; the static
 * inflate and bind helpers all pass through ViewDataBinding with R.layout.dialog_dial_video, and
 * the concrete subclass supplies setViewModel and the view updates.
 */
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
import com.gartavo.chat.DialVideoViewModel;

public abstract class DialogDialVideoBinding extends ViewDataBinding {
  @Bindable
  protected DialVideoViewModel mViewModel;

  protected DialogDialVideoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable DialVideoViewModel viewModel);

  @Nullable
  public DialVideoViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Overloads without a component argument fall back to DataBindingUtil's default component.
   */
  @NonNull
  public static DialogDialVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDialVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root, attaching it only when attachToRoot is true, and returns the
    // binding for the inflated views.
    return ViewDataBinding.<DialogDialVideoBinding>inflateInternal(inflater, R.layout.dialog_dial_video, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDialVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDialVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<DialogDialVideoBinding>inflateInternal(inflater, R.layout.dialog_dial_video, null, false, component);
  }

  @NonNull
  public static DialogDialVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDialVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast assumes that view came from dialog_dial_video.
    return (DialogDialVideoBinding)bind(component, view, R.layout.dialog_dial_video);
  }
}
