/*
 * Declares the binding type for the dialog_photo_gallery layout: it exposes that layout's views as
 * final fields and holds the bindable PhotoGalleryViewModel. The static inflate methods inflate
 * the layout, and bind attaches to an existing view; both go through ViewDataBinding to get the
 * concrete binding. The shorter overloads fill in the default component from DataBindingUtil.
 * Setting the view model is left to subclasses, and getViewModel returns whatever they stored in
 * mViewModel.
 */
package com.gartavo.databinding;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavo.R;
import com.gartavo.chat.PhotoGalleryViewModel;

public abstract class DialogPhotoGalleryBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar attachmentProgressBar;

  @NonNull
  public final Button buttonDismissUnlock;

  @NonNull
  public final Button buttonUnlock;

  @NonNull
  public final ImageView iconLockBlack;

  @NonNull
  public final TextView lblCount;

  @NonNull
  public final FrameLayout lblCountFrame;

  @NonNull
  public final TextView lblPrice;

  @NonNull
  public final TextView lblUnlock;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout unlockView;

  @NonNull
  public final ViewPager viewpager;

  @Bindable
  protected PhotoGalleryViewModel mViewModel;

  /**
   * The views come from the subclass after it maps the layout; _localFieldCount is the number of
   * observer slots it needs.
   */
  protected DialogPhotoGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar attachmentProgressBar, Button buttonDismissUnlock, Button buttonUnlock,
      ImageView iconLockBlack, TextView lblCount, FrameLayout lblCountFrame, TextView lblPrice,
      TextView lblUnlock, ProgressBar progressBar, LinearLayout unlockView, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachmentProgressBar = attachmentProgressBar;
    this.buttonDismissUnlock = buttonDismissUnlock;
    this.buttonUnlock = buttonUnlock;
    this.iconLockBlack = iconLockBlack;
    this.lblCount = lblCount;
    this.lblCountFrame = lblCountFrame;
    this.lblPrice = lblPrice;
    this.lblUnlock = lblUnlock;
    this.progressBar = progressBar;
    this.unlockView = unlockView;
    this.viewpager = viewpager;
  }

  public abstract void setViewModel(@Nullable PhotoGalleryViewModel viewModel);

  @Nullable
  public PhotoGalleryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogPhotoGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through unchanged and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPhotoGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPhotoGalleryBinding>inflateInternal(inflater, R.layout.dialog_photo_gallery, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPhotoGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPhotoGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and does not attach, so the caller must place the returned root view itself.
    return ViewDataBinding.<DialogPhotoGalleryBinding>inflateInternal(inflater, R.layout.dialog_photo_gallery, null, false, component);
  }

  public static DialogPhotoGalleryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPhotoGalleryBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the view under dialog_photo_gallery's layout id; the cast relies on
    // that layout producing this binding type.
    return (DialogPhotoGalleryBinding)bind(component, view, R.layout.dialog_photo_gallery);
  }
}
