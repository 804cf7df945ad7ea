/*
 * Base type for the gif_list_item binding. It holds the spinner, the GIF image, the item frame and
 * the GifViewModel. Its static inflate and bind methods create an instance, or attach one to an
 * existing view, through the data binding library. A subclass supplies setViewModel and the
 * binding logic.
 */
package com.gartavo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.gartavo.R;
import com.gartavo.chat.GifViewModel;

public abstract class GifListItemBinding extends ViewDataBinding {


    // views
    public final ProgressBar gifProgressBar;
    public final ImageView gifView;
    public final FrameLayout itemFrame;
    // variables
    @Bindable
    protected GifViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass registers.
     */
    protected GifListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar gifProgressBar
        , ImageView gifView
        , FrameLayout itemFrame
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gifProgressBar = gifProgressBar;
        this.gifView = gifView;
        this.itemFrame = itemFrame;
    }
    /**
     * Implementations store the model in mViewModel and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable GifViewModel ViewModel);

    @Nullable
    public GifViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static GifListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in the default component from DataBindingUtil, then delegates to the overload that
        // inflates.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GifListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @NonNull Object component) {
        // root may be null; attachToRoot decides whether the inflated tree is added to it.
        return ViewDataBinding.<GifListItemBinding>inflateInternal(inflater, R.layout.gif_list_item, root, attachToRoot, component);
    }
    @NonNull
    public static GifListItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GifListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @NonNull Object component) {
        return ViewDataBinding.<GifListItemBinding>inflateInternal(inflater, R.layout.gif_list_item, null, false, component);
    }
    @NonNull
    public static GifListItemBinding bind(@NonNull android.view.View view) {
        // Wraps a view already inflated from gif_list_item instead of inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GifListItemBinding bind(@NonNull android.view.View view, @NonNull Object component) {
        return (GifListItemBinding)bind(component, view, R.layout.gif_list_item);
    }
}
