/*
 * Exposes the chat input panel's attachment button, gift button and message field, together with
 * the ChatViewModel assigned through setViewModel. Instances come from inflate, which creates the
 * views from chat_input_panel, or from bind, which wraps an existing view. Both paths go through
 * ViewDataBinding, which constructs the subclass and fills the final view fields.
 */
package com.gartavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavo.R;
import com.gartavo.chat.ChatViewModel;

public abstract class ChatInputPanelBinding extends ViewDataBinding {
  /**
   * Assigned by the subclass's setViewModel and read back by getViewModel; null until a model is
   * set.
   */
  @Bindable
  protected ChatViewModel mViewModel;

  public final ImageView attachmentButton;

  public final ImageView giftButton;

  public final EditText messageEditText;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass tracks.
   */
  protected ChatInputPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView attachmentButton, ImageView giftButton, EditText messageEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachmentButton = attachmentButton;
    this.giftButton = giftButton;
    this.messageEditText = messageEditText;
  }

  public abstract void setViewModel(@Nullable ChatViewModel viewModel);

  @Nullable
  public ChatViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with no parent and without attaching, using the default binding component.
   */
  public static ChatInputPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ChatInputPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatInputPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast relies on inflateInternal creating the binding registered for
    // R.layout.chat_input_panel.
    return (ChatInputPanelBinding)ViewDataBinding.inflateInternal(inflater, R.layout.chat_input_panel, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  public static ChatInputPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ChatInputPanelBinding)ViewDataBinding.inflateInternal(inflater, R.layout.chat_input_panel, null, false, bindingComponent);
  }

  /**
   * The view must be the root of a chat_input_panel layout, because the lookup uses that layout
   * id.
   */
  public static ChatInputPanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatInputPanelBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ChatInputPanelBinding)bind(bindingComponent, view, R.layout.chat_input_panel);
  }
}
