/*
 * Adds toggled multi-selection on top of DataAdapter, keyed by list position. Each selected
 * position maps to the item captured when it was selected, and the listener hears the new
 * selection count after each toggle. Public selectItem acts only while the mode is on;
 * startMultiSelectionMode(position) makes the first selection directly and turns the mode on only
 * if that selection succeeded. stopMultiSelectionMode clears all selections and redraws.
 */
package com.calredor.greenwood.adapters;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public abstract class MultiSelectionAdapter<T> extends DataAdapter<T> {

    /**
     * Keys are positions at the moment of selection; nothing here re-keys them when mData changes.
     */
    private SparseArray<T> mSelections = new SparseArray<T>();
    private boolean mMultiSelectionMode = false;
    private ISelectionListener<T> mSelectionListener;

    protected final boolean isSelected(int position) {
        // Reports false outside multi-selection mode even if entries exist.
        return mMultiSelectionMode && mSelections.get(position) != null;
    }

    public final boolean selectItem(int position) {
        return selectItem(position, mMultiSelectionMode);
    }

    /**
     * The flag gates the whole toggle: when false, nothing changes and false is returned. True is
     * returned only when a new selection is added; for example, tapping an already selected
     * position 3 deletes it, tells the listener the reduced count, and returns false.
     */
    private boolean selectItem(int position, boolean needUpdateList) {
        boolean result = false;
        if (needUpdateList) {
            T selectedItem = mSelections.get(position);
            if (selectedItem != null) {
                mSelections.delete(position);
                if (mSelectionListener != null) {
                    mSelectionListener.onItemUnSelected(selectedItem, position, mSelections.size());
                }
            } else {
                T item = getItem(position);
                if (canSelectItem(item, position)) {
                    mSelections.put(position, item);
                    if (mSelectionListener != null) {
                        mSelectionListener.onItemSelected(item, position, mSelections.size());
                    }
                    result = true;
                }
            }
            // Redraws even when canSelectItem refused, so views can reflect the unchanged state.
            notifyDataSetChanged();
        }
        return result;
    }

    /**
     * Subclasses override this to forbid selecting particular items or positions.
     */
    protected boolean canSelectItem(T item, int position) {
        return true;
    }

    public final List<T> getSelectedItems() {
        int keyIndex;
        List<T> items = new ArrayList<>(mSelections.size());
        for (keyIndex = 0; keyIndex < mSelections.size(); keyIndex++) {
            // SparseArray keeps keys sorted, so items come back in ascending position order.
            items.add(mSelections.get(mSelections.keyAt(keyIndex)));
        }
        return items;
    }

    public final void startMultiSelectionMode() {
        mMultiSelectionMode = true;
    }

    public final boolean startMultiSelectionMode(int position) {
        boolean result;
        // Passes true so the first item can be selected before the mode is switched on.
        if (result = selectItem(position, true)) {
            startMultiSelectionMode();
        }
        return result;
    }

    public final void stopMultiSelectionMode() {
        // Clears without calling onItemUnSelected for the dropped items.
        mSelections.clear();
        mMultiSelectionMode = false;
        notifyDataSetChanged();
    }

    public final boolean isInMultiSelectionMode() {
        return mMultiSelectionMode;
    }

    public final void setSelectionListener(ISelectionListener<T> selectionListener) {
        mSelectionListener = selectionListener;
    }

    public interface ISelectionListener<I> {
        void onItemSelected(I item, int position, int selectedItemsCount);

        void onItemUnSelected(I item, int position, int selectedItemsCount);
    }
}
