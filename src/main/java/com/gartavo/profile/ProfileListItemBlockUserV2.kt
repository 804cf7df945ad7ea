/*
 * Block-user list row; carries the callback that runs when the row is clicked.
 */
package com.gartavo.profile

import com.gartavo.R

class ProfileListItemBlockUserV2 (val blockUserRequested: ()-> Unit) : ProfileListItemBase() {

    override fun getLayoutResId(): Int = R.layout.profile_view_block_user_v2

}
