/*
 * Request deeplink.open, which sends the link string and parses the reply as a Deeplink. The
 * constructor is private, so the static send is the way to build one. It attaches the listener and
 * executes in one chain.
 */
package com.gartavo.api.fatwood.requests;

import com.gartavo.api.fatwood.responses.Deeplink;
import com.calredor.greenwood.api.IApiListener;
import com.calredor.greenwood.api.fatwood.requests.FatwoodApiRequest;

/**
 * Asks the server what an opened deep link should do.
 */
public class DeeplinkOpenRequest extends FatwoodApiRequest<Deeplink> {

    private String deeplink;

    private DeeplinkOpenRequest(String deeplink) {
        this.deeplink = deeplink;
    }

    /**
     * The request object is not returned, so the listener is the only place the reply arrives.
     */
    public static void send(String deeplink, IApiListener<Deeplink> listener) {
        new DeeplinkOpenRequest(deeplink).setListener(listener).exec();
    }

    @Override
    public Class<Deeplink> getResponseClass() {
        return Deeplink.class;
    }

    @Override
    public String getMethodName() {
        return "deeplink.open";
    }
}
