/*
 * Keeps a typed list of items behind a BaseAdapter, so list views read counts and items from
 * mData. Mutators change mData and, when their boolean flag is true, call notifyDataSetChanged so
 * attached views refresh; the one-argument public forms always pass true. A false flag lets a
 * subclass batch several changes and notify once. getData hands out a copy, and the first and last
 * item getters read through that copy.
 */
package com.calredor.greenwood.adapters;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Абстрактный {@link android.widget.Adapter} для работы с типизированными данными.
 *
 * @param <T> параметр, определяющий тип данных.
 */
public abstract class DataAdapter<T> extends BaseAdapter {
    /**
     * Package-private rather than private, so classes in this package read the list directly.
     */
    List<T> mData = new ArrayList<>();

    /**
     * Clears first, so a null or empty list leaves the adapter empty instead of failing.
     */
    protected void setData(List<T> data, boolean needUpdateList) {
        mData.clear();
        if (data != null && !data.isEmpty()) {
            mData.addAll(data);
        }
        if (needUpdateList) {
            notifyDataSetChanged();
        }
    }

    public void setData(List<T> data) {
        setData(data, true);
    }

    public void addData(List<T> data) {
        addData(data, true);
    }

    /**
     * Unlike setData there is no null check, so a null list makes addAll throw
     * NullPointerException.
     */
    private void addData(List<T> data, boolean needUpdateList) {
        mData.addAll(data);
        if (needUpdateList) {
            notifyDataSetChanged();
        }
    }

    protected boolean containsItem(T item) {
        return mData.contains(item);
    }

    public void addItem(T item) {
        addItemLast(item);
    }

    protected void addItemLast(T item) {
        addItem(item, true);
    }

    /**
     * Inserts at index 0, shifting every existing item down by one position.
     */
    protected void addItemFirst(T item) {
        addItem(0, item, true);
    }

    protected void addItemFirst(T item, boolean needUpdateList) {
        addItem(0, item, needUpdateList);
    }

    protected void addItemsFirst(List<T> items) {
        addItemsFirst(items, true);
    }

    protected void addItemsFirst(List<T> items, boolean needUpdateList) {
        addItems(0, items, needUpdateList);
    }

    private void addItem(T item, boolean needUpdateList) {
        mData.add(item);
        if (needUpdateList) {
            notifyDataSetChanged();
        }
    }

    private void addItem(int index, T item, boolean needUpdateList) {
        mData.add(index, item);
        if (needUpdateList) {
            notifyDataSetChanged();
        }
    }

    private void addItems(int index, List<T> items, boolean needUpdateList) {
        mData.addAll(index, items);
        if (needUpdateList) {
            notifyDataSetChanged();
        }
    }

    protected void removeItem(T item) {
        removeItem(item, true);
    }

    protected void removeItem(T item, boolean needUpdateList) {
        // Removes only the first equal element; if none matches the list is unchanged, yet the
        // notification is still sent when the flag is true.
        mData.remove(item);
        if (needUpdateList) {
            notifyDataSetChanged();
        }
    }

    protected void removeItem(int index) {
        removeItem(index, true);
    }

    /**
     * Index-based overload; an index outside 0..size-1 makes List.remove throw
     * IndexOutOfBoundsException.
     */
    protected void removeItem(int index, boolean needUpdateList) {
        mData.remove(index);
        if (needUpdateList) {
            notifyDataSetChanged();
        }
    }

    protected void replaceItem(T oldItem, T newItem, boolean needUpdateList) {
        int index;
        // indexOf gives -1 when oldItem is absent, so nothing changes and nothing is notified.
        // Example: [a, b, c] replacing b with x finds index 1, remove leaves [a, c], add at 1
        // gives [a, x, c].
        if (mData != null && (index = mData.indexOf(oldItem)) >= 0 && index < mData.size()) {
            mData.remove(index);
            mData.add(index, newItem);
            if (needUpdateList) {
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids shift whenever items are inserted or removed.
        return i;
    }

    /**
     * Returns a new list, so callers can change it without touching the adapter's data.
     */
    public List<T> getData() {
        List<T> list = new ArrayList<T>();
        list.addAll(mData);
        return list;
    }

    public T getLastItem() {
        List<T> items = getData();
        // Needs a non-empty list; with no items the index is -1 and get throws.
        return items.get(items.size() - 1);
    }

    public T getFirstItem() {
        return getData().get(0);
    }
}
