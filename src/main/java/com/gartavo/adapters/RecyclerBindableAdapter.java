/*
 * A RecyclerView adapter that lays out adapter positions as headers, then items, then footers.
 * Every mutator changes its list first and then notifies the matching shifted position. Header and
 * footer views are wrapped in a plain FrameLayout holder, which is refilled on bind. Item rows are
 * inflated from layoutId and wrapped by the subclass's viewHolder. Item positions are turned into
 * list indexes by subtracting the header count before the subclass binding.
 */
package com.gartavo.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items, with optional header and footer views around them.
 * Subclass methods get item indexes, except getItemType, which gets the adapter position.
 */
public abstract class RecyclerBindableAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Sentinel view types at the bottom of the int range. Subclass getItemType values must avoid
     * them, or those rows would be treated as headers or footers.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    private final List<T> mItems = new ArrayList<>();
    private final List<View> mHeaders = new ArrayList<>();
    private final List<View> mFooters = new ArrayList<>();

    protected abstract int layoutId(int viewType);

    protected abstract VH viewHolder(View view, int viewType);

    protected abstract void onBindItemViewHolder(VH holder, int position, int viewType);

    /**
     * Null-aware equality that indexOf uses. Subclasses can override it to match by id instead.
     */
    protected boolean isItemsTheSame(T oldItem, T newItem) {
        return oldItem == null ? newItem == null : oldItem.equals(newItem);
    }

    protected int getItemType(int position) {
        return 0;
    }

    public T getItem(int position) {
        return mItems.get(position);
    }

    public List<T> getItems() {
        return mItems;
    }

    /**
     * A linear scan that returns the first match, or -1.
     */
    public int indexOf(T item) {
        for (int i = 0; i < mItems.size(); i++) {
            if (isItemsTheSame(mItems.get(i), item)) {
                return i;
            }
        }
        return -1;
    }

    public void add(int position, T item) {
        mItems.add(position, item);
        // For example, with 2 headers, inserting at item index 0 notifies adapter position 2.
        notifyItemInserted(getHeadersCount() + position);
    }

    public void addAll(List<? extends T> items) {
        int start = mItems.size();
        mItems.addAll(items);
        notifyItemRangeInserted(getHeadersCount() + start, items.size());
    }

    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    public void removeRange(int from, int count) {
        // The range is half-open. For example, from 1 and count 2 removes indexes 1 and 2.
        // Out-of-range values throw from subList.
        mItems.subList(from, from + count).clear();
        notifyItemRangeRemoved(getHeadersCount() + from, count);
    }

    public int getRealItemCount() {
        return mItems.size();
    }

    public void addHeader(View header) {
        // Adding the same view again is ignored, because a view can sit in only one holder.
        if (!mHeaders.contains(header)) {
            mHeaders.add(header);
            // A new header goes last among the headers, so its position is the new header count
            // minus one.
            notifyItemInserted(mHeaders.size() - 1);
        }
    }

    public void removeHeader(View header) {
        int index = mHeaders.indexOf(header);
        if (index >= 0) {
            mHeaders.remove(index);
            notifyItemRemoved(index);
        }
    }

    public int getHeadersCount() {
        return mHeaders.size();
    }

    public void addFooter(View footer) {
        if (!mFooters.contains(footer)) {
            mFooters.add(footer);
            // After the add, the new footer is the last adapter position.
            notifyItemInserted(getItemCount() - 1);
        }
    }

    public void removeFooter(View footer) {
        int index = mFooters.indexOf(footer);
        if (index >= 0) {
            mFooters.remove(index);
            // The position is computed after the removal. For example, with 1 header, 3 items and
            // footers A and B, removing A gives 5 - 1 + 0 = 4, which is A's old position.
            notifyItemRemoved(getItemCount() - mFooters.size() + index);
        }
    }

    public int getFootersCount() {
        return mFooters.size();
    }

    @Override
    public int getItemCount() {
        return mHeaders.size() + mItems.size() + mFooters.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaders.size()) {
            return TYPE_HEADER;
        }
        // For example, with 1 header, 3 items and 2 footers, the count is 6, so positions 4 and 5
        // are footers.
        if (position >= getItemCount() - mFooters.size()) {
            return TYPE_FOOTER;
        }
        return getItemType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
            // An empty container. The real header or footer view is placed into it in
            // onBindViewHolder, so holders can be recycled.
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(frame) {
            };
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId(viewType), parent, false);
        return viewHolder(view, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = holder.getItemViewType();
        if (type == TYPE_HEADER || type == TYPE_FOOTER) {
            // The footer index is the position minus the first footer position. In the example
            // above, position 5 gives footer 1.
            View view = type == TYPE_HEADER ? mHeaders.get(position)
                    : mFooters.get(position - (getItemCount() - mFooters.size()));
            FrameLayout frame = (FrameLayout) holder.itemView;
            // A view can have only one parent, so it is detached from any old frame before it is
            // added here. A view already in this frame is left alone.
            if (view.getParent() != frame) {
                frame.removeAllViews();
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                frame.addView(view);
            }
            return;
        }
        // The position is shifted by the header count, so the subclass gets the item index.
        onBindItemViewHolder((VH) holder, position - mHeaders.size(), type);
    }
}
