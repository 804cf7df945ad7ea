// Stand-in for the Agora RTC SDK's RtcEngine: no media; engines of one process joined to one channel see each other.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class RtcEngine {

    private static final Handler sMain = new Handler(Looper.getMainLooper());
    private static final Map<String, List<RtcEngine>> sChannels = new HashMap<>();
    private static final List<RtcEngine> sEngines = new ArrayList<>();

    private final IRtcEngineEventHandler mHandler;
    private boolean mDestroyed;
    private boolean mVideoEnabled;
    private String mChannel;
    private int mUid;
    private long mJoinedAt;

    private RtcEngine(IRtcEngineEventHandler handler) {
        mHandler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        RtcEngine engine = new RtcEngine(handler);
        sEngines.add(engine);
        return engine;
    }

    /** Releases the engines that are not in a channel. */
    public static synchronized void destroy() {
        // Engines still in a channel stay registered and keep getting callbacks, while Agora's
        // destroy releases the engine whether it is joined or not.
        for (RtcEngine engine : new ArrayList<>(sEngines)) {
            if (engine.mChannel == null) {
                engine.mDestroyed = true;
                sEngines.remove(engine);
            }
        }
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    /**
     * Token and app id are never checked, so any channel name joins; a zero uid becomes a random
     * one from 1 to Integer.MAX_VALUE - 1.
     */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        synchronized (RtcEngine.class) {
            if (mDestroyed || mChannel != null) {
                return -1;
            }
            mChannel = channelName;
            mUid = optionalUid != 0 ? optionalUid : new Random().nextInt(Integer.MAX_VALUE - 1) + 1;
            mJoinedAt = SystemClock.elapsedRealtime();
            List<RtcEngine> members = sChannels.get(channelName);
            if (members == null) {
                sChannels.put(channelName, members = new ArrayList<>());
            }
            final String channel = channelName;
            final int uid = mUid;
            post(this, new Runnable() {
                @Override
                public void run() {
                    mHandler.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTED, 1);
                    mHandler.onJoinChannelSuccess(channel, uid, 0);
                }
            });
            for (RtcEngine other : members) {
                announce(this, other);
                announce(other, this);
            }
            members.add(this);
        }
        return 0;
    }

    public int leaveChannel() {
        synchronized (RtcEngine.class) {
            if (mChannel == null) {
                return 0;
            }
            List<RtcEngine> members = sChannels.get(mChannel);
            members.remove(this);
            if (members.isEmpty()) {
                sChannels.remove(mChannel);
            }
            final int uid = mUid;
            for (final RtcEngine other : members) {
                post(other, new Runnable() {
                    @Override
                    public void run() {
                        other.mHandler.onUserOffline(uid, 0);
                    }
                });
            }
            final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
            stats.totalDuration = (int) ((SystemClock.elapsedRealtime() - mJoinedAt) / 1000);
            sMain.post(new Runnable() {
                @Override
                public void run() {
                    mHandler.onLeaveChannel(stats);
                    mHandler.onConnectionStateChanged(Constants.CONNECTION_STATE_DISCONNECTED, 5);
                }
            });
            mChannel = null;
        }
        return 0;
    }

    /** Tells {@code to} that {@code who} is in the channel, and that its video plays if it sends one. */
    private static void announce(final RtcEngine who, final RtcEngine to) {
        final int uid = who.mUid;
        // Video is read at join time, so enabling it later tells no peer, unlike Agora, which
        // reports the remote video change.
        final boolean video = who.mVideoEnabled;
        post(to, new Runnable() {
            @Override
            public void run() {
                to.mHandler.onUserJoined(uid, 0);
                if (video) {
                    to.mHandler.onRemoteVideoStateChanged(uid, 2, 0, 0);
                }
            }
        });
    }

    /** Runs a callback on the main thread if the engine is still alive then (the leave report always runs). */
    private static void post(final RtcEngine engine, final Runnable callback) {
        sMain.post(new Runnable() {
            @Override
            public void run() {
                if (!engine.mDestroyed) {
                    callback.run();
                }
            }
        });
    }

    public int renewToken(String token) {
        return 0;
    }

    public int enableVideo() {
        mVideoEnabled = true;
        return 0;
    }

    public int disableVideo() {
        mVideoEnabled = false;
        return 0;
    }

    public int disableAudio() {
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        return 0;
    }

    /**
     * Nothing is drawn into the canvas view, where Agora renders the video.
     */
    public int setupLocalVideo(VideoCanvas local) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas remote) {
        return 0;
    }

    public int switchCamera() {
        return 0;
    }

    /** No camera here, so no torch. */
    public boolean isCameraTorchSupported() {
        return false;
    }

    public int setCameraTorchOn(boolean isOn) {
        return 0;
    }
}
