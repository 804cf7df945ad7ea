/*
 * Gives a bound gift cell its image URL and price text, and forwards a click on the cell to the
 * giftRequested callback.
 */
package com.gartavo.chat

import com.gartavo.api.fatwood.responses.GiftsList

class GiftItemViewModel(
    val gift: GiftsList.Gift,
    val giftRequested: GiftsAdapter.IGiftRequested) {

    val giftImageUrl: String? = gift.imageUrl

    val giftPrice: String = gift.price.toString()

    fun onGiftClick() {
        giftRequested.giftRequested(gift)
    }
}
