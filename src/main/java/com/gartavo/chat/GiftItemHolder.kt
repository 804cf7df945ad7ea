/*
 * Recycler view holder that binds its cell view with data binding once, at construction, and
 * exposes that possibly null binding.
 */
package com.gartavo.chat

import android.support.v7.widget.RecyclerView
import android.view.View
import androidx.databinding.DataBindingUtil
import com.gartavo.databinding.GiftItemBinding

class GiftItemHolder(view: View): RecyclerView.ViewHolder(view) {
    private val itemBinding = DataBindingUtil.bind<GiftItemBinding>(view)
    fun getBinding(): GiftItemBinding? = itemBinding
}
