package com.calredor.greenwood.api.fatwood;

/**
 * Implemented by the application context to give the websocket's User-Agent.
 */
public interface IUserAgentHolder {

    String getUserAgent();
}
