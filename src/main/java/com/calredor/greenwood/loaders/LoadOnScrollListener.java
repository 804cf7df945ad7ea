/*
 * Loads paged data whenever a list view is scrolled to its end, whatever the adapter. onScroll
 * checks the end position, the more-data and retry flags and the ILoaderController, then calls
 * loadData, which shows the loader view and passes mDataLoadingListener to the controller. That
 * listener's callbacks then update the flags and views. Every scroll event is also forwarded to an
 * optional wrapped listener, and storeState/restoreState hide both views and later put back their
 * visibility.
 */
package com.calredor.greenwood.loaders;

import android.view.View;
import android.widget.AbsListView;

/**
 * Класс, позволяющий одинаково подходить к прогрузки данных при скроллинге вне зависимости от адаптера
 */
public class LoadOnScrollListener implements AbsListView.OnScrollListener {

    private AbsListView.OnScrollListener mWrappedListener;
    private ILoaderController mLoaderController;
    private View mLoaderView;
    private View mRetryView;
    /**
     * Starts true so the first scroll to the end loads; only onDataLoaded changes it, and while
     * false no scroll-triggered load starts.
     */
    private boolean mHasMoreDataToLoad = true;
    /**
     * Set while the retry view is shown after an error; it blocks scroll loads until the user taps
     * retry.
     */
    private boolean mRetryIsInProgress;
    /**
     * When true the end of the list is its top, index 0.
     */
    private boolean mStackFromBottom = false;

    public LoadOnScrollListener(View loaderView, ILoaderController loaderController) {
        this(null, loaderView, null, loaderController);
    }

    public LoadOnScrollListener(View loaderView, View retryView, ILoaderController loaderController) {
        this(null, loaderView, retryView, loaderController);
    }

    public LoadOnScrollListener(AbsListView.OnScrollListener wrappedListener, View loaderView, ILoaderController loaderController) {
        this(wrappedListener, loaderView, null, loaderController);
    }

    public LoadOnScrollListener(AbsListView.OnScrollListener wrappedListener, View loaderView, View retryView, ILoaderController loaderController) {
        mWrappedListener = wrappedListener;
        mLoaderView = loaderView;
        mRetryView = retryView;
        mLoaderController = loaderController;
        // The retry view starts hidden; the loader view keeps whatever visibility it already had.
        setRetryVisibility(View.GONE);
    }

    public LoadOnScrollListener(View loaderView, View retryView, boolean stackFromBottom, ILoaderController loaderController) {
        this(loaderView, retryView, loaderController);
        mStackFromBottom = stackFromBottom;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mWrappedListener != null) {
            mWrappedListener.onScrollStateChanged(view, scrollState);
        }
    }

    /**
     * Загружает данные при скроллинге
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (isScrolledToEnd(firstVisibleItem, visibleItemCount, totalItemCount)) {
            // This runs on every scroll callback at the end, so repeated requests are filtered by
            // the isLoading check in loadData.
            if (mHasMoreDataToLoad && !mRetryIsInProgress && mLoaderController != null && mLoaderController.allowLoadOnScroll()) {
                loadData();
            }
        }
        if (mWrappedListener != null) {
            mWrappedListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    private boolean isScrolledToEnd(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mStackFromBottom) {
            return visibleItemCount != 0 && firstVisibleItem == 0;
        } else {
            // The minus one fires one item early: with firstVisibleItem 15, visibleItemCount 5 and
            // totalItemCount 21, 15 + 5 = 20 >= 20 is true although item 20 is not yet on screen;
            // an empty visible range never triggers.
            return visibleItemCount != 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1;
        }
    }

    /**
     * Это метод, по которому выполняется запрос данных с указание специального слушателя
     */
    private void loadData() {
        // The views switch to the loading state even if the controller is already loading.
        setLoaderVisibility(View.VISIBLE);
        setRetryVisibility(View.GONE);
        if (mLoaderController != null && !mLoaderController.isLoading()) {
            mLoaderController.loadData(mDataLoadingListener);
        }
    }

    /**
     * Слушатель, переданный для дальнейшей работы с данными
     */
    private IDataLoadingListener mDataLoadingListener = new IDataLoadingListener() {
        @Override
        public void onDataLoaded(boolean hasMoreData) {
            // With hasMoreData true the loader view stays visible; with false it is hidden and
            // scroll loading stops unless a later callback reports more data.
            mHasMoreDataToLoad = hasMoreData;
            if (!mHasMoreDataToLoad) {
                setLoaderVisibility(View.GONE);
            }
        }

        @Override
        public void onDataLoadingError() {
            // Without a retry view the flag stays false, so the next scroll to the end retries on
            // its own.
            if (mRetryView != null) {
                mRetryIsInProgress = true;
                mRetryView.setVisibility(View.VISIBLE);
                mRetryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing the flag reopens scroll loading; loadData then hides the retry
                        // view and restarts the request.
                        mRetryIsInProgress = false;
                        loadData();
                    }
                });
            }
            setLoaderVisibility(View.GONE);
        }
    };

    private void setLoaderVisibility(int visibility) {
        if (mLoaderView != null) {
            mLoaderView.setVisibility(visibility);
        }
    }

    private void setRetryVisibility(int visibility) {
        if (mRetryView != null) {
            mRetryView.setVisibility(visibility);
        }
    }

    /**
     * -1 marks that nothing is stored; View visibility constants are never negative, so they
     * cannot collide with it.
     */
    private int mStoredRetryVisibility = -1;
    private int mStoredLoaderVisibility = -1;

    public void storeState() {
        // Only the first storeState after a restore records values, so a repeated call does not
        // overwrite them with the GONE it just set.
        if (mStoredLoaderVisibility == -1) {
            mStoredLoaderVisibility = mLoaderView.getVisibility();
            setLoaderVisibility(View.GONE);
        }
        if (mStoredRetryVisibility == -1 && mRetryView != null) {
            mStoredRetryVisibility = mRetryView.getVisibility();
            setRetryVisibility(View.GONE);
        }
    }

    public void restoreState() {
        if (mStoredLoaderVisibility != -1) {
            setLoaderVisibility(mStoredLoaderVisibility);
        }
        if (mStoredRetryVisibility != -1) {
            setRetryVisibility(mStoredRetryVisibility);
        }
        // Clearing both markers lets the next storeState capture fresh values.
        mStoredLoaderVisibility = -1;
        mStoredRetryVisibility = -1;
    }

    /**
     * Слушатель загрузки данных
     */
    public interface IDataLoadingListener {
        /**
         * Колбэк для окончания подгрузки данных.
         *
         * @param hasMoreData есть ли еще данные, которые нужно подгружать
         */
        public void onDataLoaded(boolean hasMoreData);

        /**
         * Колбэк для завершения загрузки данных с ошибкой.
         */
        public void onDataLoadingError();
    }

    /**
     * Интерфейс для контроллера, относящегося к подгружаемым данным
     */
    public interface ILoaderController {
        /**
         * Метод загрузки данных
         *
         * @param dataLoadingListener слушатель с колбэками
         */
        public void loadData(IDataLoadingListener dataLoadingListener);

        /**
         * Выполняется ли в данный момент загрузка данных
         */
        public boolean isLoading();

        /**
         * Контроль того, хотим ли мы, чтобы данные подгружались при скроллинге
         */
        public boolean allowLoadOnScroll();
    }
}
