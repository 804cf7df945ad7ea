/*
 * Declares the views and the ChatMessageViewModel variable of the chat_item_attachment layout
 * binding, leaving setViewModel to a concrete subclass. Each static inflate and bind overload ends
 * in inflateInternal or the base bind with that layout resource, and uses DataBindingUtil's
 * default component when none is given. Callers reach the bound views through the public final
 * fields and the current model through getViewModel.
 */
package com.gartavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.gartavo.chat.ChatMessageViewModel;

public abstract class ChatItemAttachmentBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView iconLock;
    @NonNull
    public final android.widget.LinearLayout lockLayout;
    @NonNull
    public final android.widget.ImageView photo;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.FrameLayout thumbnalilView;
    /**
     * Stays null until a subclass's setViewModel stores a model; getViewModel returns whatever is
     * held here.
     */
    @Bindable
    protected ChatMessageViewModel mViewModel;

    /**
     * Takes the views already found in the inflated layout; _localFieldCount is the number of
     * observables the subclass tracks.
     */
    protected ChatItemAttachmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iconLock, android.widget.LinearLayout lockLayout
        , android.widget.ImageView photo, android.widget.ProgressBar progressBar
        , android.widget.FrameLayout thumbnalilView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconLock = iconLock;
        this.lockLayout = lockLayout;
        this.photo = photo;
        this.progressBar = progressBar;
        this.thumbnalilView = thumbnalilView;
    }
    public abstract void setViewModel(@Nullable ChatMessageViewModel ViewModel);

    @Nullable
    public ChatMessageViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ChatItemAttachmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, the root is not added to parent.
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ChatItemAttachmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ChatItemAttachmentBinding>inflateInternal(inflater, com.gartavo.R.layout.chat_item_attachment, parent, attachToParent, component);
    }
    @NonNull
    public static ChatItemAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ChatItemAttachmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is passed, so the root is inflated on its own and not attached.
        return androidx.databinding.ViewDataBinding.<ChatItemAttachmentBinding>inflateInternal(inflater, com.gartavo.R.layout.chat_item_attachment, null, false, component);
    }
    public static ChatItemAttachmentBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ChatItemAttachmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects view to be the root of a chat_item_attachment layout, since the result is cast
        // to this type.
        return (ChatItemAttachmentBinding)bind(component, view, com.gartavo.R.layout.chat_item_attachment);
    }
}
