/*
 * Request for the videoCall.end method that carries the call id and a Long duration; its response
 * class is the plain FatwoodApiResponse, so it declares no call-specific fields.
 */
package com.gartavo.api.fatwood.requests

import com.calredor.greenwood.api.fatwood.requests.FatwoodApiRequest
import com.calredor.greenwood.api.fatwood.responses.FatwoodApiResponse

class VideoCallEnd(
    val videoCallId: String,
    val videoCallDuration: Long
) : FatwoodApiRequest<FatwoodApiResponse>() {

    override fun getResponseClass(): Class<FatwoodApiResponse> {
        return FatwoodApiResponse::class.java
    }

    override fun getMethodName(): String {
        return "videoCall.end"
    }
}
