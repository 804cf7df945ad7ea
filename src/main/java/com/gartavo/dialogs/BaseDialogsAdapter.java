package com.gartavo.dialogs;

import android.support.v7.widget.RecyclerView;

import com.gartavo.adapters.RecyclerBindableAdapter;

import java.util.List;

/**
 * A dialogs list whose rows report taps to one shared action listener.
 */
public abstract class BaseDialogsAdapter<T, VH extends RecyclerView.ViewHolder, L> extends RecyclerBindableAdapter<T, VH> {

    protected L mActionListener;

    public void setActionListener(L actionListener) {
        mActionListener = actionListener;
    }

    /**
     * Replaces the rows with a copy of the given list; headers and footers stay.
     */
    public void updateData(List<T> data) {
        clear();
        if (data != null) {
            addAll(data);
        }
    }

    public boolean hasData() {
        return getRealItemCount() > 0;
    }
}
