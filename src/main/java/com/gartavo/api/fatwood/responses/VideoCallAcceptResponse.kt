package com.gartavo.api.fatwood.responses

import com.calredor.greenwood.api.fatwood.responses.FatwoodApiResponse

/**
 * Reply to videoCall.accept. status 1: accepted, 2: not enough credits. agoraReconnectTimeout is
 * in milliseconds.
 */
class VideoCallAcceptResponse(
    val status: Int = 0,
    val agoraAppId: String? = null,
    val agoraChannelName: String? = null,
    val agoraToken: String? = null,
    val agoraReconnectTimeout: Long = 0L
) : FatwoodApiResponse()
