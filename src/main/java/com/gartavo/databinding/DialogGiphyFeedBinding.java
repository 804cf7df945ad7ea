/*
 * Holds the views of the dialog_giphy_feed layout and its GiphyFeedDialogViewModel variable. It
 * offers the static inflate and bind entry points that build a binding from that layout, while a
 * concrete subclass supplies setViewModel and the pushing of model values into the views.
 */
package com.gartavo.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.gartavo.R;
import com.gartavo.chat.GiphyFeedDialogViewModel;

public abstract class DialogGiphyFeedBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final RecyclerView gifList;
    @NonNull
    public final android.widget.ProgressBar gifSearchProgress;
    @NonNull
    public final android.widget.ImageView gifView;
    @NonNull
    public final android.widget.LinearLayout giphyFragmentWindow;
    @NonNull
    public final android.widget.FrameLayout itemFrame;
    @NonNull
    public final android.widget.EditText keywords;
    @NonNull
    public final android.widget.TextView lblNothingFound;
    /**
     * Written through setViewModel and returned by getViewModel; it is null until a model is set.
     */
    @Bindable
    protected GiphyFeedDialogViewModel mViewModel;

    protected DialogGiphyFeedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView gifList
        , android.widget.ProgressBar gifSearchProgress
        , android.widget.ImageView gifView
        , android.widget.LinearLayout giphyFragmentWindow
        , android.widget.FrameLayout itemFrame
        , android.widget.EditText keywords
        , android.widget.TextView lblNothingFound
    ) {
        // _localFieldCount tells the base class how many observable slots the subclass will watch.
        super(_bindingComponent, _root, _localFieldCount);
        this.gifList = gifList;
        this.gifSearchProgress = gifSearchProgress;
        this.gifView = gifView;
        this.giphyFragmentWindow = giphyFragmentWindow;
        this.itemFrame = itemFrame;
        this.keywords = keywords;
        this.lblNothingFound = lblNothingFound;
    }
    public abstract void setViewModel(@Nullable GiphyFeedDialogViewModel viewModel);
    @Nullable
    public GiphyFeedDialogViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DialogGiphyFeedBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Overloads without a component fall back to DataBindingUtil's default component. This
        // form passes root and attachToRoot through, so the inflated layout can be added to root
        // at once.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogGiphyFeedBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<DialogGiphyFeedBinding>inflateInternal(inflater, R.layout.dialog_giphy_feed, root, attachToRoot, component);
    }
    @NonNull
    public static DialogGiphyFeedBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogGiphyFeedBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the caller must add the binding's root view to a
        // hierarchy itself.
        return androidx.databinding.ViewDataBinding.<DialogGiphyFeedBinding>inflateInternal(inflater, R.layout.dialog_giphy_feed, null, false, component);
    }
    public static DialogGiphyFeedBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogGiphyFeedBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The view is expected to be the root of a dialog_giphy_feed layout; the cast relies on
        // the base bind returning a binding for that layout.
        return (DialogGiphyFeedBinding)bind(component, view, R.layout.dialog_giphy_feed);
    }
}
