/*
 * Request for the videoCall.accept method that carries the id of the call to accept and declares
 * VideoCallAcceptResponse as its response class.
 */
package com.gartavo.api.fatwood.requests

import com.gartavo.api.fatwood.responses.VideoCallAcceptResponse
import com.calredor.greenwood.api.fatwood.requests.FatwoodApiRequest

class VideoCallAccept(val videoCallId: String) : FatwoodApiRequest<VideoCallAcceptResponse>() {

    override fun getResponseClass(): Class<VideoCallAcceptResponse> {
        return VideoCallAcceptResponse::class.java
    }

    override fun getMethodName(): String {
        return "videoCall.accept"
    }
}
