/*
 * Base type for the gift_item binding, holding the gift button view and a GiftItemViewModel. Its
 * static inflate and bind methods create an instance, or attach one to an existing view, through
 * the data binding library, and a subclass supplies setViewModel.
 */
package com.gartavo.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.gartavo.R;
import com.gartavo.chat.GiftItemViewModel;

public abstract class GiftItemBinding extends ViewDataBinding {


    // views
    public final ImageView giftButton;
    // variables
    @Bindable
    protected GiftItemViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass registers.
     */
    protected GiftItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView giftButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.giftButton = giftButton;
    }
    /**
     * Implementations store the model in mViewModel and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable GiftItemViewModel ViewModel);

    @Nullable
    public GiftItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static GiftItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in the default component from DataBindingUtil before inflating.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GiftItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @NonNull Object component) {
        // root may be null; attachToRoot decides whether the inflated tree is added to it.
        return ViewDataBinding.<GiftItemBinding>inflateInternal(inflater, R.layout.gift_item, root, attachToRoot, component);
    }
    @NonNull
    public static GiftItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GiftItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @NonNull Object component) {
        return ViewDataBinding.<GiftItemBinding>inflateInternal(inflater, R.layout.gift_item, null, false, component);
    }
    @NonNull
    public static GiftItemBinding bind(@NonNull android.view.View view) {
        // Wraps a view already inflated from gift_item instead of inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GiftItemBinding bind(@NonNull android.view.View view, @NonNull Object component) {
        return (GiftItemBinding)bind(component, view, R.layout.gift_item);
    }
}
