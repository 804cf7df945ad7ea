/*
 * Fills a list of gift cells. Each new holder is forced to the fixed width and height given to the
 * constructor. Each bind wraps the gift at that position in a fresh GiftItemViewModel, which
 * passes clicks to giftRequested. The item count is the size of mData.
 */
package com.gartavo.chat

import android.support.v7.widget.RecyclerView
import android.view.View
import com.gartavo.R
import com.gartavo.adapters.RecyclerBindableAdapter
import com.gartavo.api.fatwood.responses.GiftsList

class GiftsAdapter(
    private val mData: List<GiftsList.Gift>,
    private var mItemWidth: Int,
    private var mItemHeight: Int,
    rowsCount: Int,
    val giftRequested: IGiftRequested
) : RecyclerBindableAdapter<GiftsList.Gift, RecyclerView.ViewHolder>() {

    interface IGiftRequested {
        fun giftRequested(gift: GiftsList.Gift)
    }

    /**
     * Uses the gift's own equals; a null first item never counts as the same.
     */
    override fun isItemsTheSame(item1: GiftsList.Gift?, item2: GiftsList.Gift?): Boolean {
        return item1?.equals(item2) ?: false
    }

    override fun layoutId(type: Int): Int {
        return R.layout.gift_item
    }

    override fun viewHolder(view: View?, type: Int): GiftItemHolder {
        // A null view throws here, so the base adapter must always supply one.
        var viewHolder = GiftItemHolder(view!!)
        viewHolder.itemView.layoutParams.height = mItemHeight
        viewHolder.itemView.layoutParams.width = mItemWidth
        return viewHolder
    }

    override fun onBindItemViewHolder(viewHolder: RecyclerView.ViewHolder?, position: Int, type: Int) {
        val gift = mData[position]
        val giftViewModel = GiftItemViewModel(gift, giftRequested)
        // Safe only because viewHolder always builds GiftItemHolder.
        val holder = viewHolder as GiftItemHolder
        holder.getBinding()?.viewModel = giftViewModel
    }

    override fun getItemCount(): Int {
        return mData.size
    }
}
