package com.gartavo.api.fatwood.responses.v2;

import com.calredor.greenwood.api.fatwood.responses.FatwoodApiResponse;

/**
 * The server's id for this install's auth-flow statistics, sent back with the next event.
 */
public class NonAuthStatisticResponse extends FatwoodApiResponse {

    private String serverId;

    public String getServerId() {
        return serverId;
    }
}
