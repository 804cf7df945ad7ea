package com.calredor.greenwood.api;

/**
 * Server push event. Its data is parsed into the subclass registered for getEventName(); onEvent()
 * runs before the listeners are told.
 */
public abstract class ApiEvent {

    public abstract String getEventName();

    public void onEvent() {
    }
}
