/*
 * Request for the videoCall.prolong method that carries only the call id and declares
 * VideoCallProlongResponse as its response class.
 */
package com.gartavo.api.fatwood.requests

import com.gartavo.api.fatwood.responses.VideoCallProlongResponse
import com.calredor.greenwood.api.fatwood.requests.FatwoodApiRequest

class VideoCallProlong(val videoCallId: String) : FatwoodApiRequest<VideoCallProlongResponse>() {

    override fun getResponseClass(): Class<VideoCallProlongResponse> {
        return VideoCallProlongResponse::class.java
    }

    override fun getMethodName(): String {
        return "videoCall.prolong"
    }
}
