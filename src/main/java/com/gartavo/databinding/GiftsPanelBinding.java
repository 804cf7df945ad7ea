/*
 * Declares the binding for the gifts panel layout: it holds the close button, gift button and
 * outer container as public view fields plus the bindable ChatViewModel, and leaves setViewModel
 * to the concrete subclass. The static inflate methods inflate layout gifts_panel and the bind
 * methods attach to an already inflated view; the overloads without a component pass
 * DataBindingUtil's default component.
 */
package com.gartavo.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class GiftsPanelBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button buttonClose;
    @NonNull
    public final android.widget.ImageView giftButton;
    @NonNull
    public final android.widget.FrameLayout profileStartChatContainer;
    @Bindable
    protected com.gartavo.chat.ChatViewModel mViewModel;

    protected GiftsPanelBinding(Object _bindingComponent, @NonNull android.view.View _root, int _localFieldCount
        , android.widget.Button buttonClose
        , android.widget.ImageView giftButton
        , android.widget.FrameLayout profileStartChatContainer
    ) {
        // The subclass supplies the number of observable slots it will register, and it is passed
        // straight on to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonClose = buttonClose;
        this.giftButton = giftButton;
        this.profileStartChatContainer = profileStartChatContainer;
    }
    public abstract void setViewModel(@Nullable com.gartavo.chat.ChatViewModel ViewModel);
    @Nullable
    public com.gartavo.chat.ChatViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static GiftsPanelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with the default component; with attachToRoot true the
        // inflated view is also added to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GiftsPanelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<GiftsPanelBinding>inflateInternal(inflater, com.gartavo.R.layout.gifts_panel, root, attachToRoot, component);
    }
    @NonNull
    public static GiftsPanelBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GiftsPanelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the root view is not attached and its XML layout
        // parameters are not resolved against any container.
        return androidx.databinding.ViewDataBinding.<GiftsPanelBinding>inflateInternal(inflater, com.gartavo.R.layout.gifts_panel, null, false, component);
    }
    public static GiftsPanelBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GiftsPanelBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // bind looks up the binding by the gifts_panel layout id; the cast holds only for a view
        // inflated from that layout.
        return (GiftsPanelBinding)bind(component, view, com.gartavo.R.layout.gifts_panel);
    }
}
