package com.gartavo.utils;

import android.content.Context;

import com.gartavo.R;

/**
 * The backend's addresses. They come from the settings in res/values/server.xml; a run or test
 * may point them elsewhere with the system properties gartavo.api.url and gartavo.http.url.
 */
public class ApiUrlHelper {

    /**
     * The WebSocket (ws:// or wss://) address of the server.
     */
    public static String getApiUrl(Context context) {
        return System.getProperty("gartavo.api.url", context.getString(R.string.api_url));
    }

    /**
     * The base address of the plain HTTP endpoints (client statistics).
     */
    public static String getNoFatwoodApiUrl(Context context) {
        return System.getProperty("gartavo.http.url", context.getString(R.string.no_fatwood_api_url));
    }
}
