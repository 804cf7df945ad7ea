/*
 * Exposes the block-user callback from its list item so a click on the bound view runs that
 * callback.
 */
package com.gartavo.profile

import androidx.databinding.BaseObservable

class ProfileBlockUserV2ViewModel(item: ProfileListItemBlockUserV2) : BaseObservable() {

    val blockUserDialogRequested = item.blockUserRequested

    fun onBlockUserClick() {
        blockUserDialogRequested.invoke()
    }
}
