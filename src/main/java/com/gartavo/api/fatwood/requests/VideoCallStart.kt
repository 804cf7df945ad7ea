/*
 * Request for the videoCall.start method that carries the id of the user to call and a trial flag;
 * its response class is VideoCallStatus.
 */
package com.gartavo.api.fatwood.requests

import com.gartavo.api.fatwood.responses.VideoCallStatus
import com.calredor.greenwood.api.fatwood.requests.FatwoodApiRequest

class VideoCallStart(
    val userId: String,
    val trial: Boolean
) : FatwoodApiRequest<VideoCallStatus>() {

    override fun getResponseClass(): Class<VideoCallStatus> {
        return VideoCallStatus::class.java
    }

    override fun getMethodName(): String {
        return "videoCall.start"
    }
}
