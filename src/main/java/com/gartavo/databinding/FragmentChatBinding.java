/*
 * Holds typed references to the views of the fragment_chat layout and the ChatViewModel bound to
 * them. Callers get an instance from an inflate overload, which creates the layout's views, or
 * from bind, which wraps a view tree that already exists. Each path ends in a ViewDataBinding
 * helper keyed by R.layout.fragment_chat. The view references are fixed once the constructor runs.
 * The view model is set later through setViewModel, whose body a concrete subclass supplies, and
 * is read back through getViewModel.
 */
package com.gartavo.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavo.R;
import com.gartavo.chat.ChatViewModel;

public abstract class FragmentChatBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout attachmentView;

  @NonNull
  public final TextView chatCostText;

  @NonNull
  public final RecyclerView messagesListView;

  @NonNull
  public final LinearLayout securedChat;

  @NonNull
  public final ImageView securedChatIcon;

  @NonNull
  public final ImageButton sendAttachmentButton;

  @NonNull
  public final ImageButton sendMessageButton;

  @NonNull
  public final LinearLayout textMessageView;

  /**
   * getViewModel reads this field and a subclass's setViewModel writes it; like any Java field it
   * starts as null until assigned.
   */
  @Bindable
  protected ChatViewModel mViewModel;

  /**
   * The caller passes in views it has already located. _localFieldCount goes to ViewDataBinding
   * and sets how many observable slots this binding can watch.
   */
  protected FragmentChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout attachmentView, TextView chatCostText, RecyclerView messagesListView,
      LinearLayout securedChat, ImageView securedChatIcon, ImageButton sendAttachmentButton,
      ImageButton sendMessageButton, LinearLayout textMessageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachmentView = attachmentView;
    this.chatCostText = chatCostText;
    this.messagesListView = messagesListView;
    this.securedChat = securedChat;
    this.securedChatIcon = securedChatIcon;
    this.sendAttachmentButton = sendAttachmentButton;
    this.sendMessageButton = sendMessageButton;
    this.textMessageView = textMessageView;
  }

  /**
   * Abstract, so storing the model in mViewModel and refreshing the views is left to the concrete
   * binding.
   */
  public abstract void setViewModel(@Nullable ChatViewModel viewModel);

  @Nullable
  public ChatViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default binding component, then hands the work to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChatBinding>inflateInternal(inflater, R.layout.fragment_chat, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, because the two-argument overload passes a null root and false
    // for attachToRoot.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChatBinding>inflateInternal(inflater, R.layout.fragment_chat, null, false, component);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View view) {
    // Wraps a fragment_chat view tree that is already inflated, using the default component,
    // instead of creating new views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentChatBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentChatBinding)bind(component, view, R.layout.fragment_chat);
  }
}
