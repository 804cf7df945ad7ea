package com.gartavo.api.fatwood.requests;

import com.calredor.greenwood.api.IApiListener;
import com.calredor.greenwood.api.fatwood.requests.FatwoodApiRequest;
import com.calredor.greenwood.api.fatwood.responses.Completed;

/**
 * Sends a round of client statistics events over the socket. events is a JSON array as a string,
 * baseTs the server timestamp the event offsets count from.
 */
public class ClientEventsRequest extends FatwoodApiRequest<Completed> {

    private String deviceId;

    private String events;

    private long baseTs;

    public ClientEventsRequest(String deviceId, String events, long baseTs) {
        this.deviceId = deviceId;
        this.events = events;
        this.baseTs = baseTs;
    }

    public void send(IApiListener<Completed> listener) {
        setListener(listener).exec();
    }

    @Override
    public Class<Completed> getResponseClass() {
        return Completed.class;
    }

    @Override
    public String getMethodName() {
        return "clientEvents.track";
    }
}
