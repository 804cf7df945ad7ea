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
     * Unfiltered snapshot taken at the first filter pass. Filtering always starts from it, not
     * from the subset currently shown.
     */
    private List<T> mOriginalData = new ArrayList<>();
    public boolean mIsOriginalData = true;

    private IFilteringListener mFilteringListener;

    /**
     * Filtered results are never larger than the snapshot, so a count above it means new data
     * arrived. Clearing makes the next pass take a fresh snapshot.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (mOriginalData.size() < getCount()) {
            mOriginalData.clear();
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Runs on the Filter's worker thread. publishResults runs on the UI thread and
                // pushes the result through setData.
                if (mOriginalData.isEmpty())
                    mOriginalData = getData();

                // A null or empty query restores the full snapshot.
                mIsOriginalData = TextUtils.isEmpty(charSequence);
                FilterResults results = new FilterResults();
                results.values = mIsOriginalData ?
                        mOriginalData :
                        getFilteredData(mOriginalData, charSequence);
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                setData((List<T>) filterResults.values);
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
