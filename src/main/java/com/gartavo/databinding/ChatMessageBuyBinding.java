/*
 * Base type for the chat_message_buy layout binding. It exposes three of the layout's views as
 * public fields, holds a ChatPurchaseViewModel variable, and offers static factories that inflate
 * the layout or bind an existing view of it. Subclasses pass in the three views and implement
 * setViewModel.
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

public abstract class ChatMessageBuyBinding extends ViewDataBinding {
    /**
     * These three views are handed over by the subclass constructor and never change after
     * construction.
     */
    @NonNull
    public final android.widget.Button chatMessageBuyBtn;
    @NonNull
    public final android.widget.LinearLayout chatMessageBuyContainer;
    @NonNull
    public final android.widget.TextView chatPurchaseUserName;

    /**
     * Read by getViewModel, which may return null before setViewModel is called.
     */
    @Bindable
    protected com.gartavo.chat.ChatPurchaseViewModel mViewModel;

    /**
     * _localFieldCount is passed through to ViewDataBinding, and the three views are stored as
     * given.
     */
    protected ChatMessageBuyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button chatMessageBuyBtn, android.widget.LinearLayout chatMessageBuyContainer, android.widget.TextView chatPurchaseUserName) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.chatMessageBuyBtn = chatMessageBuyBtn;
        this.chatMessageBuyContainer = chatMessageBuyContainer;
        this.chatPurchaseUserName = chatPurchaseUserName;
    }
    public abstract void setViewModel(@Nullable com.gartavo.chat.ChatPurchaseViewModel ViewModel);

    @Nullable
    public com.gartavo.chat.ChatPurchaseViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ChatMessageBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChatMessageBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on inflateInternal returning a binding for R.layout.chat_message_buy.
        return (ChatMessageBuyBinding)inflateInternal(inflater, R.layout.chat_message_buy, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ChatMessageBuyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChatMessageBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false, the root is inflated but not attached.
        return (ChatMessageBuyBinding)inflateInternal(inflater, R.layout.chat_message_buy, null, false, bindingComponent);
    }

    @NonNull
    public static ChatMessageBuyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChatMessageBuyBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view already inflated from chat_message_buy instead of inflating a new one.
        return (ChatMessageBuyBinding)bind(bindingComponent, view, R.layout.chat_message_buy);
    }
}
