package com.gartavo.api.fatwood.requests;

import com.gartavo.App;
import com.gartavo.api.fatwood.responses.TosAcceptResponse;
import com.calredor.greenwood.api.IApiListener;
import com.calredor.greenwood.api.fatwood.requests.FatwoodApiRequest;

/**
 * Accepts the current terms of service and privacy policy.
 */
public class TosAcceptRequest extends FatwoodApiRequest<TosAcceptResponse> {

    public static void send(IApiListener<TosAcceptResponse> listener) {
        new TosAcceptRequest().setListener(listener).exec();
    }

    @Override
    protected void onDataParsed(TosAcceptResponse data) {
        super.onDataParsed(data);
        // Accepted, so the popup is not shown again before the next session says otherwise.
        App.getAppConfig().setShowTosPopup(0L).saveConfig();
    }

    @Override
    public Class<TosAcceptResponse> getResponseClass() {
        return TosAcceptResponse.class;
    }

    @Override
    public String getMethodName() {
        return "tos.accept";
    }
}
