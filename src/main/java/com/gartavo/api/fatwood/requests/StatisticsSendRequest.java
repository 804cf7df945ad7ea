/*
 * Builds a statistics.send API call with an event type, an optional value and a client timestamp,
 * and expects a Completed response.
 */
package com.gartavo.api.fatwood.requests;

import com.calredor.greenwood.api.fatwood.requests.FatwoodApiRequest;
import com.calredor.greenwood.api.fatwood.responses.Completed;

public class StatisticsSendRequest extends FatwoodApiRequest<Completed> {

    private String type;

    private String value;

    private long tsInMillis;

    public StatisticsSendRequest(String type) {
        // The value is left null when only a type is given.
        this(type, null);
    }

    public StatisticsSendRequest(String type, String value) {
        super();
        this.type = type;
        this.value = value;
        // The timestamp records construction time in milliseconds, not the moment exec is called.
        tsInMillis = System.currentTimeMillis();
    }

    @Override
    public Class<Completed> getResponseClass() {
        return Completed.class;
    }

    @Override
    public String getMethodName() {
        return "statistics.send";
    }
}
