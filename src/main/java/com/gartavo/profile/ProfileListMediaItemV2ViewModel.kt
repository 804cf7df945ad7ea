/*
 * Builds a four-column grid layout manager and a media adapter over the item's photos, passing the
 * item's request callback on to each media cell.
 */
package com.gartavo.profile

import android.support.v7.widget.GridLayoutManager
import androidx.databinding.BaseObservable
import com.gartavo.App

class ProfileListMediaItemV2ViewModel(item: ProfileListItemMediaV2) : BaseObservable() {
    val GRID_COLUMNS_COUNT = 4
    val title = item.title
    val profileMediaRequested = item.profileMediaRequested
    val layoutManager: GridLayoutManager = GridLayoutManager(App.getContext(), GRID_COLUMNS_COUNT)
    val dataAdapter= ProfileMediaAdapter(item.medias, profileMediaRequested)
}
