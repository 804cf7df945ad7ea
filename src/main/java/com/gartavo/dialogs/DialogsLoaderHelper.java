/*
 * Tracks loading and has-more state for one paged list and shows progress as a header or footer
 * row in the adapter. When the list is empty, it instead shows a separate empty-state view.
 * Callers set loading before a request and clear it after, and isCanLoad tells whether another
 * page may be asked for.
 */
package com.gartavo.dialogs;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.gartavo.R;
import com.gartavo.adapters.RecyclerBindableAdapter;

public class DialogsLoaderHelper {

    private RecyclerBindableAdapter mAdapter;
    private View mLoaderView;
    private View mEmptyLoaderView;
    private boolean mIsLoading;
    private boolean mHasMore;
    private final boolean mShowLoaderAtTop;

    public DialogsLoaderHelper(RecyclerBindableAdapter dialogsListAdapter, View recyclerView) {
        this(dialogsListAdapter, recyclerView, null);
    }

    public DialogsLoaderHelper(RecyclerBindableAdapter dialogsListAdapter, View recyclerView, View emptyLoader) {
        this(dialogsListAdapter, recyclerView, emptyLoader, false);
    }

    /**
     * The second parameter is the loader view itself, not the list. The helper starts with hasMore
     * true and loading false, which also clears any loader row.
     */
    public DialogsLoaderHelper(RecyclerBindableAdapter dialogsListAdapter, View recyclerView, View emptyLoader, boolean showLoaderAtTop) {
        mAdapter = dialogsListAdapter;
        mLoaderView = recyclerView;
        mShowLoaderAtTop = showLoaderAtTop;
        if (mAdapter == null)
            throw new IllegalStateException("DialogsLoaderHelper:: adapter cannot be null");
        if (recyclerView == null)
            throw new IllegalStateException("DialogsLoaderHelper:: loaderView cannot be null");
        mEmptyLoaderView = emptyLoader;
        setHasMore(true);
        setIsLoading(false);
    }

    public boolean isLoading() {
        return mIsLoading;
    }

    public boolean isHasMore() {
        return mHasMore;
    }

    public void setIsLoading(boolean isLoading) {
        mIsLoading = isLoading;
        if (isLoading()) {
            // The choice is made when loading starts: with 3 items the loader row appears, and
            // with 0 the empty view does. Items that arrive during the load do not swap the views
            // until loading ends.
            if (mAdapter.getRealItemCount() > 0) {
                showLoader(true);
            } else {
                showEmptyLoaderView(true);
            }
        } else {
            // Both views are cleared on stop, since either one may have been shown.
            showLoader(false);
            showEmptyLoaderView(false);
        }
    }

    private void showLoader(boolean needShowLoader) {
        if (needShowLoader) {
            if (mShowLoaderAtTop) {
                mAdapter.addHeader(mLoaderView);
            } else {
                mAdapter.addFooter(mLoaderView);
            }
        } else {
            if (mShowLoaderAtTop) {
                mAdapter.removeHeader(mLoaderView);
            } else {
                mAdapter.removeFooter(mLoaderView);
            }
        }
    }

    private void showEmptyLoaderView(boolean needShowLoader) {
        if (mEmptyLoaderView != null) {
            mEmptyLoaderView.setVisibility(needShowLoader ? View.VISIBLE : View.GONE);
        }
    }

    public void setHasMore(boolean hasMore) {
        mHasMore = hasMore;
    }

    /**
     * A page may be requested only while more data exists and no load is running.
     */
    public boolean isCanLoad() {
        return isHasMore() && !isLoading();
    }

    private static View inflateFooterHeader(LayoutInflater inflater, int layoutId, RecyclerView recyclerView) {
        return inflater.inflate(layoutId, recyclerView, false);
    }

    /**
     * The loader layout is used with its retry text hidden.
     */
    public static View createLoaderView(LayoutInflater inflater, int layoutId, RecyclerView recyclerView) {
        View loaderView = inflateFooterHeader(inflater, layoutId, recyclerView);
        loaderView.findViewById(R.id.retry_text).setVisibility(View.GONE);
        return loaderView;
    }
}
