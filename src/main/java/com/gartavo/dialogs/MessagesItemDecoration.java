package com.gartavo.dialogs;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gartavo.App;

/**
 * Horizontal gap between the items of the messages strip, with the same gap at both ends.
 */
public class MessagesItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace = Math.round(8 * App.getContext().getResources().getDisplayMetrics().density);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.left = position == 0 ? mSpace : mSpace / 2;
        outRect.right = position == state.getItemCount() - 1 ? mSpace : mSpace / 2;
    }
}
