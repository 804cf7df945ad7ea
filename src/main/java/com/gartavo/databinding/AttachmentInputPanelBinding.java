/*
 * Exposes the attachment panel's cancel button, progress bar and thumbnail, together with the
 * ChatViewModel that drives them. Callers get an instance through inflate, which creates the views
 * from attachment_input_panel, or through bind, which wraps views that already exist. Both paths
 * pass through ViewDataBinding, which constructs the concrete subclass that fills the view fields
 * and implements setViewModel.
 */
package com.gartavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavo.R;
import com.gartavo.chat.ChatViewModel;

public abstract class AttachmentInputPanelBinding extends ViewDataBinding {
  /**
   * Protected so that the subclass's setViewModel can assign it and executeBindings can read it;
   * it is null until a model is set.
   */
  @Bindable
  protected ChatViewModel mViewModel;

  public final ImageView attachmentCancelButton;

  public final ProgressBar attachmentProgressBar;

  public final ImageView attachmentThumbnail;

  /**
   * The view arguments are stored in final fields, so each binding keeps pointing at the same
   * three views.
   */
  protected AttachmentInputPanelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView attachmentCancelButton, ProgressBar attachmentProgressBar,
      ImageView attachmentThumbnail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachmentCancelButton = attachmentCancelButton;
    this.attachmentProgressBar = attachmentProgressBar;
    this.attachmentThumbnail = attachmentThumbnail;
  }

  public abstract void setViewModel(@Nullable ChatViewModel viewModel);

  @Nullable
  public ChatViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with no parent and without attaching, using the default binding component.
   */
  public static AttachmentInputPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The root parameter only matters for layout parameters unless attachToRoot is true.
   */
  public static AttachmentInputPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AttachmentInputPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (AttachmentInputPanelBinding)ViewDataBinding.inflateInternal(inflater, R.layout.attachment_input_panel, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  public static AttachmentInputPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (AttachmentInputPanelBinding)ViewDataBinding.inflateInternal(inflater, R.layout.attachment_input_panel, null, false, bindingComponent);
  }

  /**
   * The view passed in must be the root of an attachment_input_panel layout, because the lookup is
   * keyed by that layout id.
   */
  public static AttachmentInputPanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AttachmentInputPanelBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (AttachmentInputPanelBinding)bind(bindingComponent, view, R.layout.attachment_input_panel);
  }
}
