/*
 * Keeps one shared WebSocket to the API, queues outgoing requests and matches incoming replies to
 * them by id. Requests added through addRequest wait in a pending map. A background send pass
 * writes them to the socket and moves them into a sent map, where processResponseWrapper finds
 * them when their reply arrives; messages without an id go to the event manager as events. connect
 * opens the socket and runs the authorization helper's session request. A static in-progress flag
 * lets only one connect run at a time, and while it is set, send passes only let authorization
 * requests out. Failures go through reconnect, which retries with an exponential backoff on a
 * Timer.
 */
package com.calredor.greenwood.api.fatwood;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.koushikdutta.async.callback.CompletedCallback;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpGet;
import com.koushikdutta.async.http.AsyncHttpRequest;
import com.koushikdutta.async.http.WebSocket;
import com.calredor.greenwood.api.ApiError;
import com.calredor.greenwood.api.IApiListener;
import com.calredor.greenwood.api.IApiRequest;
import com.calredor.greenwood.api.IRequestManager;
import com.calredor.greenwood.api.fatwood.requests.FatwoodApiRequest;
import com.calredor.greenwood.api.fatwood.responses.FatwoodApiResponse;
import com.calredor.greenwood.utils.BackgroundThread;
import com.calredor.greenwood.utils.Debug;
import com.calredor.greenwood.utils.JsonUtils;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class FatwoodRequestManager implements IRequestManager {

    /**
     * Action of the local broadcast that reports connection state; CONNECTION_ESTABLISHED is the
     * key of its boolean extra.
     */
    public static final String CONNECTION_CHANGED_ACTION = "com.calredor.framework.api.fatwood.CONNECTION_CHANGED";
    public static final String CONNECTION_ESTABLISHED = "com.calredor.framework.api.fatwood.CONNECTION_ESTABLISHED";
    /**
     * A local broadcast with this action makes every instance call connect(); ARG_LOGIN is read
     * from it, but connect() runs whatever its value.
     */
    public static final String LOCAL_ACTION_AUTHORIZE = "Authorize";
    public static final String USER_IS_NOT_REGISTERED_ACTION = "action_wait_turn";
    public static final String ARG_LOGIN = "login";
    public static final int MIN_RECONNECT_DELAY_SEC = 2;
    /**
     * sentQueueIsGrowing reports a stall when the sent map has grown by more than this many
     * entries and stayed that way for longer than FATWOOD_TIMEOUT milliseconds.
     */
    private static final int SENT_REQUESTS_LIMIT = 10;
    private static final String LOG_TAG = "RequestManager:: ";
    private static final long FATWOOD_TIMEOUT = 10000L;
    private static final String HEADER_USER_AGENT = "User-Agent";
    /**
     * Milliseconds after the latest send before mPendingReconnectTask reconnects, if no message
     * has arrived in that time; this is armed only when mIsNeedToWaitForResponse is true.
     */
    private static final long RESPONSE_WAIT_TIME = 30000L;
    /**
     * Both are static, so all instances share them. The counter sets the backoff exponent. The
     * flag is claimed by connect() through getAndSet and cleared on success, on most errors, and
     * by startAuthorization.
     */
    private static AtomicInteger mReconnectCounter = new AtomicInteger(0);
    private static AtomicBoolean mIsAuthInProgress = new AtomicBoolean(false);
    private final Context mContext;
    private final FatwoodEventManager mEventManager;
    private final IAuthorizationHelper mAuthorizationHelper;
    /**
     * All three maps are keyed by request id: requests queued but not yet written, requests
     * written and waiting for a reply, and the send time in milliseconds that is used to measure
     * each reply's duration.
     */
    private final ConcurrentHashMap<String, IApiRequest> mPendingRequests;
    private final ConcurrentHashMap<String, IApiRequest> mSentRequests;
    private final ConcurrentHashMap<String, Long> mRequestTimings;
    private final String mApiUrl;
    private WebSocket mWebSocket;
    private Timer mTimer;
    private AtomicBoolean mConnectionEverBeenEstablished = new AtomicBoolean(false);
    private IFatwoodRequestProcessedListener mRequestProcessedListener;
    /**
     * Lowest sent-map size seen and the time it was recorded; sentQueueIsGrowing measures growth
     * against this pair.
     */
    private int mLastDecreasedSentRequestsCount;
    private long mLastDecreasedSentRequestTime;
    /**
     * Fires on any close of a socket that still has this callback. killConnection(true) detaches
     * it first, so closes made on purpose do not start a reconnect.
     */
    private CompletedCallback mClosedCallback = new CompletedCallback() {
        @Override
        public void onCompleted(Exception e) {
            Debug.error(LOG_TAG, "Connection closed", e);
            reconnect();
        }
    };

    /**
     * Installed on the shared socket; standalone sockets forward their text to it, so all replies
     * pass through processResponseWrapper.
     */
    private WebSocket.StringCallback mStringCallback = new WebSocket.StringCallback() {
        public void onStringAvailable(String s) {
            Debug.log(LOG_TAG, "Response <<<\n" + s);
            processResponseWrapper(s);
        }
    };
    /**
     * The Handler is bound to the looper of the thread that constructs the manager, and the
     * response-wait timeout runs there.
     */
    private Handler mResponseWaitHanlder = new Handler();
    private Runnable mPendingReconnectTask = new Runnable() {
        @Override
        public void run() {
            reconnect();
        }
    };
    private boolean mIsNeedToWaitForResponse = false;

    public FatwoodRequestManager(Context context, FatwoodEventManager eventManager,
                                 IAuthorizationHelper authorizationHelper, String url) {
        mContext = context;
        mEventManager = eventManager;
        mAuthorizationHelper = authorizationHelper;
        mPendingRequests = new ConcurrentHashMap<String, IApiRequest>();
        mSentRequests = new ConcurrentHashMap<String, IApiRequest>();
        mRequestTimings = new ConcurrentHashMap<String, Long>();
        mApiUrl = url;
        // Registered on the application's local broadcast manager, so an authorization broadcast
        // from anywhere in the process starts a connect.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                boolean isLogin = intent.getBooleanExtra(ARG_LOGIN, false);
                connect();
            }
        }, new IntentFilter(LOCAL_ACTION_AUTHORIZE));

    }


    /**
     * Both replies and events arrive here. A reply carries the id of a sent request. The request
     * is looked up under the sent-map lock, FatwoodApiResponse.processResponse turns the container
     * into an optional ApiError, and the listener is told the method, the duration and that error.
     * Any exception from parsing or handling is logged, and the message is dropped.
     */
    private void processResponseWrapper(String response) {
        try {
            FatwoodApiResponse.ResponseContainer container =
                    JsonUtils.fromJson(response, FatwoodApiResponse.ResponseContainer.class);
            // Any message that parses, reply or event, shows the socket is alive, so the
            // response-wait timeout is cancelled.
            stopResponseWaitTimer();
            if (container.id != null) {
                synchronized (mSentRequests) {
                    IApiRequest request = mSentRequests.get(container.id);

                    ApiError error = FatwoodApiResponse.processResponse(request, container);

                    // Duration is the current time minus the stored send time. For example, a
                    // request sent at 1000 ms and answered at 1250 ms reports 250; if no send time
                    // was stored, it reports 0.
                    long time = 0;
                    if (error == null) { // time records only success responses
                        Long requestTiming = mRequestTimings.get(container.id);
                        if (requestTiming != null) {
                            time = System.currentTimeMillis() - requestTiming;
                        }
                        if (mRequestProcessedListener != null) {
                            mRequestProcessedListener.onFatwoodRequestProcessed(request.getMethodName(), time, null);
                        }
                        Debug.log(LOG_TAG, "request " + request.getMethodName() + " duration: " + time);

                    } else if (mRequestProcessedListener != null) {
                        mRequestProcessedListener.onFatwoodRequestProcessed(request.getMethodName(), 0, error);
                    }


                    // Successful and failed replies both leave the sent map, and this shrinking is
                    // what sentQueueIsGrowing watches for.
                    mSentRequests.remove(container.id);
                    mRequestTimings.remove(container.id);
                }
            } else {
                // A message without an id is a server event; its data is turned back into a string
                // and dispatched by method name.
                if (container.data != null) {
                    mEventManager.processEvent(container.method, container.data.toString());
                } else {
                    Debug.error(LOG_TAG, "Event with empty data");
                }
            }
        } catch (Exception e) {
            Debug.error(LOG_TAG, e);
        }
    }

    public void setRequestProcessedListener(IFatwoodRequestProcessedListener requestProcessedListener) {
        mRequestProcessedListener = requestProcessedListener;
    }

    /**
     * The request is stored under its current id, so adding a request with an id already pending
     * replaces the earlier one.
     */
    @Override
    public void addRequest(IApiRequest request) {
        mPendingRequests.put(request.getId(), request);
        sendRequests();
    }

    /**
     * Each call starts a new BackgroundThread whose execute() runs one pass. The pass holds the
     * pending-map lock so that passes do not interleave. Standalone requests go first. Then, if a
     * socket exists, it sends everything pending, or only an authorization request while
     * authorization runs. If no socket exists, it connects.
     */
    private void sendRequests() {
        new BackgroundThread() {
            @Override
            public void execute() {
                synchronized (mPendingRequests) {
                    Debug.log(LOG_TAG, "try send requests");

                    // The flag is read once, so the whole pass follows the same decision even if
                    // authorization finishes part way through.
                    boolean authorizationInProgress = mIsAuthInProgress.get();
                    sendStandAloneRequests();
                    // When a socket exists, sendStandAloneRequests has already sent and removed
                    // standalone entries, so this size counts only what remains.
                    if (mPendingRequests.size() > 0 && mWebSocket != null) {
                        if (authorizationInProgress) {
                            Map.Entry<String, IApiRequest> authRequest = getAuthorizationPendingEntry();
                            if (authRequest != null) {
                                sendPendingRequestWithKey(authRequest.getKey());
                            }
                        } else {
                            for (Map.Entry<String, IApiRequest> entry : mPendingRequests.entrySet()) {
                                sendPendingRequestWithKey(entry.getKey());
                            }
                        }

                        // The sent map is cleared before reconnecting, so these stalled requests
                        // are dropped without any listener call and processUndeliveredRequests
                        // cannot queue them again.
                        if (sentQueueIsGrowing()) {
                            mSentRequests.clear();
                            reconnect();
                        }
                    } else if (!isConnected()) {
                        if (!authorizationInProgress) {
                            sendConnectionEstablishedBroadcast(false);
                        }
                        connect();
                    }
                }
            }
        };
    }

    private void sendStandAloneRequests() {
        // The iterator of a ConcurrentHashMap tolerates the removals that the send methods make
        // during the loop.
        for (Map.Entry<String, IApiRequest> entry : mPendingRequests.entrySet()) {
            if (entry.getValue().getAuthType().isStandalone()) {
                sendPendingStandaloneRequestWithKey(entry.getKey());
            }
        }
    }

    /**
     * measure max time during which sent requests queue is growing from min size to the max one.
     * when time && size exceed limits reconnect kills hanged requests.
     */
    private boolean sentQueueIsGrowing() {
        // Example: the mark is 0 and its time is set on the first call. If the sent map reaches 11
        // entries 12000 ms later, delta is 11, which is more than 10, and 12000 is more than
        // 10000, so the method returns true. A drop below the mark moves the mark down and
        // restarts the clock.
        boolean needReconnect = false;
        // Seeds the reference time on the first call, so the first measurement starts from now and
        // not from zero.
        if (mLastDecreasedSentRequestTime == 0) {
            mLastDecreasedSentRequestTime = System.currentTimeMillis();
        }
        int delta = mSentRequests.size() - mLastDecreasedSentRequestsCount;
        if (delta < 0) {
            mLastDecreasedSentRequestsCount = mSentRequests.size();
            mLastDecreasedSentRequestTime = System.currentTimeMillis();
        } else if (delta > 0 && delta > SENT_REQUESTS_LIMIT) {
            // The limit is FATWOOD_TIMEOUT, 10000, compared against a difference of
            // currentTimeMillis values, so it acts as ten seconds.
            long LIMIT_TIME_SEC = FATWOOD_TIMEOUT;
            long deltaTime = System.currentTimeMillis() - mLastDecreasedSentRequestTime;
            if (deltaTime > LIMIT_TIME_SEC) {
                needReconnect = true;
                Debug.log(LOG_TAG, "need to reconnect, sent requests queue is growing too fast");
            }
        }
        return needReconnect;
    }

    private void sendPendingStandaloneRequestWithKey(final String key) {
        // With a shared socket available, a standalone request is sent like any other request.
        if (mWebSocket != null) {
            sendPendingRequestWithKey(key);
        } else {
            // A standalone request opens a socket without running authorization and sends over it
            // without installing it as the shared socket.
            AsyncHttpClient.getDefaultInstance().websocket(createConnectionGetRequest(),
                    null, new AsyncHttpClient.WebSocketConnectCallback() {
                        @Override
                        public void onCompleted(Exception ex, final WebSocket webSocket) {
                            Debug.log(LOG_TAG, "try send standalone");

                            if (ex == null && webSocket != null) {
                                // The socket serves this one request: it is closed once the reply
                                // has been handled.
                                webSocket.setStringCallback(new WebSocket.StringCallback() {
                                    public void onStringAvailable(String s) {
                                        mStringCallback.onStringAvailable(s);
                                        webSocket.close();
                                    }
                                });
                                // The request is taken out of the pending map only when its socket
                                // is ready. If another pass already sent it, the unused socket is
                                // closed. No send time is stored on this path, so a successful
                                // reply reports a duration of 0. If the connection fails, the
                                // error is only logged and the request stays pending.
                                IApiRequest pending = mPendingRequests.remove(key);
                                if (pending != null) {
                                    mSentRequests.put(key, pending);
                                    webSocket.send(pending.toString());
                                } else {
                                    webSocket.close();
                                }
                            } else {
                                Debug.error(LOG_TAG, ex);
                            }
                        }
                    });
        }
    }

    private AsyncHttpRequest createConnectionGetRequest() {
        String url = mApiUrl.replace("ws://", "http://").replace("wss://", "https://");
        AsyncHttpGet getRequest = new AsyncHttpGet(url);
        if (mContext instanceof IUserAgentHolder) {
            String userAgent = ((IUserAgentHolder) mContext).getUserAgent();
            getRequest.setHeader(HEADER_USER_AGENT, userAgent);
        } else {
            Debug.error(LOG_TAG, "Context must implement IUserAgentHolder");
        }
        return getRequest;
    }

    /**
     * Requires mWebSocket to be non-null; the callers check this before calling.
     */
    private void sendPendingRequestWithKey(String key) {
        if (key != null) {
            IApiRequest pending = mPendingRequests.get(key);
            if (pending != null) {
                // In the sent map before it goes out: a quick reply must find it there.
                mSentRequests.put(key, pending);
                try {
                    String requestString = pending.toString();
                    // The send time is recorded just before the write, so the measured duration
                    // includes the write itself.
                    mRequestTimings.put(key, System.currentTimeMillis());
                    Debug.log(LOG_TAG, "Request >>>\n" + requestString);
                    mWebSocket.send(requestString);
                } catch (Exception e) {
                    Debug.error(LOG_TAG, "send error", e);
                }
                // The request stays in the sent map even if send() threw. It is then resent by
                // processUndeliveredRequests() after the next successful authorization, if it is
                // retained.

                startResponseWaitTimer();
            }
            // Removal happens whether or not a request was found, so a stale key simply leaves
            // nothing behind.
            mPendingRequests.remove(key);
        }
    }

    @Override
    public void connect() {
        connect(null);
    }

    /**
     * getAndSet checks and claims the flag in one atomic step. A second caller while a connect
     * runs gets a FAILED message with a null error. When the helper reports that the user is not
     * authorized, the flow goes to startAuthorization instead, and that clears the flag again.
     */
    public void connect(final ConnectedListener listener) {
        if (mIsAuthInProgress.getAndSet(true)) {
            Debug.log(LOG_TAG, "auth in progress");
            if (listener != null) {
                listener.sendError(null);
            }
            return;
        }

        if (mAuthorizationHelper.isAuthorized()) {
            AsyncHttpRequest getRequest = createConnectionGetRequest();

            AsyncHttpClient.getDefaultInstance().websocket(getRequest,
                    null, new AsyncHttpClient.WebSocketConnectCallback() {
                        @Override
                        public void onCompleted(Exception ex, WebSocket webSocket) {

                            Debug.log(LOG_TAG, "try connect");

                            // The new socket gets the shared callbacks first; the previous
                            // socket's callbacks are then detached so its later close cannot
                            // trigger a reconnect.
                            if (ex == null && webSocket != null) {
                                webSocket.setStringCallback(mStringCallback);
                                webSocket.setClosedCallback(mClosedCallback);
                                if (mWebSocket != null) {
                                    mWebSocket.setStringCallback(null);
                                    mWebSocket.setClosedCallback(null);
                                }
                                setWebSocket(webSocket);

                                // The flag is still set at this point, so send passes let out only
                                // pending authorization requests; other queued requests wait for
                                // onSuccess.
                                final FatwoodApiRequest authRequest = mAuthorizationHelper.getSessionRequest();
                                if (authRequest != null) {
                                    authRequest.setListener(new IApiListener<FatwoodApiResponse>() {
                                        @Override
                                        public void onSuccess(FatwoodApiResponse response) {
                                            // The flag is cleared before
                                            // processUndeliveredRequests and sendRequests, so the
                                            // final pass sends every pending request, including
                                            // the ones just queued again. The backoff counter goes
                                            // back to 0, so the next failure waits 2 seconds.
                                            if (listener != null) {
                                                listener.sendConnected(response);
                                            }
                                            mReconnectCounter.set(0);
                                            mIsAuthInProgress.set(false);
                                            sendConnectionEstablishedBroadcast(true);
                                            mConnectionEverBeenEstablished.set(true);
                                            mAuthorizationHelper.onAuthorized();
                                            processUndeliveredRequests();
                                            sendRequests();
                                        }

                                        @Override
                                        public void onError(ApiError error) {
                                            if (listener != null) {
                                                listener.sendError(error);
                                            }
                                            // Code 6 only releases the flag, with no reconnect.
                                            // Code 101 hands over to authorization. Any other code
                                            // releases the flag and reconnects, unless the session
                                            // request refuses a reconnect for this error; in that
                                            // case the backoff is reset and the token is cleared.
                                            switch (error.getCode()) {
                                                case 6:
                                                    mIsAuthInProgress.set(false);
                                                    break;
                                                case 101:
                                                    startAuthorization();
                                                    break;
                                                default:
                                                    mIsAuthInProgress.set(false);
                                                    // The flag has to be false before this call, because
                                                    // reconnect schedules a backoff retry only in that
                                                    // state.
                                                    if (authRequest.isReconnectAllowedOnError(error)) {
                                                        reconnect();
                                                    } else {
                                                        Debug.error(LOG_TAG,
                                                                "reconnect blocked by request(based on error)");
                                                        mReconnectCounter.set(0); // to not apply reconnectAllowed policy
                                                        // for other reconnects
                                                        mAuthorizationHelper.cleanTokenAfterAuthError();
                                                    }
                                                    break;
                                            }
                                        }

                                        @Override
                                        public void onEnd() {

                                        }
                                    }).exec();
                                } else {
                                    // Having no session request to send is treated like not being
                                    // authorized.
                                    if (listener != null) {
                                        listener.sendError(null);
                                    }
                                    startAuthorization();
                                }
                            } else {
                                Debug.error(LOG_TAG, ex);
                                if (listener != null) {
                                    listener.sendError(null);
                                }
                                // The flag is released before reconnect, so a failed socket open
                                // leads to a scheduled backoff retry.
                                mIsAuthInProgress.set(false);
                                reconnect();
                            }
                        }
                    });
        } else {
            if (listener != null) {
                listener.sendError(null);
            }
            startAuthorization();
        }
    }

    /**
     * Called after a successful authorization. Sent requests marked as retained get a new id and
     * go back into the pending map, and the listener receives an ApiError with code -4 for each of
     * them; requests not retained are dropped silently. The sent map is then emptied and the
     * growth tracking restarts from size 0 at the current time.
     */
    private void processUndeliveredRequests() {
        Debug.log(LOG_TAG, "Resending undelivered requests");
        ApiError connectionError = new ApiError(-4, "");
        for (Map.Entry<String, IApiRequest> entry : mSentRequests.entrySet()) {
            IApiRequest request = entry.getValue();
            if (request.isRetainedOnReconnect()) {
                // The id is reset before the request is queued, so a late reply to the old id
                // finds nothing in the sent map.
                request.resetId();
                mPendingRequests.put(request.getId(), request);
                if (mRequestProcessedListener != null) {
                    mRequestProcessedListener.onFatwoodRequestProcessed(request.getMethodName(), 0, connectionError);
                }

            }
        }
        mSentRequests.clear();

        mLastDecreasedSentRequestsCount = mSentRequests.size();
        mLastDecreasedSentRequestTime = System.currentTimeMillis();
    }

    /**
     * Sent through the local broadcast manager of the stored context, so only receivers in this
     * process get it.
     */
    private void sendConnectionEstablishedBroadcast(boolean established) {
        Intent connectionEstablished = new Intent(CONNECTION_CHANGED_ACTION);
        connectionEstablished.putExtra(CONNECTION_ESTABLISHED, established);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(connectionEstablished);
    }

    private void startAuthorization() {
        Debug.error(LOG_TAG, "Start authorization");
        // The flag is released before handing over, so the connect() triggered by the later
        // LOCAL_ACTION_AUTHORIZE broadcast is not turned away.
        mIsAuthInProgress.set(false);
        mAuthorizationHelper.startAuthorization();
    }

    /**
     * When no authorization is running, the method closes the socket and schedules connect() after
     * 2^n seconds, where n is the attempt number: attempt 1 waits 2 s, attempt 2 waits 4 s,
     * attempt 3 waits 8 s. The counter returns to 0 only after a successful authorization or a
     * refused reconnect.
     */
    private void reconnect() {
        if (!mIsAuthInProgress.get()) {
            // The old socket is closed with its callbacks removed.
            if (mWebSocket != null) {
                killConnection(true);
            }
            int count = mReconnectCounter.incrementAndGet();
            int delay = (int) Math.pow(2, count);
            Debug.error(LOG_TAG, "connect error. " + "Try reconnect #" + count + " with delay=" + delay + " sec");
            // The previous timer is cancelled, so at most one ReconnectTask is scheduled at a
            // time.
            if (mTimer != null) {
                mTimer.cancel();
            }
            mTimer = new Timer();
            mTimer.schedule(new ReconnectTask(), delay * 1000L);
            stopResponseWaitTimer(); // responseAwait is not applied to reconnectTask(but for request after connnecntion established)
        } else {
            // While authorization is running, the method looks for the authorization request in
            // the sent map. If it finds it, it removes it, detaches its listener so late replies
            // are ignored, releases the flag, and calls itself once to take the backoff branch. If
            // it finds none, nothing happens and the flag stays set.
            Debug.error(LOG_TAG, "socket closed while authorization, reconnecting");
            boolean reconnectRequired = false;
            synchronized (mSentRequests) {
                Map.Entry<String, IApiRequest> restartingRequestEntry = getAuthorizationSentEntry();
                if (restartingRequestEntry != null) {
                    FatwoodApiRequest authRequest = (FatwoodApiRequest) mSentRequests.
                            remove(restartingRequestEntry.getKey());
                    if (authRequest != null) {
                        authRequest.setListener(null);
                        mIsAuthInProgress.set(false);
                        reconnectRequired = true;
                    }
                }
            }

            if (reconnectRequired) {
                reconnect();
            }
        }
    }

    /**
     * True as soon as a socket object is held, even before authorization has finished.
     */
    public boolean isConnected() {
        return mWebSocket != null;
    }

    public void logout() {
        clearState();
    }

    /**
     * Pending and sent requests are dropped without any listener call. The socket is closed with
     * its callbacks removed, so no reconnect follows. The in-progress flag and the reconnect
     * counter keep their values.
     */
    private void clearState() {
        mPendingRequests.clear();
        mSentRequests.clear();
        mConnectionEverBeenEstablished.set(false);
        if (mTimer != null) {
            mTimer.cancel();
        }
        killConnection(true);
    }

    public void killConnection() {
        killConnection(false);
    }

    /**
     * With false, the closed callback stays attached and closing the socket triggers reconnect();
     * with true, it is detached first. The field is set to null in both cases, even when no socket
     * was held.
     */
    public void killConnection(boolean removeCallbacks) {
        if (mWebSocket != null) {
            if (removeCallbacks) {
                mWebSocket.setStringCallback(null);
                mWebSocket.setClosedCallback(null);
            }
            mWebSocket.close();
        }
        setWebSocket(null);
    }

    /**
     * Returns the first match in the map's iteration order, which ConcurrentHashMap does not
     * define, so with several authorization requests any one of them may be chosen.
     */
    private Map.Entry<String, IApiRequest> getAuthorizationPendingEntry() {
        for (Map.Entry<String, IApiRequest> entry : mPendingRequests.entrySet()) {
            if (entry.getValue().getAuthType().isAuthorization()) {
                return entry;
            }
        }
        return null;
    }

    private Map.Entry<String, IApiRequest> getAuthorizationSentEntry() {
        for (Map.Entry<String, IApiRequest> entry : mSentRequests.entrySet()) {
            if (entry.getValue().getAuthType().isAuthorization()) {
                return entry;
            }
        }
        return null;
    }

    public boolean isConnectionEverBeenEstablished() {
        return mConnectionEverBeenEstablished.get();
    }

    public Context getContext() {
        return mContext;
    }

    public FatwoodEventManager getEventManager() {
        return mEventManager;
    }

    /**
     * Works only when the application context implements IHolder; otherwise it returns null.
     */
    public static FatwoodRequestManager obtainRequestManager(Context context) {

        Context appContext = context.getApplicationContext();
        if (appContext instanceof IHolder) {
            return ((IHolder) appContext).getManager();
        }
        return null;
    }

    private void stopResponseWaitTimer() {
        mResponseWaitHanlder.removeCallbacks(mPendingReconnectTask);
    }

    /**
     * Any earlier timeout is cancelled first, so only one is pending at a time.
     */
    private void startResponseWaitTimer() {
        stopResponseWaitTimer();
        if (mIsNeedToWaitForResponse) {
            mResponseWaitHanlder.postDelayed(mPendingReconnectTask, RESPONSE_WAIT_TIME);
        }
    }

    /**
     * Changing the setting cancels any armed timeout; the next send arms a new one if the setting
     * is now true.
     */
    public void setIsNeedWaitForResponse(boolean isNeed) {
        mIsNeedToWaitForResponse = isNeed;
        stopResponseWaitTimer();
    }

    private void setWebSocket(WebSocket webSocket) {
        mWebSocket = webSocket;
    }

    public interface IHolder {
        FatwoodRequestManager getManager();
    }

// ----- Abstract -----

    public interface IFatwoodRequestProcessedListener {
        void onFatwoodRequestProcessed(String method, long time, ApiError error);
    }

    /**
     * The results of connect(listener) are posted as messages, so onConnected and onError run on
     * the looper this Handler is bound to, not on the network callback's thread. onError may
     * receive null when the failure had no ApiError.
     */
    public abstract static class ConnectedListener extends Handler {

        private static final int CONNECTED = 1;
        private static final int FAILED = 2;

        public abstract void onConnected(FatwoodApiResponse response);

        public abstract void onError(ApiError error);

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);

            // Messages with any other what value are ignored.
            switch (message.what) {
                case CONNECTED:
                    onConnected((FatwoodApiResponse) message.obj);
                    break;
                case FAILED:
                    onError((ApiError) message.obj);
                    break;
            }
        }

        private void sendConnected(FatwoodApiResponse response) {
            Message msg = new Message();
            msg.what = CONNECTED;
            msg.obj = response;
            sendMessage(msg);
        }

        private void sendError(ApiError error) {
            Message msg = new Message();
            msg.what = FAILED;
            msg.obj = error;
            sendMessage(msg);
        }
    }

// ----- Private -----

    private class ReconnectTask extends TimerTask {
        @Override
        public void run() {
            connect();
        }
    }
}
