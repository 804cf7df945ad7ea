/*
 * Attaches data binding to a media cell once, when the holder is created, so a rebind only swaps
 * the view model.
 */
package com.gartavo.profile

import android.support.v7.widget.RecyclerView
import android.view.View
import androidx.databinding.DataBindingUtil
import com.gartavo.databinding.ProfileMediaItemBinding

class ProfileMediaItemHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding: ProfileMediaItemBinding? = DataBindingUtil.bind(view)
}
