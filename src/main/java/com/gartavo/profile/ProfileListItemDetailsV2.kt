/*
 * Details list row holding location, languages, relationship and kids text, shown with the details
 * layout.
 */
package com.gartavo.profile

import com.gartavo.R

class ProfileListItemDetailsV2 (
        var resides: String,
        var languages: String,
        var relations: String,
        var kids: String) : ProfileListItemBase() {

    override fun getLayoutResId(): Int = R.layout.profile_view_details_v2

}
