package com.gartavo.api.fatwood.events;

import android.util.Log;

import com.calredor.greenwood.api.ApiEvent;

/**
 * Sent to the caller when the callee accepted; carries the Agora credentials of the call. Java, so
 * Kotlin callers see the ids as platform types.
 */
public class VideoCallAcceptedEvent extends ApiEvent {

    public static final String EVENT_NAME = "videoCall.accepted";

    private String videoCallId;
    private String agoraAppId;
    private String agoraChannelName;
    private String agoraToken;
    /**
     * Milliseconds.
     */
    private long agoraReconnectTimeout;

    public String getVideoCallId() {
        return videoCallId;
    }

    public String getAgoraAppId() {
        return agoraAppId;
    }

    public String getAgoraChannelName() {
        return agoraChannelName;
    }

    public String getAgoraToken() {
        return agoraToken;
    }

    public long getAgoraReconnectTimeout() {
        return agoraReconnectTimeout;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    @Override
    public void onEvent() {
        Log.d("VideoCallAcceptedEvent", "onEvent");
    }
}
