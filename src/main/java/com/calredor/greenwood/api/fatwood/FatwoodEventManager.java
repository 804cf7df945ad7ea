/*
 * Names are looked up and data parsed with Gson on the calling thread. onEvent and the listener
 * calls are then posted together to the main looper, so each listener sees the event only after
 * the event's own onEvent has run. Listeners are called in registration order. Both the registry
 * and the listener list are concurrent collections, so registering and dispatching may happen on
 * different threads.
 */
package com.calredor.greenwood.api.fatwood;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calredor.greenwood.api.ApiEvent;
import com.calredor.greenwood.utils.Debug;
import com.calredor.greenwood.utils.JsonUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Maps server event names to ApiEvent classes. processEvent parses the data into the registered
 * class and, on the main thread, runs its onEvent() and then every listener of that class.
 */
public class FatwoodEventManager {

    private static final String LOG_TAG = "EventManager:: ";
    /**
     * Registering a name again replaces its class.
     */
    private final Map<String, Class<? extends ApiEvent>> mEvents = new ConcurrentHashMap<>();
    /**
     * Copy-on-write: a listener that unregisters inside onEvent does not disturb the running loop,
     * which keeps iterating its snapshot.
     */
    private final List<IApiEventListener> mListeners = new CopyOnWriteArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Events named eventName (ApiEvent.getEventName()) are parsed into eventClass.
     */
    public void registerEvent(String eventName, Class<? extends ApiEvent> eventClass) {
        mEvents.put(eventName, eventClass);
    }

    public <K extends ApiEvent> void registerEventListener(IApiEventListener<K> listener) {
        // contains compares with equals, so the same listener added twice is kept once and called
        // once per event; null is ignored.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public <K extends ApiEvent> void unregisterEventListener(IApiEventListener<K> listener) {
        mListeners.remove(listener);
    }

    @SuppressWarnings("unchecked")
    public void processEvent(String method, String data) {
        // ConcurrentHashMap.get throws on a null key, so a null name is checked here and logged as
        // unknown.
        Class<? extends ApiEvent> eventClass = method != null ? mEvents.get(method) : null;
        if (eventClass == null) {
            Debug.log(LOG_TAG, "unknown event " + method);
            return;
        }
        final ApiEvent event = JsonUtils.fromJson(data, eventClass);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                event.onEvent();
                for (IApiEventListener listener : mListeners) {
                    // The class must match exactly: a listener for a superclass is not told of
                    // subclass events.
                    if (listener.getEventClass() == event.getClass()) {
                        listener.onEvent(event);
                    }
                }
            }
        });
    }

    /**
     * The event manager of the application's request manager, or null.
     */
    public static FatwoodEventManager obtainEventManager(Context context) {
        FatwoodRequestManager requestManager = FatwoodRequestManager.obtainRequestManager(context);
        return requestManager != null ? requestManager.getEventManager() : null;
    }
}
