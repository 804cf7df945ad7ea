/*
 * Runs one video call's client side: it takes call credentials from accept callbacks, asks its
 * listener to join, then drives an Agora RTC engine and a once-per-second ticker until the call
 * ends. Signalling callbacks fill the app id, channel and token, and joinVideoIfAvailable asks the
 * listener to join once all three are known. The listener is expected to call
 * initializeAgoraEngine and joinChannel. A successful local join starts the ticker, which sends
 * periodic prolong requests, counts down when credits run low, hides the keyboard and ends the
 * call on timeouts. endVideoCall is the single teardown path: it silences media, reports the
 * duration, destroys the engine, stops the ticker and asks the listener to shut the UI down.
 */
package com.gartavo.chat;

import android.content.res.Resources;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.Log;

import com.gartavo.App;
import com.gartavo.R;
import com.gartavo.api.fatwood.events.VideoCallAcceptedEvent;
import com.gartavo.api.fatwood.requests.VideoCallEnd;
import com.gartavo.api.fatwood.requests.VideoCallProlong;
import com.gartavo.api.fatwood.responses.Profile;
import com.gartavo.api.fatwood.responses.User;
import com.gartavo.api.fatwood.responses.VideoCallAcceptResponse;
import com.gartavo.api.fatwood.responses.VideoCallProlongResponse;
import com.gartavo.statistics.Statistics;
import com.microsoft.appcenter.utils.HandlerUtils;
import com.calredor.greenwood.api.ApiError;
import com.calredor.greenwood.api.ApiListenerAdapter;
import com.calredor.greenwood.api.IApiListener;
import com.calredor.greenwood.api.fatwood.responses.FatwoodApiResponse;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

public class VideoCallController {

    private static final String TAG = "TAG_VideoCallController";

    /**
     * Seconds of grace shown as a countdown once the balance drops to the call price or below; the
     * call ends when it reaches zero.
     */
    public static final long CREDITS_RUNNING_OUT_DURATION = 60;

    private VideoCallControllerListener mListener;
    private ChatActivityViewModel.IChatActivityViewModelListener mChatActivityViewModelListener;

    private User mUser;

    private String mAgoraAppId;
    private String mAgoraChannelName;
    private String mAgoraToken;

    private String mCurrentCallId;

    /**
     * Milliseconds between prolong requests; the ticker fires about one second early to absorb
     * tick jitter.
     */
    private long mRepeatProlongAfterTimeInterval = 60 * 1000;
    private long mLastFireProlongRequestTime;
    private RtcEngine mRtcEngine;

    /**
     * Milliseconds after the last resetHideChatTimer call before the keyboard is hidden.
     */
    private long mRepeatResetHideChatPeriod = 15 * 1000;
    private long mLastResetHideChatTimerRequested = 0;

    /**
     * Milliseconds the RTC connection may stay disconnected before the ticker ends the call; an
     * accept event can replace this value.
     */
    private long mAgoraRecconnectTimeout = 10 * 1000;
    private long mLastAgoraDisconnectedAt = 0;

    private long mVideoCallStartedAt;

    /**
     * Server-given call length cap in milliseconds; 0 means no cap is checked.
     */
    private int mVideoCallDurationLimitMillis = 0;

    private boolean mTorchIsOn = false;

    private boolean mIsCallTrial = false;

    private Handler mEverySecondHandler = new Handler();

    /**
     * When the low-credit countdown began; 0 means no countdown is running.
     */
    private long mCountDownTimerStartedAt = 0L;

    /**
     * Reposts itself every second until stopEverySecondRunnable nulls the handler; each early
     * return skips the repost because endVideoCall has already stopped the ticker.
     */
    private Runnable mEverySecondRunnable = new Runnable() {
        @Override
        public void run() {
            long currentTimeMillis = System.currentTimeMillis();

            // mLastAgoraDisconnectedAt is set on DISCONNECTED and cleared on CONNECTED, so a
            // disconnect at t=0 with the default timeout ends the call on the first tick after
            // t=10000.
            if (mLastAgoraDisconnectedAt > 0
                    && currentTimeMillis - mLastAgoraDisconnectedAt > mAgoraRecconnectTimeout) {
                endVideoCall();
                return;
            }

            if (mVideoCallDurationLimitMillis > 0 && getCurrentVideoCallDurationMillis() > mVideoCallDurationLimitMillis) {
                endVideoCall();
                return;
            }

            // check the timer for hiding soft keyboard
            if (mLastResetHideChatTimerRequested > 0) {
                // Clearing the timestamp makes the keyboard hide only once per reset.
                if (currentTimeMillis - mLastResetHideChatTimerRequested >= mRepeatResetHideChatPeriod) {
                    mLastResetHideChatTimerRequested = 0;
                    if (mListener != null) {
                        mListener.hideSoftwareKeyboardRequested(0);
                    }
                }
            }

            // With the last request at 0, a tick at 59000 gives 59000 + 1000 >= 60000 and fires,
            // so a one-second tick cannot push the interval past 60 s.
            if (currentTimeMillis - mLastFireProlongRequestTime + 1000 >= mRepeatProlongAfterTimeInterval) {
                mLastFireProlongRequestTime = currentTimeMillis;
                prolongCall();
            }

            int videoCallPrice       = App.getAppConfig().getVideoCallPrice();
            int userCurrentBalance   = App.getUserConfig().getBalance().getBalance();

            // The countdown start is latched only once, and is cleared as soon as the balance
            // exceeds the price again.
            if (userCurrentBalance <= videoCallPrice) {
                if (mCountDownTimerStartedAt == 0) {
                    mCountDownTimerStartedAt = currentTimeMillis;
                }

                // Integer division floors elapsed seconds: started at 0 and now at 25999 gives 60
                // - 25 = 35 seconds left.
                long secondsUntilCall = CREDITS_RUNNING_OUT_DURATION - (currentTimeMillis - mCountDownTimerStartedAt) / DateUtils.SECOND_IN_MILLIS;

                if(secondsUntilCall <= 0) {
                    endVideoCall();
                }

                Resources resources = App.getContext().getResources();
                String preString = resources.getString(R.string.video_call_chat_remaining_call_time);
                String postString = resources.getString(R.string.video_call_chat_remaining_call_time_seconds_suffix);

                String str = preString + ": " + secondsUntilCall + " " + postString;

                mChatActivityViewModelListener.setCreditsRunningOutCreditsText(str);
            } else {
                mCountDownTimerStartedAt = 0;
            }

            // Trial calls never show the insufficient-credits banner, even with a low balance.
            mChatActivityViewModelListener.setInsufficientCreditsVisible(userCurrentBalance <= videoCallPrice && !mIsCallTrial);

            if (mEverySecondHandler != null) {
                mEverySecondHandler.postDelayed(this, DateUtils.SECOND_IN_MILLIS);
            }
        }
    };

    /**
     * Receives call-signalling events; only the accept and end callbacks change this controller's
     * state.
     */
    private VideoCallsController.CallsController mVideoCallsController = new VideoCallsController.CallsController() {

        public void onVideoCallChannelJoined() {

        }

        @Override
        public void onIncomingVideoCall(Profile callee, String callId) {

        }

        @Override
        public void onVideoCallAccepted(Profile prt, String callId, VideoCallAcceptResponse response) {
            // With no user set yet, the accepting profile becomes the user, so the id check below
            // then matches.
            if (mUser == null) {
                mUser = (User) prt;
            }

            // Acceptances for a different user are ignored; for the matching user the stored User
            // is replaced by the incoming profile.
            if (mUser.getUserId().equals(prt.getUserId())) {
                mUser = (User) prt;
                mCurrentCallId = callId;
                mAgoraAppId = response.getAgoraAppId();
                mAgoraChannelName = response.getAgoraChannelName();
                mAgoraToken = response.getAgoraToken();

                joinVideoIfAvailable();
            }
        }

        @Override
        public void onVideoCallEnded(String callId) {
            // A null current call id lets any end event close the call.
            if (mCurrentCallId == null || mCurrentCallId.equals(callId)) {
                endVideoCall();
            }
        }

        @Override
        public void onVideoCallAccepted(String callId, final VideoCallAcceptedEvent event) {
            mCurrentCallId = callId;
            mAgoraAppId = event.getAgoraAppId();
            mAgoraChannelName = event.getAgoraChannelName();
            mAgoraToken = event.getAgoraToken();
            // Unlike the profile-based accept above, this event also carries the reconnect
            // timeout.
            mAgoraRecconnectTimeout = event.getAgoraReconnectTimeout();

            joinVideoIfAvailable();
        }

        @Override
        public void onVideoCallInsufficientBalance(String id) {
            mListener.topupDialogRequested();
        }
    };

    /**
     * Agora callbacks arrive off the UI thread; the handlers post to the UI thread before touching
     * the listener or the ticker.
     */
    private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {

        /**
         * error type
         *
         * @param err error code
         */
        @Override
        public void onError(final int err) {
            Log.i(TAG, "onError : " + err);
        }

        @Override
        public void onJoinChannelSuccess(final String channel, final int uid, final int elapsed) {
            HandlerUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Masking prints the uid as unsigned 32-bit, for example -1 logs as
                    // 4294967295.
                    Log.i("agora", "Join channel success, uid: " + (uid & 0xFFFFFFFFL) + " isLoginUser: " + isLoginUser(uid));
                    // Only the local user's join starts the call. It sets the duration base and
                    // starts ticking after one second. It sends the first prolong request at once.
                    // The handler check keeps a stopped controller from restarting the ticker.
                    if (isLoginUser(uid)) {
                        mVideoCallStartedAt = System.currentTimeMillis();
                        VideoCallsController.videoCallChannelJoined();

                        if (mEverySecondHandler != null) {
                            mEverySecondHandler.postDelayed(mEverySecondRunnable, DateUtils.SECOND_IN_MILLIS);
                            prolongCall();
                        }
                    }
                }
            });

        }

        @Override
        public void onRemoteVideoStateChanged(final int uid, final int state, final int reason, final int elapsed) {
            HandlerUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "First remote video decoded, uid: " + (uid & 0xFFFFFFFFL) + " state:" + state + " reason: " + reason + " elapsed: " + elapsed);
                    // Every remote video state change rebinds the remote view for that uid.
                    setupRemoteVideo(uid);
                }
            });
        }

        @Override
        public void onUserOffline(final int uid, int reason) {
            HandlerUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i("agora","User offline, uid: " + (uid & 0xFFFFFFFFL));

                    // The call ends only when the remote side leaves; the local uid going offline
                    // is ignored.
                    if (!isLoginUser(uid)) {
                        onRemoteUserLeft();
                    }
                }
            });
        }

        @Override
        public void onTokenPrivilegeWillExpire(String token) {
            HandlerUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "onTokenPrivilegeWillExpire");
                }
            });
        }

        @Override
        public void onConnectionStateChanged(int state, int reason) {
			// Other states, such as reconnecting, leave the disconnect timestamp untouched, so the
			// reconnect timeout keeps running through them.
			switch (state) {
				case Constants.CONNECTION_STATE_DISCONNECTED:
					mLastAgoraDisconnectedAt = System.currentTimeMillis();
					break;
				case Constants.CONNECTION_STATE_CONNECTED:
					mLastAgoraDisconnectedAt = 0;
					break;
			}

			Statistics.trackClientEvent(R.string.ce_video_call_agora_connection_state_changed, mCurrentCallId, getCurrentVideoCallDurationMillis(), state, reason);
        }
    };

    VideoCallController(final VideoCallControllerListener listener) {
        mListener = listener;
    }

    public String getCurrentCallId() {
        return mCurrentCallId;
    }

    public void setChatActivityViewModelListener(ChatActivityViewModel.IChatActivityViewModelListener chatActivityViewModelListener) {
        this.mChatActivityViewModelListener = chatActivityViewModelListener;
    }

    public void setUser(User user) {
        // Whether the call is a trial is fixed here, from the profile's remaining trial calls at
        // the time the user is set.
        mIsCallTrial = App.getProfile().getTrialVideoCallsLeft() > 0;
        mUser = user;
    }

    public void setCurrentCallId(String currentCallId) {
        mCurrentCallId = currentCallId;
    }

    public void setAgoraAppId(String agoraAppId) {
        mAgoraAppId = agoraAppId;
    }

    public void setAgoraChannelName(String agoraChannelName) {
        mAgoraChannelName = agoraChannelName;
    }

    public void setAgoraToken(String agoraToken) {
        mAgoraToken = agoraToken;
    }

    public void setAgoraRecconnectTimeout(long agoraRecconnectTimeout) {
        mAgoraRecconnectTimeout = agoraRecconnectTimeout;
    }

    public void switchCamera() {
        if(mRtcEngine != null) {
            mTorchIsOn = false;
            mRtcEngine.setCameraTorchOn(false);
            mRtcEngine.switchCamera();
        }
    }

    public void toggleFlash() {
        if(mRtcEngine != null) {
            if (mRtcEngine.isCameraTorchSupported()) {
                mTorchIsOn = !mTorchIsOn;
                mRtcEngine.setCameraTorchOn(mTorchIsOn);
            }
        }
    }

    public void hideSoftwareKeyboardRequested(final int type) {
        if (mListener != null) {
            mListener.hideSoftwareKeyboardRequested(type);
        }
    }

    public void topupDialogRequested() {
        if (mListener != null) {
            mListener.topupDialogRequested();
        }
    }

    public VideoCallsController.CallsController getVideoCallsController() {
        return mVideoCallsController;
    }

    public void joinVideoIfAvailable() {
        // Both accept paths call this. It requests a join only when app id, channel and token are
        // all present, and does nothing otherwise.
        if (mAgoraAppId != null && mAgoraChannelName != null && mAgoraToken != null) {
            mListener.joinVideoRequested();
        }
    }

    public void resetHideChatTimer() {
        mLastResetHideChatTimerRequested = System.currentTimeMillis();
    }

    // ----------------------------------------------------------------------
    // Agora RTC SDK actions below
    // ----------------------------------------------------------------------

    public void initializeAgoraEngine() {
        // Idempotent: the engine is created once, with whatever app id is set at that moment, so
        // the app id must be known first. Creation failures are logged and rethrown as unchecked.
        if (mRtcEngine != null) return;

        try {
            mRtcEngine = RtcEngine.create(App.getContext(), mAgoraAppId, mRtcEventHandler);
            setupVideoConfig();
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));

            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    public void leaveChannel() {
        // The duration is reported before the engine goes away, while mVideoCallStartedAt still
        // gives the elapsed time.
        if (mCurrentCallId != null) {
            sendEndVideoCallRequest(mCurrentCallId, getCallDurationSeconds());
        }

        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();

            desroyRtcEngine();
            stopEverySecondRunnable();

            // Nulling the engine makes later media calls and a second teardown skip the engine
            // steps.
            mRtcEngine = null;
        }
    }

    /**
     * Fire-and-forget: the result is ignored and errors are only logged.
     */
    public static void sendEndVideoCallRequest(String callId, long duration) {
        new VideoCallEnd(callId, duration).setListener(new IApiListener<FatwoodApiResponse>() {

            @Override
            public void onEnd() {

            }

            @Override
            public void onError(ApiError error) {
                Log.d(TAG, "VideoCallEnd listener onError: " + error.getDescription());
            }

            @Override
            public void onSuccess(FatwoodApiResponse response) {

            }
        }).exec();
    }

    public void joinChannel() {
        // Requires initializeAgoraEngine to have run. The uid passed is the profile's integer id,
        // which isLoginUser later matches to tell local from remote events.
        mRtcEngine.joinChannel(mAgoraToken, mAgoraChannelName, "Extra Optional Data", App.getProfile().getIntegerUserId());
    }

    private void renewToken(String token) {
        // A null token keeps the current one. A reply after the call ended has no engine to renew.
        if (token != null && mRtcEngine != null) {
            mRtcEngine.renewToken(token);

            Statistics.trackClientEvent(R.string.ce_video_call_agora_token_renewed, mCurrentCallId, getCurrentVideoCallDurationMillis());
        }
    }

    public void endVideoCall() {
        endVideoCall(false);
    }

    /**
     * Audio and video are disabled before leaving so capture stops even if teardown is slow; the
     * top-up dialog follows the shutdown request when asked for.
     */
    public void endVideoCall(boolean requestTopup) {
        if (mRtcEngine != null) {
            mRtcEngine.disableAudio();
            mRtcEngine.disableVideo();
        }

        leaveChannel();

        mListener.shutdownVideoCallRequested();

        if (requestTopup) {
            if (mListener != null) {
                mListener.topupDialogRequested();
            }
        }
    }

    private void onRemoteUserLeft() {
        endVideoCall();
    }

    /**
     * Nulling both fields makes this one-shot; later calls do nothing, and the ticker cannot be
     * restarted on this instance.
     */
    public void stopEverySecondRunnable() {
        if (mEverySecondHandler != null && mEverySecondRunnable != null) {
            mEverySecondHandler.removeCallbacks(mEverySecondRunnable);
            mEverySecondRunnable = null;
            mEverySecondHandler = null;
        }
    }

    public interface VideoCallControllerListener {
        void hideSoftwareKeyboardRequested(int type);

        void joinVideoRequested();

        VideoCanvas setupRemoteVideoRequested(int uid);

        void shutdownVideoCallRequested();

        void topupDialogRequested();
    }

    private void setupRemoteVideo(final int uid) {
        if (mListener != null) {
            VideoCanvas remoteVideoCanvas = mListener.setupRemoteVideoRequested(uid);
            setupRemoteVideo(remoteVideoCanvas);
        }
    }

    private boolean isLoginUser(int uid) {
        return uid == App.getProfile().getIntegerUserId();
    }

    private long getCurrentVideoCallDurationMillis() {
        // Returns 0 until the local join has set the start time.
        if (mVideoCallStartedAt > 0) {
            long currentTime = System.currentTimeMillis();
            return currentTime - mVideoCallStartedAt;
        } else {
            return 0;
        }
    }

    public long getCallDurationSeconds() {
        // Floors to whole seconds: 59999 ms reports 59.
        return getCurrentVideoCallDurationMillis() / DateUtils.SECOND_IN_MILLIS;
    }

    private void prolongCall() {
        new VideoCallProlong(mCurrentCallId).setListener(new ApiListenerAdapter<VideoCallProlongResponse>() {
            @Override
            public void onSuccess(VideoCallProlongResponse data) {
                // Restarting the interval from the reply time means the next tick-driven prolong
                // comes about 59 s after this response.
                mLastFireProlongRequestTime = System.currentTimeMillis();

                // Status 1 renews the token and applies the trial count and duration cap. Status 3
                // ends the call and asks for a top-up. Any other status changes nothing.
                switch (data.getStatus()) {
                    case 1: {
                        renewToken(data.getAgoraToken());

                        Profile profile = App.getProfile();

                        if (profile != null) {
                            profile.setTrialVideoCallsLeft(data.getTrialVideoCallsLeft());

                            // The limit arrives in seconds: 300 becomes 300000 ms for the ticker's
                            // comparison.
                            mVideoCallDurationLimitMillis = data.getVideoCallDurationLimit() * 1000;

                            Statistics.trackClientEvent(R.string.ce_video_call_prolonged, mCurrentCallId, getCurrentVideoCallDurationMillis());
                        } else {
                            // Without a profile the call cannot be extended, so it ends.
                            endVideoCall();
                        }
                        break;
                    }
                    case 3:
                        endVideoCall(true);
                        break;
                }
            }

            @Override
            public void onEnd() {
            }
        }).exec();
    }

    public void desroyRtcEngine() {
        // RtcEngine.destroy is static and releases the engine that create returned.
        RtcEngine.destroy();
    }

    public void setupLocalVideo(VideoCanvas local) {
        if (mRtcEngine != null) {
            mRtcEngine.setupLocalVideo(local);
        }
    }

    public void setupRemoteVideo(final VideoCanvas remote) {
        if (mRtcEngine != null) {
            mRtcEngine.setupRemoteVideo(remote);
        }
    }

    private void setupVideoConfig() {
        if (mRtcEngine != null) {
            mRtcEngine.enableVideo();

            // Encodes at 640x360 and 15 fps, with the orientation fixed to portrait.
            mRtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(
                    VideoEncoderConfiguration.VD_640x360, VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                    0, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));
        }
    }
}
