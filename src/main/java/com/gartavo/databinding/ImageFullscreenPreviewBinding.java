/*
 * Declares the binding for the full-screen image preview layout: public fields for the black
 * overlay, lock icon, preview image, progress bar and thumbnail container, plus a bindable
 * ImageFullscreenPreviewModel whose setter is left abstract. Its static inflate and bind methods
 * inflate or attach to layout image_fullscreen_preview, using DataBindingUtil's default component
 * unless one is given.
 */
package com.gartavo.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ImageFullscreenPreviewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout blackOverlay;
    @NonNull
    public final android.widget.ImageView iconLock;
    @NonNull
    public final android.widget.ImageView imagePreview;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.FrameLayout thumbnalilView;
    @Bindable
    protected com.gartavo.chat.ImageFullscreenPreviewModel mViewModel;

    protected ImageFullscreenPreviewBinding(Object _bindingComponent, @NonNull android.view.View _root, int _localFieldCount
        , android.widget.FrameLayout blackOverlay
        , android.widget.ImageView iconLock
        , android.widget.ImageView imagePreview
        , android.widget.ProgressBar progressBar
        , android.widget.FrameLayout thumbnalilView
    ) {
        // The local field count comes from the subclass and is passed straight to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.blackOverlay = blackOverlay;
        this.iconLock = iconLock;
        this.imagePreview = imagePreview;
        this.progressBar = progressBar;
        this.thumbnalilView = thumbnalilView;
    }
    public abstract void setViewModel(@Nullable com.gartavo.chat.ImageFullscreenPreviewModel ViewModel);
    @Nullable
    public com.gartavo.chat.ImageFullscreenPreviewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ImageFullscreenPreviewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ImageFullscreenPreviewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates image_fullscreen_preview under root; attachToRoot decides whether the view is
        // also added to it.
        return androidx.databinding.ViewDataBinding.<ImageFullscreenPreviewBinding>inflateInternal(inflater, com.gartavo.R.layout.image_fullscreen_preview, root, attachToRoot, component);
    }
    @NonNull
    public static ImageFullscreenPreviewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ImageFullscreenPreviewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the inflated root is not attached and its XML layout parameters
        // are not applied against a container.
        return androidx.databinding.ViewDataBinding.<ImageFullscreenPreviewBinding>inflateInternal(inflater, com.gartavo.R.layout.image_fullscreen_preview, null, false, component);
    }
    public static ImageFullscreenPreviewBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ImageFullscreenPreviewBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // bind looks up the binding by this layout id; the cast holds only for a view inflated
        // from that layout.
        return (ImageFullscreenPreviewBinding)bind(component, view, com.gartavo.R.layout.image_fullscreen_preview);
    }
}
