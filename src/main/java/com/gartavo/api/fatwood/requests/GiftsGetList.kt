/*
 * Request for the gifts.get method, with GiftsList as its response class; it carries no fields of
 * its own.
 */
package com.gartavo.api.fatwood.requests

import com.gartavo.api.fatwood.responses.GiftsList
import com.calredor.greenwood.api.fatwood.requests.FatwoodApiRequest

class GiftsGetList : FatwoodApiRequest<GiftsList>() {

    override fun getResponseClass(): Class<GiftsList> {
        return GiftsList::class.java
    }

    override fun getMethodName(): String {
        return "gifts.get"
    }
}
