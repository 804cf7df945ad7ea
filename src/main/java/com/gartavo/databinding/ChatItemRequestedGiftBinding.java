/*
 * Declares the binding type for the chat_item_requested_gift layout. It holds a bindable
 * ChatMessageViewModel that a concrete subclass applies through setViewModel, and offers static
 * factories that either inflate that layout or bind an already inflated view. The shorter
 * overloads pass DataBindingUtil's default component to the deprecated ones, which do the work
 * through ViewDataBinding.
 */
package com.gartavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavo.R;
import com.gartavo.chat.ChatMessageViewModel;

public abstract class ChatItemRequestedGiftBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected ChatMessageViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass watches.
     */
    protected ChatItemRequestedGiftBinding(
            Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations store the model and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable ChatMessageViewModel ViewModel);

    @Nullable
    public ChatMessageViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ChatItemRequestedGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChatItemRequestedGiftBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, for callers that add the view later.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ChatItemRequestedGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on the layout resource mapping to this binding type.
        return ((ChatItemRequestedGiftBinding) ViewDataBinding.inflateInternal(inflater, R.layout.chat_item_requested_gift, root, attachToRoot, component));
    }
    @NonNull
    @Deprecated
    public static ChatItemRequestedGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ((ChatItemRequestedGiftBinding) ViewDataBinding.inflateInternal(inflater, R.layout.chat_item_requested_gift, null, false, component));
    }
    public static ChatItemRequestedGiftBinding bind(@NonNull View view) {
        // Binds an existing view of this layout with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ChatItemRequestedGiftBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id is passed so the base class binds the view as this layout.
        return (ChatItemRequestedGiftBinding) bind(component, view, R.layout.chat_item_requested_gift);
    }
}
