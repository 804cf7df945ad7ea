/*
 * Holds the GIF results for the feed grid and drives GiphyApi requests. Typed text is debounced
 * into searchKeywords; the replies come back through onSearchComplete, are appended to the list
 * and announced to the collection listener. progressBarVisible also acts as a busy flag that lets
 * only one request be outstanding at a time.
 */
package com.gartavo.chat;

import android.os.Handler;

import androidx.databinding.ObservableBoolean;

import java.util.ArrayList;

public class GiphyFeedDialogViewModel implements GiphyApi.Monitor {

    public interface IIGiphyFeedCollectionListener {
        void onCollectionChanged();
    }

    public final ObservableBoolean lblNothingFoundVisible = new ObservableBoolean(false);
    public final ObservableBoolean progressBarVisible = new ObservableBoolean(false);

    private IIGiphyFeedCollectionListener mGifCollectionListener;
    private ArrayList<GiphyApi.GifResult> mResults = new ArrayList<>();
    private String mCurrentKeywords;
    final Handler mHandler = new Handler();

    public GiphyApi.GifResult getItemAtPosition(int pos) {
        return mResults.get(pos);
    }

    public int getItemCount() {
        return mResults.size();
    }

    public void setGifCollectionListener(IIGiphyFeedCollectionListener collectionListener) {
        mGifCollectionListener = collectionListener;
    }

    // region Text Watcher
    public void setLblNothingFoundVisible(boolean value) {
        lblNothingFoundVisible.set(value);
    }

    public void onTextChanged(final CharSequence text, int start, int before, int count) {
        final String keywords = text.toString();
        // Dropping every pending callback first means only the last change within 500 ms runs a
        // search: typing "cat" quickly sends one search for "cat", not three.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        searchKeywords(keywords);
                    }
                },
                500);
    }
    // endregion

    public void searchKeywords(String keywords) {
        // A call made while a request is in flight is discarded, not queued; onSearchComplete
        // clears the flag.
        if (progressBarVisible.get()) {
            return;
        }
        progressBarVisible.set(true);
        if (keywords == null) {
            GiphyApi.get().getTrending(mResults.size());
        } else {
            // New keywords empty the list and tell the listener before the request, so the grid
            // clears at once and the request is sent with a count of zero; repeating the same
            // keywords keeps the list and passes its current size.
            if (!keywords.equals(mCurrentKeywords)) {
                mResults.clear();
                if (mGifCollectionListener != null) {
                    mGifCollectionListener.onCollectionChanged();
                }
            }
            mCurrentKeywords = keywords;
            GiphyApi.get().search(keywords, mResults.size());
        }
    }

    // region Giphy Api Monitor
    @Override
    public void onSearchComplete(final GiphyApi.SearchResult result) {
        progressBarVisible.set(false);
        if (result.data != null) {
            for (int i = 0; i < result.data.length; i++) {
                mResults.add(result.data[i]);
            }
            mGifCollectionListener.onCollectionChanged();
        }
        // Evaluated even when result.data is null, so an empty list still shows the nothing-found
        // label.
        setLblNothingFoundVisible(mResults.size() == 0);
    }
    // endregion
}
