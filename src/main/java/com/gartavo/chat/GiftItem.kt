/*
 * Wraps one gift. It matches another gift by id, giving false when that gift's id is null, and
 * names its cell layout.
 */
package com.gartavo.chat

import com.gartavo.R
import com.gartavo.api.fatwood.responses.GiftsList

class GiftItem(val gift: GiftsList.Gift) {
    fun equals(toItem: GiftsList.Gift): Boolean {
        return toItem.id?.equals(gift.id) ?: false
    }

    fun getLayoutResId(): Int {
        return R.layout.gift_item
    }
}
