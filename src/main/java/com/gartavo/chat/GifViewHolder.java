/*
 * Binds one grid cell of GIF results: each holder creates its binding and GifViewModel once, and
 * bindView reuses that view model on every rebind, pushing the cell size, the new item and the
 * click listener into it.
 */
package com.gartavo.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.gartavo.databinding.GifListItemBinding;

public class GifViewHolder extends RecyclerView.ViewHolder {

    private float itemSize;
    private GifViewModel viewModel;

    public GifViewHolder(View itemView, float itemSize) {
        super(itemView);
        GifListItemBinding binding = DataBindingUtil.bind(itemView);
        viewModel = new GifViewModel();
        this.itemSize = itemSize;
        binding.setViewModel(viewModel);
    }

    public void bindView(GiphyApi.GifResult item, IGifItemActionListener actionListener) {
        viewModel.setItemSize(itemSize)
                .setModel(item)
                .setActionListener(actionListener);
    }

    public interface IGifItemActionListener {
        void onGifItemClick(GiphyApi.GifResult item);
    }
}
