/*
 * Collects client statistic events in memory, merges repeated ones and sends them to the server in
 * rounds. initManager fetches a JSON config over HTTP with event type ids, merge interval, round
 * size, round duration and ttl. A successful fetch then schedules the first round flush, fetches a
 * server timestamp and schedules the next config refresh on the Handlers. trackEvent accepts
 * events only once both config and timestamp are present, and it flushes early when the summed
 * counts reach maxRoundSize. A flush goes through the API request when authorized and a plain HTTP
 * POST otherwise, then clears the stack, and the next round is rescheduled.
 */
package com.gartavo.statistics;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.gartavo.App;
import com.gartavo.api.fatwood.requests.ClientEventsRequest;
import com.gartavo.utils.ApiUrlHelper;
import com.gartavo.utils.Utils;
import com.google.gson.annotations.SerializedName;
import com.calredor.greenwood.api.ApiError;
import com.calredor.greenwood.api.ApiListenerAdapter;
import com.calredor.greenwood.api.fatwood.responses.Completed;
import com.calredor.greenwood.utils.JsonUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClientStatManager {
    public static final String TAG = "ClientStat";

    /**
     * Pending events in tracking order; only the last entry can absorb a repeated event. Created
     * lazily by getCurrentClientStatStack.
     */
    private ArrayList<ClientStatEvent> mCurrentClientStatStack;
    private String mOriginalServerConfig; // raw json config obtained from server
    private Date mLastFlushDate;
    /**
     * Written only by scheduleRoundFlush; while it is still null, a successful config sync arms
     * the first round, so later syncs leave the running round timer alone.
     */
    private Date mNextFlushAt;
    private Date mNextConfigUpdateAt;

    /**
     * Chooses the transport at flush time: the API request when true, the unauthenticated HTTP
     * POST otherwise.
     */
    private boolean mIsAuthorized = false;
    /**
     * trackEvent drops events while this is true; the sync and send tasks reset it to false when
     * they finish.
     */
    private boolean mConfigSyncInProgress = false;

    private static ClientStatManager mInstance;

    private Config mConfig;
    private Timestamp mCurrentTimestamp;

    private Context mContext;
    private Runnable mRoundFlushRunnable;

    private Runnable mConfigUpdateRunnable;
    /**
     * Both handlers are built without a Looper, so they bind to the thread that constructs the
     * manager, and scheduled flushes and syncs run there even when scheduled from a background
     * task.
     */
    final Handler mRoundFlushHandler = new Handler();
    final Handler mConfigUpdateHandler = new Handler();

    /**
     * Resolved from the context on the first syncConfig; syncTimestamp and sendEventsDataHttp
     * build their URLs from it, so they rely on that sync having run.
     */
    private String mNoFatwoodUrl;

    /**
     * Lazily creates the stack so callers never see null.
     */
    ArrayList<ClientStatEvent> getCurrentClientStatStack() {
        if (mCurrentClientStatStack == null) {
            mCurrentClientStatStack = new ArrayList<ClientStatEvent>();
        }
        return mCurrentClientStatStack;
    }

    public ClientStatManager() {
        mLastFlushDate = new Date();
    }

    /**
     * Pairs the server clock reading with the local time it arrived, so tsDiff can express each
     * event as an offset from the server time sent as baseTs.
     */
    class Timestamp {
        @SerializedName("ts")
        long mServerTimstamp;
        long mLocalTimestamp;

        /**
         * Leaves both values at zero when "ts" is missing or unreadable; updateTimestamp builds
         * instances through JsonUtils.fromJson instead and sets the local time afterwards.
         */
        public Timestamp(JSONObject timestampData) {
            mServerTimstamp = 0;
            mLocalTimestamp = 0;
            try {
                mServerTimstamp = timestampData.getLong("ts");
                mLocalTimestamp = System.currentTimeMillis();
            } catch (Exception e) {
                Log.d(TAG, "timestamp object is inconsistent.");
            }
        }

        public long getServerTimstamp() {
            return mServerTimstamp;
        }

        public long getLocalTimestamp() {
            return mLocalTimestamp;
        }

        public void setLocalTimestamp(long mLocalTimestamp) {
            this.mLocalTimestamp = mLocalTimestamp;
        }
    }

    /**
     * Top-level config reply; ttl sits beside the config object and updateConfig copies it into
     * Config so scheduleConfigSync can read it.
     */
    class ConfigResponse {

        private final long MAX_TTL = 1000000;

        @SerializedName("ttl")
        long mTtl;

        @SerializedName("config")
        Config mConfig;

        ConfigResponse() {
            // Default kept when the constructor runs and the reply carries no ttl.
            mTtl = MAX_TTL;
        }

        public long getTtl() {
            return mTtl;
        }

        Config getConfig() {
            return mConfig;
        }
    }

    /**
     * Round settings with defaults for absent fields. maxRoundDuration and ttl are treated as
     * seconds (60 becomes a 60000 ms delay), while maxMergeInterval is compared directly with
     * millisecond differences.
     */
    class Config {

        private final long MAX_MERGE_INTERVAL = 1000000;
        private final long MAX_ROUND_DURATION = 1200000;
        private final long MAX_ROUND_SIZE = 1000000;

        @SerializedName("enabled")
        boolean mEnabled;

        /**
         * Maps event names to the numeric ids that are sent instead of names; trackEvent does not
         * stack names missing here.
         */
        @SerializedName("typeIds")
        HashMap<String, Integer> mTypeIds;

        @SerializedName("maxMergeInterval")
        long mMaxMergeInterval;

        @SerializedName("maxRoundDuration")
        long mMaxRoundDuration;

        @SerializedName("maxRoundSize")
        long mMaxRoundSize;

        long mTtl;

        public long getTtl() {
            return mTtl;
        }

        public void setTtl(long ttl) {
            mTtl = ttl;
        }

        public boolean isEnabled() {
            return mEnabled;
        }

        public HashMap<String, Integer> getTypeIds() {
            return mTypeIds;
        }

        public long getMaxMergeInterval() {
            return mMaxMergeInterval;
        }

        public long getMaxRoundDuration() {
            return mMaxRoundDuration;
        }

        public long getMaxRoundSize() {
            return mMaxRoundSize;
        }

        Config() {
            mMaxMergeInterval = MAX_MERGE_INTERVAL;
            mMaxRoundDuration = MAX_ROUND_DURATION;
            mMaxRoundSize = MAX_ROUND_SIZE;
        }
    }

    /**
     * One stack entry: a named event with its argument list, a count of merged repeats and the
     * time offset of its latest occurrence.
     */
    class ClientStatEvent {
        /**
         * Stays -1 when the name could not be resolved to an id.
         */
        private int mEventId = -1;
        private int mCount = 1;
        private long mLastTsDiff = 0;
        private long mLastEventTimestamp;
        private String mName;
        private ArrayList<Object> mArgs;

        ClientStatEvent(String name, int eventId, ArrayList<Object> args) {
            mEventId = eventId;
            mName = name;
            mArgs = args;
        }

        public void setArgs(ArrayList<Object> args) {
            mArgs = args;
        }

        public int getCount() {
            return mCount;
        }

        public void incCount() {
            mCount++;
        }

        public int getEventId() {
            return mEventId;
        }

        public void setCount(int count) {
            mCount = count;
        }

        public void setLastTsDiff(long lastTsDiff) {
            mLastTsDiff = lastTsDiff;
        }

        public long getLastEventTimestamp() {
            return mLastEventTimestamp;
        }

        public void setLastEventTimestamp(long mLastEventTimestamp) {
            this.mLastEventTimestamp = mLastEventTimestamp;
        }

        public String getName() {
            return mName;
        }

        public void setName(String mName) {
            this.mName = mName;
        }

        /**
         * Null-safe equality: two nulls match, a single null does not.
         */
        boolean compareArgs(Object arg1, Object arg2) {
            if (arg1 == null && arg2 == null) {
                return true;
            }
            if (arg1 == null || arg2 == null) {
                return false;
            }
            return arg1.equals(arg2);
        }

        /**
         * Positional comparison; lists of different length never match.
         */
        boolean argsEqualTo(ArrayList<Object> secondArgs) {
            if (mArgs.size() != secondArgs.size()) {
                return false;
            }
            for (int i = 0; i < mArgs.size(); i++) {
                if (!compareArgs(mArgs.get(i), secondArgs.get(i))) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Encodes as [id, seconds, count?, args?]. For example, id 5 with a 1234 ms diff, count 1
         * and no args gives [5,"1.234"], while count 3 with args ["a"] gives [5,"1.234",3,["a"]].
         * The count is also written whenever args exist, so args always sit at index 3. Returns
         * null on failure, and jsonEncodedEvents skips such entries.
         */
        JSONArray serialized() {
            try {
                JSONArray result;
                result = new JSONArray();
                result.put(mEventId);
                // Locale.ROOT keeps a dot as the decimal separator whatever the device locale.
                result.put(String.format(Locale.ROOT, "%.3f", mLastTsDiff / 1000f));
                if (mCount > 1 || mArgs.size() > 0) {
                    result.put(mCount);
                }
                if (mArgs.size() > 0) {
                    JSONArray args = new JSONArray();
                    for (int i = 0; i < mArgs.size(); i++) {
                        args.put(mArgs.get(i));
                    }
                    result.put(args);
                }
                return result;
            } catch (Exception e) {
                return null;
            }
        }

    }

    /**
     * Debug view of the payload a flush would build right now.
     */
    public String getCurrentClientStatStackInfo() {
        JSONObject eventData;
        eventData = eventsData();
        if (eventData != null) {
            return eventData.toString();
        } else {
            return "event stack is corrupted or empty";
        }
    }

    /**
     * Expects a successful config sync to have run both schedulers, since mNextFlushAt and
     * mNextConfigUpdateAt are read without checks.
     */
    public String getRoundInfo() {
        if (mConfig == null || !mConfig.isEnabled()) {
            return "client stat config is not presented, disabled or corrupted";
        }

        String result = "";

        result += "config maxRoundSize: " + mConfig.getMaxRoundSize() + "\n";
        result += "current stack event count:  " + totalEventCount() + " \n";
        // For example, maxRoundSize 100 with 37 counted events reports 63.
        result += "events count until next flush: " + (mConfig.getMaxRoundSize() - totalEventCount()) + "\n";
        result += "\n";
        result += "config maxRoundDuration: " + mConfig.getMaxRoundDuration() + " sec\n";
        result += "last stack event flushed at " + mLastFlushDate + "\n";
        Date current = new Date();
        double sinceLastFlush = (mNextFlushAt.getTime() - current.getTime()) / 1000;
        result += "next flush will trigger in " + sinceLastFlush + " sec. if stack event count doesn't reach maxRoundSize before\n";

        result += "\n";

        double nextConfigSyncIn = (mNextConfigUpdateAt.getTime() - current.getTime()) / 1000;
        result = result + "next config update is scheduled at" + mNextConfigUpdateAt + "\n (in " + nextConfigSyncIn + " sec.)";

        return result;
    }

    /**
     * Cancels any pending flush before posting a new one, so only one round timer is ever queued;
     * returns without scheduling until a config exists.
     */
    private void scheduleRoundFlush() {
        if (mConfig == null) {
            return;
        }
        if (mRoundFlushRunnable != null) {
            mRoundFlushHandler.removeCallbacks(mRoundFlushRunnable);
        }
        mRoundFlushRunnable = new Runnable() {
            @Override
            public void run() {
                flushEventStack();
            }
        };

        mNextFlushAt = new Date();
        // maxRoundDuration is in seconds, so it is scaled to milliseconds for both the displayed
        // time and the delay.
        mNextFlushAt.setTime(mNextFlushAt.getTime() + mConfig.getMaxRoundDuration() * 1000);

        Log.d(TAG, "scheduleRoundFlush mNextFlushIn: " + mNextFlushAt);

        mRoundFlushHandler.postDelayed(mRoundFlushRunnable, mConfig.getMaxRoundDuration() * 1000);
    }
    /**
     * Same pattern as scheduleRoundFlush, but it re-runs syncConfig after ttl seconds, which keeps
     * the config refreshing for as long as each sync succeeds.
     */
    private void scheduleConfigSync() {
        if (mConfig == null) {
            return;
        }
        if (mConfigUpdateRunnable != null) {
            mConfigUpdateHandler.removeCallbacks(mConfigUpdateRunnable);
        }
        mConfigUpdateRunnable = new Runnable() {
            @Override
            public void run() {
                syncConfig();
            }
        };

        mNextConfigUpdateAt = new Date();
        mNextConfigUpdateAt.setTime(mNextConfigUpdateAt.getTime() + mConfig.getTtl() * 1000);

        Log.d(TAG, "scheduleConfigSync mNextFlushIn: " + mNextConfigUpdateAt);

        mConfigUpdateHandler.postDelayed(mConfigUpdateRunnable, mConfig.getTtl() * 1000);
    }

    public String getOriginalServerConfig() {
        return mOriginalServerConfig;
    }

    /**
     * Synchronized, so concurrent first calls still share one instance.
     */
    public static synchronized ClientStatManager getInstance() {
        if (mInstance == null) {
            mInstance = new ClientStatManager();
        }
        return mInstance;
    }

    /**
     * A blank or unparsable reply leaves the previous mConfig in place.
     */
    private void updateConfig(String configJsonStr) {
        if (TextUtils.isEmpty(configJsonStr)) {
            Log.d(TAG, "configJsonStr is null. unable to instantiate config object");
            return;
        }
        try {
            ConfigResponse configResponse = JsonUtils.fromJson(configJsonStr, ConfigResponse.class);
            Config config = configResponse.getConfig();
            // Moves ttl from the reply wrapper into Config, where scheduleConfigSync reads it.
            config.setTtl(configResponse.getTtl());
            mConfig = config;
        } catch (Exception e) {
            Log.d(TAG, "failed to parse config json: " + configJsonStr);
        }
    }

    /**
     * The local time is overwritten after parsing so it records when the server reading arrived.
     */
    private void updateTimestamp(String timestampJsonStr) {
        if (timestampJsonStr == null) {
            Log.d(TAG, "configJsonStr is null. unable to instantiate config object");
        }
        try {
            mCurrentTimestamp = JsonUtils.fromJson(timestampJsonStr, Timestamp.class);
            // Without this reset the local time would stay 0, and tsDiff would return the full
            // epoch time.
            mCurrentTimestamp.setLocalTimestamp(System.currentTimeMillis());
        } catch (Exception e) {
            Log.d(TAG, "failed to parse timestamp json: " + timestampJsonStr);
        }
    }

    /**
     * Joins lines with no separators, which is harmless for JSON; returns null on a read failure,
     * which updateConfig treats as empty.
     */
    private String inputStreamToString(InputStream stream) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(stream));

            String inputLine;
            StringBuilder responseStringBuilder = new StringBuilder();
            while ((inputLine = in.readLine()) != null)
                responseStringBuilder.append(inputLine);

            in.close();

            return responseStringBuilder.toString();
        } catch (Exception e) {
            Log.d(TAG, "Failed to read urlConnection input stream");
            return null;
        }
    }

    /**
     * GET on "/now" run on the AsyncTask thread pool.
     */
    private void syncTimestamp() {
        final String configUrl = mNoFatwoodUrl + "/now";
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(configUrl);
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    int responseCode = urlConnection.getResponseCode();

                    // Any other status keeps the previous timestamp.
                    if (responseCode == 200 || responseCode == 201) {
                        updateTimestamp(inputStreamToString(urlConnection.getInputStream()));
                    }
                    try {
                        urlConnection.getInputStream().close();
                    } finally {
                        urlConnection.disconnect();
                    }
                } catch (Exception e) {
                    Log.d(TAG, "Failed to get URL " + configUrl);
                }
                mConfigSyncInProgress = false;
            }
        });
    }

    /**
     * The config is parsed before the schedulers run, because both return early while mConfig is
     * null. The timestamp is fetched only after a successful config fetch, so trackEvent starts
     * accepting events once both have arrived.
     */
    private void syncConfig() {
        if (mNoFatwoodUrl == null) {
            // Needs mContext, which initManager sets before its first call.
            mNoFatwoodUrl = ApiUrlHelper.getNoFatwoodApiUrl(mContext);
        }
        final String configUrl = mNoFatwoodUrl + "/clientEvents/config";
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(configUrl);
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    int responseCode = urlConnection.getResponseCode();

                    if (responseCode == 200 || responseCode == 201) {
                        mOriginalServerConfig = inputStreamToString(urlConnection.getInputStream());
                        updateConfig(mOriginalServerConfig);
                        if (mNextFlushAt == null) { // no flush scheduled yet
                            scheduleRoundFlush();
                        }
                        syncTimestamp();
                        scheduleConfigSync(); // schedule config update
                    }
                    try {
                        urlConnection.getInputStream().close();
                    } finally {
                        urlConnection.disconnect();
                    }
                } catch (Exception e) {
                    Log.d(TAG, "Failed to get URL " + configUrl);
                }
                mConfigSyncInProgress = false;
            }
        });
    }

    /**
     * Entry point; until its asynchronous sync succeeds, trackEvent ignores every event.
     */
    public void initManager(Context context) {
        mContext = context;
        syncConfig();
    }

    /**
     * Only the last entry can merge: it needs the same name, equal args and a previous occurrence
     * less than maxMergeInterval ms ago. With an interval of 2000 and the last occurrence at
     * 10000, a call at 11500 merges and one at 12500 starts a new entry. trackEvent refreshes the
     * timestamp on every merge, so a steady stream keeps merging.
     */
    ClientStatEvent lastStackEventEqualsTo(String eventName, ArrayList<Object> arguments) {
        if (getCurrentClientStatStack().size() > 0) {
            ClientStatEvent lastStackEvent = getCurrentClientStatStack().get(getCurrentClientStatStack().size() - 1);

            if (TextUtils.equals(lastStackEvent.getName(), eventName) &&
                lastStackEvent.argsEqualTo(arguments)) {
                if ((System.currentTimeMillis() -  lastStackEvent.getLastEventTimestamp()) < mConfig.getMaxMergeInterval()) {
                    return lastStackEvent;
                }

            }
        }
        return null;
    }

    /**
     * Returns -1 without a config or type map. For an unknown name, get returns null and unboxing
     * it throws, which the catch turns into -1.
     */
    int eventIdByName(String eventName) {
        int result = -1;
        if (mConfig == null || mConfig.getTypeIds() == null) {
            return result;
        }
        try {
            result = mConfig.getTypeIds().get(eventName);
        } catch (Exception e) {
            Log.d(TAG, "couldn't resolve eventName " + eventName + " to eventId");
        }
        return result;
    }

    /**
     * Sums counts rather than entries, so merged repeats count toward maxRoundSize: entries with
     * counts 3 and 1 give 4.
     */
    int totalEventCount() {
        int result = 0;
        ClientStatEvent event;
        for (int i = 0; i < getCurrentClientStatStack().size(); i++) {
            event = getCurrentClientStatStack().get(i);
            if (event != null) {
                result += event.getCount();
            }
        }
        return result;
    }

    /**
     * Returns a string, so "events" travels as JSON text inside the outer object, not as a nested
     * array.
     */
    String jsonEncodedEvents() {
        JSONArray result = new JSONArray();
        JSONArray next;
        for (int i = 0; i < getCurrentClientStatStack().size(); i++) {
            next = getCurrentClientStatStack().get(i).serialized();
            if (next != null) {
                result.put(next);
            }
        }
        return result.toString();
    }

    /**
     * Returns null when no timestamp has arrived yet or a put fails, and in that case
     * flushEventStack sends nothing.
     */
    JSONObject eventsData() {
        JSONObject result;
        try {
            result = new JSONObject();
            result.put("deviceId", Utils.getDeviceId(mContext));
            result.put("baseTs", mCurrentTimestamp.getServerTimstamp());
            result.put("events", jsonEncodedEvents());
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The next round is scheduled after the response. On error the sent events are put back at
     * the front of the stack.
     */
    public void sendEventsDataWs() {
        // Snapshot taken before sendEventsData clears the stack, so onError can restore exactly
        // these events ahead of any tracked since.
        final ArrayList<ClientStatEvent> sentEvents = new ArrayList<ClientStatEvent>(getCurrentClientStatStack());
        ApiListenerAdapter listener = new ApiListenerAdapter<Completed>() {
            @Override
            public void onSuccess(Completed response) {
                scheduleRoundFlush(); // schedule new flush if success
            }

            @Override
            public void onError(ApiError error) {
                getCurrentClientStatStack().addAll(0, sentEvents);
                scheduleRoundFlush();
            }
        };
        String eventsData = jsonEncodedEvents();

        // Sends the device id, the encoded events and the server base timestamp.
        ClientEventsRequest eventsRequest = new ClientEventsRequest(Utils.getDeviceId(mContext), eventsData, mCurrentTimestamp.getServerTimstamp());
        eventsRequest.send(listener);
    }

    /**
     * POSTs the payload as UTF-8 JSON with a 5 s connect timeout on the AsyncTask pool. The reply
     * body is read and discarded, and the round is rescheduled whether or not the POST succeeds.
     */
    public void sendEventsDataHttp(final JSONObject eventsData) {
        final String configUrl = mNoFatwoodUrl + "/clientEvents/trackUnauthenticated";
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection urlConnection = null;
                try {
                    URL url = new URL(configUrl);
                    urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setConnectTimeout( 5000 );

                    urlConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                    urlConnection.setDoOutput(true);
                    urlConnection.setDoInput(true);

                    urlConnection.setRequestMethod("POST");

                    OutputStream os = urlConnection.getOutputStream();
                    os.write(eventsData.toString().getBytes("UTF-8"));
                    os.close();

                    BufferedReader in = new BufferedReader(
                            new InputStreamReader(urlConnection.getInputStream()));
                    StringBuilder builder = new StringBuilder();
                    String inputLine;

                    // Drains the response so the request completes before disconnecting.
                    while ((inputLine = in.readLine()) != null)
                        builder.append(inputLine);

                    in.close();
                    urlConnection.getInputStream().close();
                } catch (Exception e) {
                    Log.d(TAG, "Failed to get URL " + configUrl);
                } finally {
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }
                mConfigSyncInProgress = false;

                scheduleRoundFlush();
            }
        });

    }

    /**
     * In the background nothing is sent and the stack is kept; only the timer is rearmed, so
     * events pile up until a foreground flush.
     */
    public void sendEventsData(JSONObject eventsData) {
        if (App.getForegroundStateTrigger().isInBackground()) {
            scheduleRoundFlush();
            return; // ignore in background
        }
        if (mIsAuthorized) {
            sendEventsDataWs();
        } else {
            sendEventsDataHttp(eventsData);
        }
        // Runs right after the asynchronous send has started; the authorized path holds its own
        // copy, and the HTTP path already serialized the events into eventsData.
        mCurrentClientStatStack.clear();
        mLastFlushDate = new Date();
    }

    /**
     * Called by the round timer and by trackEvent when the size limit is reached.
     */
    public void flushEventStack() {
        JSONObject eventData = eventsData();
        if (eventData != null) {
            sendEventsData(eventData);
        }
    }

    /**
     * Milliseconds since the server timestamp arrived: received at local 1000000 with an event at
     * 1004500 gives 4500, which is serialized as "4.500".
     */
    long tsDiff() {
        return System.currentTimeMillis() - mCurrentTimestamp.getLocalTimestamp();
    }

    public void trackEvent(String eventName, Object... arguments) {
        Log.d(TAG, "tracking event " + eventName + " (args: " + arguments + ")");
        // Events are ignored until config and timestamp exist, when the config is disabled, or
        // while a sync is flagged in progress.
        if (mConfig != null && mConfig.isEnabled() && mCurrentTimestamp != null && !mConfigSyncInProgress) {

            ArrayList<Object> newArgs = new ArrayList<Object>();
            for (Object argument : arguments) {
                newArgs.add(argument);
            }

            // Arguments are copied into a list so they can be compared with and stored in the last
            // entry.
            ClientStatEvent event = lastStackEventEqualsTo(eventName, newArgs);

            if (event != null) {
                event.incCount();
            } else {
                event = new ClientStatEvent(eventName, eventIdByName(eventName), newArgs);
                // events unknown to the server config are not stacked
                if (event.getEventId() >= 0) {
                    getCurrentClientStatStack().add(event);
                }
            }

            // Applied to both merged and new entries; for an unstacked event these writes have no
            // effect on what is sent.
            event.setLastTsDiff(tsDiff());
            event.setLastEventTimestamp(System.currentTimeMillis());
            // For example, with maxRoundSize 50 the call that brings the summed count to 50
            // triggers an immediate flush.
            if (totalEventCount() >= mConfig.getMaxRoundSize()) {
                flushEventStack();
            }
        }
    }

    /**
     * Takes effect at the next flush, where sendEventsData picks the transport.
     */
    public void setIsAuthorized(boolean isAuthorized) {
        this.mIsAuthorized = isAuthorized;
    }
}
