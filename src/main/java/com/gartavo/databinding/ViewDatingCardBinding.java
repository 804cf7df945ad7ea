/*
 * Abstract binding for the view_dating_card layout; it exposes seven of the layout's views as
 * public final fields and holds a DatingCardViewModel for a subclass to apply. The constructor
 * only stores the views its subclass passes in. The static inflate and bind factories reach
 * ViewDataBinding.inflateInternal or bind with R.layout.view_dating_card. Overloads without a
 * component use DataBindingUtil.getDefaultComponent(), and callers get an instance from a factory,
 * then call setViewModel.
 */
package com.gartavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavo.R;
import com.gartavo.widget.DatingCardViewModel;

public abstract class ViewDatingCardBinding extends ViewDataBinding {
  /**
   * The subclass's setViewModel writes this field and getViewModel returns it as is, so it is null
   * until a model is set.
   */
  @Bindable
  protected DatingCardViewModel mViewModel;

  @NonNull
  public final View btnDislike;

  @NonNull
  public final View btnLike;

  @NonNull
  public final View btnOpenProfile;

  @NonNull
  public final View btnPrevProfile;

  @NonNull
  public final LinearLayout buttonHolder;

  @NonNull
  public final ImageView stampNo;

  @NonNull
  public final ImageView stampYes;

  protected ViewDatingCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View btnDislike, View btnLike, View btnOpenProfile, View btnPrevProfile,
      LinearLayout buttonHolder, ImageView stampNo, ImageView stampYes) {
    // _localFieldCount is the number of observable slots the subclass registers; the dating-card
    // subclass passes 2.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDislike = btnDislike;
    this.btnLike = btnLike;
    this.btnOpenProfile = btnOpenProfile;
    this.btnPrevProfile = btnPrevProfile;
    this.buttonHolder = buttonHolder;
    this.stampNo = stampNo;
    this.stampYes = stampYes;
  }

  public abstract void setViewModel(@Nullable DatingCardViewModel viewModel);

  @Nullable
  public DatingCardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewDatingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, supplying the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewDatingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewDatingCardBinding>inflateInternal(inflater, R.layout.view_dating_card, root, attachToRoot, component);
  }

  @NonNull
  public static ViewDatingCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewDatingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean the view comes back detached.
    return ViewDataBinding.<ViewDatingCardBinding>inflateInternal(inflater, R.layout.view_dating_card, null, false, component);
  }

  @NonNull
  public static ViewDatingCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewDatingCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from view_dating_card, whose layout id is passed
    // along so the matching binding is used.
    return (ViewDatingCardBinding)bind(component, view, R.layout.view_dating_card);
  }
}
