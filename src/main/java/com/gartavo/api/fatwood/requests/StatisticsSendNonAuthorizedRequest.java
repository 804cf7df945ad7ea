/*
 * Sends a statistics.sendNonAuthorized event before authorization, in STANDALONE auth mode. The
 * event carries the device id, a client id and the server id stored in app config. A missing
 * client id is generated and saved at construction. The server id returned in the response is
 * saved for later events. Each exec also sends an analytics event with the same code, and the
 * request is not kept across reconnects.
 */
package com.gartavo.api.fatwood.requests;

import android.text.TextUtils;

import com.gartavo.App;
import com.gartavo.api.fatwood.responses.v2.NonAuthStatisticResponse;
import com.gartavo.statistics.AuthStatistic;
import com.gartavo.utils.Utils;
import com.google.gson.annotations.SerializedName;
import com.calredor.greenwood.api.ApiRequestAuthType;
import com.calredor.greenwood.api.fatwood.requests.FatwoodApiRequest;

public class StatisticsSendNonAuthorizedRequest extends FatwoodApiRequest<NonAuthStatisticResponse> {
    /**
     * With Gson, these fields are written under the keys deviceId, serverId, clientId and
     * eventCode instead of their m-prefixed names.
     */
    @SerializedName("deviceId")
    private String mDeviceId;

    @SerializedName("serverId")
    private String mServerId;

    @SerializedName("clientId")
    private String mClientId;

    @SerializedName("eventCode")
    private int mCode;

    public StatisticsSendNonAuthorizedRequest(int code) {
        String serverId = App.getAppConfig().getAuthStartServerId();
        String clientId = App.getAppConfig().getAuthStartClientId();
        mDeviceId = Utils.getDeviceId(App.getContext());

        // An empty or null stored server id leaves mServerId null, as on the first event before
        // any response has been saved.
        if (!TextUtils.isEmpty(serverId)) {
            mServerId = serverId;
        }

        // The client id is created once and saved to config, so later instances reuse the same
        // value.
        if (TextUtils.isEmpty(clientId)) {
            mClientId = Utils.generateLocalId("");
            App.getAppConfig().setAuthStartClientId(mClientId).saveConfig();
        } else {
            mClientId = clientId;
        }
        mCode = code;
    }

    @Override
    public void exec() {
        // The analytics event follows super.exec right away and does not depend on the server
        // reply.
        super.exec();
        AuthStatistic.sendGaEvent(mCode);
    }

    @Override
    protected void onDataParsed(NonAuthStatisticResponse data) {
        super.onDataParsed(data);
        // The returned server id is saved, so the next instance's constructor picks it up.
        App.getAppConfig().setAuthStartServerId(data.getServerId()).saveConfig();
    }

    @Override
    public ApiRequestAuthType getAuthType() {
        return ApiRequestAuthType.STANDALONE;
    }

    @Override
    public Class<NonAuthStatisticResponse> getResponseClass() {
        return NonAuthStatisticResponse.class;
    }

    @Override
    public String getMethodName() {
        return "statistics.sendNonAuthorized";
    }

    @Override
    public boolean isRetainedOnReconnect() {
        return false;
    }
}
