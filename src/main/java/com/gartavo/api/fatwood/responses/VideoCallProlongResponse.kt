package com.gartavo.api.fatwood.responses

import com.calredor.greenwood.api.fatwood.responses.FatwoodApiResponse

/**
 * Reply to videoCall.prolong. status 1: go on with the renewed token, 3: out of credits.
 * videoCallDurationLimit is in seconds, 0 for none.
 */
class VideoCallProlongResponse(
    val status: Int = 0,
    val agoraToken: String? = null,
    val trialVideoCallsLeft: Int = 0,
    val videoCallDurationLimit: Int = 0
) : FatwoodApiResponse()
