/*
 * Base type for the chat_item_trial layout binding: it holds the ChatMessageViewModel variable and
 * offers static factories that inflate the layout or bind an existing view of it. Subclasses
 * supply setViewModel, which must store the value in mViewModel.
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

public abstract class ChatItemTrialBinding extends ViewDataBinding {

    /**
     * Read by getViewModel; subclasses assign it in setViewModel.
     */
    @Nullable
    @Bindable
    protected com.gartavo.chat.ChatMessageViewModel mViewModel;

    protected ChatItemTrialBinding(Object _bindingComponent, View _root, int _localFieldCount
) {
        super(_bindingComponent, _root, _localFieldCount
);
    }
    public abstract void setViewModel(@Nullable com.gartavo.chat.ChatMessageViewModel ViewModel);

    @Nullable
    public com.gartavo.chat.ChatMessageViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default binding component set on DataBindingUtil.
     */
    @NonNull
    public static ChatItemTrialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChatItemTrialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on inflateInternal returning a binding for R.layout.chat_item_trial.
        return (ChatItemTrialBinding)inflateInternal(inflater, R.layout.chat_item_trial, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ChatItemTrialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChatItemTrialBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false, the inflated root is not attached to any
        // parent.
        return (ChatItemTrialBinding)inflateInternal(inflater, R.layout.chat_item_trial, null, false, bindingComponent);
    }

    @NonNull
    public static ChatItemTrialBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChatItemTrialBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view already inflated from chat_item_trial instead of inflating a new one.
        return (ChatItemTrialBinding)bind(bindingComponent, view, R.layout.chat_item_trial);
    }
}
