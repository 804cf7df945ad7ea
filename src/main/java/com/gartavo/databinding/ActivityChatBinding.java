/*
 * Binds the named views of the activity_chat layout to a ChatActivityViewModel. The static inflate
 * and bind factories pick a binding component and hand the layout resource to ViewDataBinding.
 * ViewDataBinding builds the concrete subclass, which passes the views it finds into the protected
 * constructor. The view fields stay fixed for the binding's life, but the view model can be
 * replaced through setViewModel, whose body is in the subclass.
 */
package com.gartavo.databinding;

import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavo.R;
import com.gartavo.chat.ChatActivityViewModel;

public abstract class ActivityChatBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setViewModel and returned by getViewModel; it stays null until a
   * model is set.
   */
  @Bindable
  protected ChatActivityViewModel mViewModel;

  public final LinearLayout actionBarTitlesContainer;

  public final FrameLayout chatFragmentBackContainer;

  public final FrameLayout chatFragmentContainer;

  public final FrameLayout localVideoViewContainer;

  public final TextView msgText;

  public final TextView nameText;

  public final ImageView photo;

  public final FrameLayout remoteVideoViewContainer;

  public final Toolbar toolbar;

  /**
   * _localFieldCount is the number of observable slots the subclass listens to; each view argument
   * is stored once and never reassigned.
   */
  protected ActivityChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionBarTitlesContainer, FrameLayout chatFragmentBackContainer,
      FrameLayout chatFragmentContainer, FrameLayout localVideoViewContainer, TextView msgText,
      TextView nameText, ImageView photo, FrameLayout remoteVideoViewContainer, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBarTitlesContainer = actionBarTitlesContainer;
    this.chatFragmentBackContainer = chatFragmentBackContainer;
    this.chatFragmentContainer = chatFragmentContainer;
    this.localVideoViewContainer = localVideoViewContainer;
    this.msgText = msgText;
    this.nameText = nameText;
    this.photo = photo;
    this.remoteVideoViewContainer = remoteVideoViewContainer;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable ChatActivityViewModel viewModel);

  @Nullable
  public ChatActivityViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component and delegates to the overload that inflates with no parent and does
   * not attach.
   */
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller must add the
   * returned root view itself.
   */
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds because inflateInternal creates the binding class registered for
    // R.layout.activity_chat.
    return (ActivityChatBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_chat, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivityChatBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_chat, null, false, bindingComponent);
  }

  /**
   * Wraps a view that is already inflated; the view must come from activity_chat, because the
   * lookup uses that layout id.
   */
  public static ActivityChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ActivityChatBinding)bind(bindingComponent, view, R.layout.activity_chat);
  }
}
