/*
 * Adapts a fixed list of photos into grid cells: each bind wraps the photo at that position in a
 * new ProfileMediaItemViewModel carrying the shared request callback, and sets it on the holder's
 * binding.
 */
package com.gartavo.profile

import android.support.v7.widget.RecyclerView
import android.view.View
import com.gartavo.R
import com.gartavo.adapters.RecyclerBindableAdapter
import com.calredor.greenwood.api.fatwood.responses.Photo

class ProfileMediaAdapter(data: List<Photo>, profileMediaRequested: (Photo) -> Unit) :
    RecyclerBindableAdapter<ProfileListItemBase, RecyclerView.ViewHolder>() {
    private val mData = data
    val profileMediaRequested = profileMediaRequested

    override fun isItemsTheSame(item1: ProfileListItemBase?, item2: ProfileListItemBase?) =
        item1?.equals(item2) ?: false

    override fun onBindItemViewHolder(viewHolder: RecyclerView.ViewHolder?, position: Int, type: Int) {
        val photo = mData[position]
        val model = ProfileMediaItemViewModel(photo, profileMediaRequested)
        // The cast relies on every holder coming from viewHolder below; when the binding is null,
        // the cell gets no model.
        val binding = (viewHolder as ProfileMediaItemHolder).binding
        if (binding != null) {
            binding.viewModel = model
        }
    }

    override fun viewHolder(view: View?, type: Int): RecyclerView.ViewHolder = ProfileMediaItemHolder(view!!)
    /**
     * Both the count and the bind step read mData, so each position maps to the photo at that
     * index.
     */
    override fun getItemCount() = mData.size
    override fun layoutId(type: Int) = R.layout.profile_media_item
}
