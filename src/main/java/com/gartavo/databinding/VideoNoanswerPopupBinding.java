/*
 * Declares the typed binding for the video_noanswer_popup layout. It exposes no view fields, only
 * a DialVideoViewModel variable that a subclass stores through setViewModel. Its inflate and bind
 * overloads pass that layout id to the ViewDataBinding helpers and cast the result. The overloads
 * without a component fall back to DataBindingUtil's default component.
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

public abstract class VideoNoanswerPopupBinding extends ViewDataBinding {
  // variables
  @Nullable
  @Bindable
  protected com.gartavo.chat.DialVideoViewModel mViewModel;

  /**
   * Only the root and the count of tracked observables reach the base class. The popup's views
   * stay private to the subclass.
   */
  protected VideoNoanswerPopupBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  //getters
  @Nullable
  public com.gartavo.chat.DialVideoViewModel getViewModel() {
    return mViewModel;
  }

  //setters
  public abstract void setViewModel(@Nullable com.gartavo.chat.DialVideoViewModel ViewModel);
  @NonNull
  public static VideoNoanswerPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static VideoNoanswerPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true, the popup is added to root. Otherwise root only supplies layout
    // parameters.
    return (VideoNoanswerPopupBinding) inflateInternal(inflater, R.layout.video_noanswer_popup, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static VideoNoanswerPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static VideoNoanswerPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Inflates with no parent, so the popup view is returned detached.
    return (VideoNoanswerPopupBinding) inflateInternal(inflater, R.layout.video_noanswer_popup, null, false, bindingComponent);
  }
  @NonNull
  public static VideoNoanswerPopupBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static VideoNoanswerPopupBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds an already inflated view using the video_noanswer_popup layout id and casts the
    // binding to this type.
    return (VideoNoanswerPopupBinding)bind(bindingComponent, view, R.layout.video_noanswer_popup);
  }
}
