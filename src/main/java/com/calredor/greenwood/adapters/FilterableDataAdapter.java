package com.calredor.greenwood.adapters;

import android.text.TextUtils;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.List;

/**
 * Абстрактный адаптер для работы с типизированными данными, поддерживающий фильтрацию.
 *
 * @param <T> параметр, определяющий тип данных.
 */
public abstract class FilterableDataAdapter<T>
        extends DataAdapter<T> implements Filterable {

    /**
     * Unfiltered snapshot taken on the UI thread when the data changes. Filtering always starts
     * from it, not from the subset currently shown.
     */
    private volatile List<T> mOriginalData = new ArrayList<>();
    public boolean mIsOriginalData = true;
    private boolean mPublishing;

    private IFilteringListener mFilteringListener;

    /**
     * Filtered results are never larger than the snapshot, so a count above it means new data
     * arrived. Any change not made by publishing results also takes a fresh snapshot.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (!mPublishing || mOriginalData.size() < getCount()) {
            mOriginalData = new ArrayList<>(getData());
        }
    }

    @Override
    public Filter getFilter() {
        if (mOriginalData.isEmpty())
            mOriginalData = new ArrayList<>(getData());
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Runs on the Filter's worker thread. publishResults runs on the UI thread and
                // pushes the result through setData.
                final List<T> originalData = mOriginalData;

                // A null or empty query restores the full snapshot.
                FilterResults results = new FilterResults();
                results.values = TextUtils.isEmpty(charSequence) ?
                        new ArrayList<>(originalData) :
                        getFilteredData(originalData, charSequence);
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                mIsOriginalData = TextUtils.isEmpty(charSequence);
                mPublishing = true;
                setData((List<T>) filterResults.values);
                mPublishing = false;
                if (mFilteringListener != null) {
                    if (isOriginalData()) {
                        mFilteringListener.onOriginalPublished();
                    } else {
                        mFilteringListener.onFilteredPublished();
                    }
                }
            }
        };
    }

    public boolean isOriginalData() {
        return mIsOriginalData;
    }

    /**
     * Абстрактный метод, который реализуется в дочерних классах,
     * каким образом будет идти фильтрация. (Фильтровать
     * истоничные данные или уже отфильтрованные и т.д.)
     *
     * @param originalData данные для фильтрации.
     * @param charSequence задаваемые параметры для фильтрации.
     * @return отфильтрованные данные.
     */
    public abstract List<T> getFilteredData(List<T> originalData, CharSequence charSequence);

    public void setFilteringListener(IFilteringListener listener) {
        mFilteringListener = listener;
    }

    public interface IFilteringListener {

        void onOriginalPublished();

        void onFilteredPublished();

    }
}
