/*
 * Exposes one GIF result to a data-bound grid cell through observable fields, and forwards clicks
 * on the cell to the action listener together with the bound item.
 */
package com.gartavo.chat;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;

public class GifViewModel extends BaseObservable {

    public final ObservableField<String> gifUrl = new ObservableField<>();
    public final ObservableBoolean loading = new ObservableBoolean(false);
    /**
     * Starts at DEFAULT_ITEM_SIZE and keeps that value until the view holder calls setItemSize.
     */
    public final ObservableFloat itemSize = new ObservableFloat(GiphyFeedDialog.DEFAULT_ITEM_SIZE);

    private GiphyApi.GifResult mGifImage;
    private GifViewHolder.IGifItemActionListener mActionListener;

    public GifViewModel setItemSize(float value) {
        itemSize.set(value);
        return this;
    }

    /**
     * When the item has no preview_gif, gifUrl is cleared so no URL from the
     * previously bound item remains.
     */
    public GifViewModel setModel(GiphyApi.GifResult gif) {
        mGifImage = gif;
        if (gif.images.preview_gif != null) {
            gifUrl.set(gif.images.preview_gif.url);
        } else {
            gifUrl.set(null);
        }
        return this;
    }

    public GifViewModel setActionListener(GifViewHolder.IGifItemActionListener actionListener) {
        mActionListener = actionListener;
        return this;
    }

    /**
     * Clicks do nothing until a listener is set; with one, loading is raised before the listener
     * runs, and nothing in this class lowers it again.
     */
    public void onClick(View v) {
        if (mActionListener != null) {
            loading.set(true);
            mActionListener.onGifItemClick(mGifImage);
        }
    }
}
