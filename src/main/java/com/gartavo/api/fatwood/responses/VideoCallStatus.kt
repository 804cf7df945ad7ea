package com.gartavo.api.fatwood.responses

import com.calredor.greenwood.api.fatwood.responses.FatwoodApiResponse

/**
 * Reply to videoCall.start. status 1: the callee is being called, 2: not enough credits,
 * 3: the callee is busy or unavailable.
 */
class VideoCallStatus(
    val status: Int = 0,
    val videoCallId: String? = null
) : FatwoodApiResponse()
