/*
 * Holds the four named views of list_item_gp_product (buy button, title, description and modifier)
 * plus three bindable values: an int visibility for the whole item, an enabled flag and a
 * GoogleProductViewModel. The setters are abstract and are implemented in
 * ListItemGpProductBindingImpl, which turns them into view updates. The static inflate and bind
 * methods create or attach a binding for this layout id, using DataBindingUtil's default component
 * when none is given.
 */
package com.gartavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavo.R;
import com.gartavo.billing.GoogleProductViewModel;

public abstract class ListItemGpProductBinding extends ViewDataBinding {
  /**
   * Public so callers can reach the buy button directly; the binding itself sets its click
   * listener from the view model.
   */
  @NonNull
  public final FrameLayout gpProductButtonBuy;

  @NonNull
  public final TextView gpProductDescription;

  @NonNull
  public final TextView gpProductModifier;

  @NonNull
  public final TextView gpProductTitle;

  /**
   * ListItemGpProductBindingImpl passes this straight to the root view's setVisibility, so it
   * takes the View visibility constants.
   */
  @Bindable
  protected int mFullVisibility;

  @Bindable
  protected boolean mIsEnabled;

  @Bindable
  protected GoogleProductViewModel mGpViewModel;

  /**
   * The subclass picks these views out of the array returned by mapBindings; _localFieldCount is
   * the number of observable slots it uses.
   */
  protected ListItemGpProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout gpProductButtonBuy, TextView gpProductDescription, TextView gpProductModifier,
      TextView gpProductTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gpProductButtonBuy = gpProductButtonBuy;
    this.gpProductDescription = gpProductDescription;
    this.gpProductModifier = gpProductModifier;
    this.gpProductTitle = gpProductTitle;
  }

  public abstract void setFullVisibility(int fullVisibility);

  public int getFullVisibility() {
    return mFullVisibility;
  }

  public abstract void setIsEnabled(boolean isEnabled);

  public boolean getIsEnabled() {
    return mIsEnabled;
  }

  /**
   * The implementation registers an observer on the view model, so its property changes refresh
   * the title, description and modifier views.
   */
  public abstract void setGpViewModel(@Nullable GoogleProductViewModel gpViewModel);

  @Nullable
  public GoogleProductViewModel getGpViewModel() {
    return mGpViewModel;
  }

  @NonNull
  public static ListItemGpProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ListItemGpProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Root supplies the layout params; the view is added to root only when attachToRoot is true.
    return ViewDataBinding.<ListItemGpProductBinding>inflateInternal(inflater, R.layout.list_item_gp_product, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemGpProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ListItemGpProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view gets no parent layout params and is returned unattached.
    return ViewDataBinding.<ListItemGpProductBinding>inflateInternal(inflater, R.layout.list_item_gp_product, null, false, component);
  }

  public static ListItemGpProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ListItemGpProductBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding ViewDataBinding returns for this layout id, so the view is expected to
    // come from list_item_gp_product.
    return (ListItemGpProductBinding)bind(component, view, R.layout.list_item_gp_product);
  }
}
