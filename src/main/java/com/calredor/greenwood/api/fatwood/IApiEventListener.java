package com.calredor.greenwood.api.fatwood;

import com.calredor.greenwood.api.ApiEvent;

/**
 * Subscriber for one event class; called on the main thread.
 */
public interface IApiEventListener<K extends ApiEvent> {

    Class<K> getEventClass();

    void onEvent(K event);
}
