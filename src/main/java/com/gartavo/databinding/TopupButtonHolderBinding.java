/*
 * Declares the typed binding for the topup_button_holder layout. It holds public references to the
 * balance text view, the buy button and the holder layout, plus a NavigationDrawerViewModel
 * variable that a subclass must store through setViewModel. Each static inflate and bind method
 * passes the layout id to the ViewDataBinding helpers and casts the result, so callers get this
 * type without naming the implementation class. The overloads without a component use
 * DataBindingUtil's default component.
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

public abstract class TopupButtonHolderBinding extends ViewDataBinding {
  @NonNull
  public final com.gartavo.widget.BalanceTextView topupBalance;
  @NonNull
  public final android.widget.Button topupBtnBuy;
  @NonNull
  public final android.widget.LinearLayout topupHolder;
  // variables
  @Nullable
  @Bindable
  protected com.gartavo.navigation.NavigationDrawerViewModel mViewModel;

  /**
   * The three view references are final and are set only here. _localFieldCount is the number of
   * observables the subclass tracks.
   */
  protected TopupButtonHolderBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount,
      com.gartavo.widget.BalanceTextView topupBalance, android.widget.Button topupBtnBuy,
      android.widget.LinearLayout topupHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topupBalance = topupBalance;
    this.topupBtnBuy = topupBtnBuy;
    this.topupHolder = topupHolder;
  }

  //getters
  @Nullable
  public com.gartavo.navigation.NavigationDrawerViewModel getViewModel() {
    return mViewModel;
  }

  //setters
  public abstract void setViewModel(@Nullable com.gartavo.navigation.NavigationDrawerViewModel ViewModel);
  @NonNull
  public static TopupButtonHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true, the inflated layout is added to root. If it is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static TopupButtonHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (TopupButtonHolderBinding) inflateInternal(inflater, R.layout.topup_button_holder, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static TopupButtonHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static TopupButtonHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // With a null parent and attachToRoot false, the returned view is detached and gets no parent
    // layout parameters.
    return (TopupButtonHolderBinding) inflateInternal(inflater, R.layout.topup_button_holder, null, false, bindingComponent);
  }
  @NonNull
  public static TopupButtonHolderBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static TopupButtonHolderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds a view that is already inflated, using the topup_button_holder layout id, and casts
    // the binding to this type.
    return (TopupButtonHolderBinding)bind(bindingComponent, view, R.layout.topup_button_holder);
  }
}
