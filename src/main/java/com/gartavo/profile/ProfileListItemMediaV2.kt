/*
 * Media list row: a title, its photos or videos, and the callback run when one of them is tapped.
 */
package com.gartavo.profile

import com.gartavo.R
import com.calredor.greenwood.api.fatwood.responses.Photo

class ProfileListItemMediaV2(
        val profileMediaRequested: (Photo) -> Unit,
        val title : String,
        val medias: List<Photo>) : ProfileListItemBase() {

    override fun getLayoutResId(): Int = R.layout.profile_view_list_media_item_v2
}
