/*
 * Runs a video call on top of the chat screen. Launch intents carry the call id and the Agora
 * credentials, and restoreExtras copies them into a VideoCallController. The controller then
 * drives the screen through a listener that asks the activity to attach the remote video, start
 * the call, show the top-up or ended-call dialogs and hide the keyboard. Starting a call prepares
 * the chat fragment, initialises the engine, adds the local preview and joins the channel only
 * when permissions are already granted, then sets the view model's videoCallInProgress flag. That
 * flag makes back and home leave the channel instead of closing the screen, and the ended-call
 * dialog finishes the activity.
 */
package com.gartavo.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.gartavo.App;
import com.gartavo.R;
import com.gartavo.api.fatwood.events.VideoCallAcceptedEvent;
import com.gartavo.api.fatwood.responses.DialogsList;
import com.gartavo.api.fatwood.responses.Profile;
import com.gartavo.api.fatwood.responses.User;
import com.gartavo.api.fatwood.responses.VideoCallAcceptResponse;
import com.gartavo.statistics.Statistics;
import com.gartavo.utils.KeyboardUtil;
import com.calredor.greenwood.utils.SystemUtils;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

/**
 * Video Call activity, manages video call UI and level interaction (chat, timer, etc)
 */
public class VideoChatActivity extends ChatActivity {

    public static final int VIDEO_CHAT_ACTIVITY_REQUEST_CODE = 987;
    public static final int VIDEO_CHAT_ACTIVITY_RESULT_CODE_INSUFFICIENT_BALANCE = 988;
    /**
     * Serves as the field's initial value and as the fallback when reading the dial_video_call
     * extra, so a missing extra leaves the dial dialog off.
     */
    public static final boolean DEFAULT_NEED_SHOW_DIAL_DIALOG = false;

    private String TAG = "TAG_" + VideoChatActivity.class.getSimpleName();

    // UI
    private FrameLayout mLocalContainer;
    private FrameLayout mRemoteContainer;
    private VideoCanvas mLocalVideo;
    private VideoCanvas mRemoteVideo;
    
    // Video controller
    private boolean mNeedShowDialVideoCallDialog = DEFAULT_NEED_SHOW_DIAL_DIALOG;
    /**
     * The controller reports call events back through this listener, and each callback acts on
     * this activity's views, view model or chat fragment.
     */
    private VideoCallController mVideoCallController = new VideoCallController(new VideoCallController.VideoCallControllerListener() {
        @Override
        public VideoCanvas setupRemoteVideoRequested(int uid) {
            // Returns whatever mRemoteVideo holds after setupRemoteVideo. That is a new canvas for
            // the first uid, the existing canvas on any later request (even for another uid), or
            // null if the remote container is missing and none was ever made.
            setupRemoteVideo(uid);
            return mRemoteVideo;
        }

        @Override
        public void joinVideoRequested() {
            initActivityForVideoCall();
        }

        @Override
        public void topupDialogRequested() {
            Log.d("", "topupDialogRequested");
            // The top-up popup is offered only once videoCallDidStart has set the in-progress
            // flag, and requests before that are ignored.
            if (mViewModel.videoCallInProgress.get()) {
                showTopupCreditsPopup();
            }
        }

        @Override
        public void hideSoftwareKeyboardRequested(int activeChatViewPosition) {
            hideSoftwareKeyboard(activeChatViewPosition);
        }

        @Override
        public void shutdownVideoCallRequested() {
            // The ended-call dialog appears only for a call marked as started. The remote view is
            // removed in both cases, so a later call can attach a fresh one.
            if (mViewModel.videoCallInProgress.get()) {
                showEndedVideoDialog();
            }

            removeRemoteVideo();
        }
    });

    /**
     * Applies settings before video call begins
     */
    private void initActivityForVideoCall() {
        // Order matters: the fragment is switched to its call layout and the chat hidden before
        // joining. The call is marked started last, which also happens when permissions were
        // missing and no channel was joined.
        ChatFragment chatFragment = getChatFragment();
        if (chatFragment != null) {
            chatFragment.prepareFragmentForVideoCall();
            chatFragment.hideChat();
        }

        initEngineAndJoinChannel();

        videoCallDidStart();
    }

    /**
     * Generates intent with required bundle values for incoming video call
     * @param context context
     * @param videoCallId received video call id
     * @param user user who called
     * @param videoCallData response which contains agora credentials
     * @return intent
     */
    public static Intent getIntent(Context context, String videoCallId, Profile user, VideoCallAcceptResponse videoCallData) {
        // These extra keys must match the ones restoreExtras looks up, otherwise the controller
        // gets no call id or credentials.
        Intent intent = new Intent(context, VideoChatActivity.class);
        intent.putExtra("user_to_chat", user);
        intent.putExtra("video_call_id", videoCallId);
        intent.putExtra("agora_app_id", videoCallData.getAgoraAppId());
        intent.putExtra("agora_channel_name", videoCallData.getAgoraChannelName());
        intent.putExtra("agora_token", videoCallData.getAgoraToken());
        intent.putExtra("agora_reconnect_timeout", videoCallData.getAgoraReconnectTimeout());
        return intent;
    }

    /**
     * Generates intent with required bundle values for accepting dialer video call
     * @param context context
     * @param user user who called
     * @param videoCallData response which contains agora credentials
     * @return intent
     */
    public static Intent getIntent(Context context, Profile user, VideoCallAcceptedEvent videoCallData) {
        // Puts the same extras as the response-based variant, but the call id comes from the
        // accepted event itself rather than from a separate argument.
        Intent intent = new Intent(context, VideoChatActivity.class);
        intent.putExtra("user_to_chat", user);
        intent.putExtra("video_call_id", videoCallData.getVideoCallId());
        intent.putExtra("agora_app_id", videoCallData.getAgoraAppId());
        intent.putExtra("agora_channel_name", videoCallData.getAgoraChannelName());
        intent.putExtra("agora_token", videoCallData.getAgoraToken());
        intent.putExtra("agora_reconnect_timeout", videoCallData.getAgoraReconnectTimeout());
        return intent;
    }

    /**
     * Generates intent for calling back
     * @param context context
     * @param user user who called
     * @return intent
     */
    public static Intent getIntentDialVideoCall(Context context, User user) {
        // Carries no call id or credentials, only the dial flag. restoreExtras turns that flag
        // into mNeedShowDialVideoCallDialog, which is passed on to the chat fragment.
        Intent intent = new Intent(context, VideoChatActivity.class);
        intent.putExtra("user_to_chat", user);
        intent.putExtra("dial_video_call", true);
        return intent;
    }

    @Override
    protected void setActionBarTitles(User user, boolean hasA) {
        super.setActionBarTitles(user, hasA);

        // The view model is rebound to the user and the controller every time the titles are
        // refreshed.
        mViewModel.setModel(user, mVideoCallController);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // During a call the up button leaves the channel and consumes the event; otherwise
                // the normal chat handling applies.
                if (mViewModel.videoCallInProgress.get()) {
                    mVideoCallController.leaveChannel();
                    return true;
                } else {
                    return super.onOptionsItemSelected(item);
                }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any keyboard show or hide restarts the chat auto-hide timer, but the chat is forced
        // visible only when the keyboard appears.
        KeyboardUtil.setKeyboardVisibilityListener(this, new KeyboardUtil.KeyboardVisibilityListener() {
            @Override
            public void onKeyboardVisibilityChanged(boolean isVisible) {
                mVideoCallController.resetHideChatTimer();
                ChatFragment chatFragment = getChatFragment();
                if (isVisible && chatFragment != null) {
                    chatFragment.showChat();
                }
            }
        });

        // setupLocalVideo and hideSoftwareKeyboard use these containers directly, while
        // setupRemoteVideo returns early if the remote one is null.
        mLocalContainer = findViewById(R.id.local_video_view_container);
        mRemoteContainer = findViewById(R.id.remote_video_view_container);
    }

    @Override
    protected VideoCallsController.CallsController getVideoCallsController() {
        return mVideoCallController.getVideoCallsController();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registration is paired with unregisterListener in onPause, and joinVideoIfAvailable runs
        // on every resume, not only the first.
        VideoPermissionsController.registerListener(mPermissionsController);

        mVideoCallController.joinVideoIfAvailable();
    }

    @Override
    protected void onPause() {
        super.onPause();

        VideoPermissionsController.unregisterListener(mPermissionsController);
    }

    @Override
    protected DialogsList.Dialog restoreExtras(Intent intent) {
        // Each key present in the extras is copied into the controller, and the call id is also
        // recorded as a client event. Absent keys leave the controller's values untouched.
        super.restoreExtras(intent);

        Bundle extras = intent.getExtras();
        if (extras != null) {
            if (extras.containsKey("video_call_id")) {
                mVideoCallController.setCurrentCallId(getIntent().getStringExtra("video_call_id"));
                Statistics.trackClientEvent(R.string.ce_video_call_agora_parameters_received, mVideoCallController.getCurrentCallId());
            }
            if (extras.containsKey("agora_app_id")) {
                mVideoCallController.setAgoraAppId(getIntent().getStringExtra("agora_app_id"));
            }
            if (extras.containsKey("agora_token")) {
                mVideoCallController.setAgoraToken(getIntent().getStringExtra("agora_token"));
            }
            if (extras.containsKey("agora_channel_name")) {
                mVideoCallController.setAgoraChannelName(getIntent().getStringExtra("agora_channel_name"));
            }
            if (extras.containsKey("dial_video_call")) {
                mNeedShowDialVideoCallDialog = getIntent().getBooleanExtra("dial_video_call", DEFAULT_NEED_SHOW_DIAL_DIALOG);
            }
        }

        // mUser is handed to the controller after super.restoreExtras has run. The method then
        // returns null whatever the superclass returned.
        mVideoCallController.setUser(mUser);

        return null;
    }

    @Override
    protected ChatFragment getChatFragmentWithUserInstance() {
        // The dial flag read in restoreExtras decides whether the new fragment shows its dial
        // dialog.
        return ChatFragment.newInstance(mUser, mInitMessage, mNeedShowDialVideoCallDialog);
    }

    @Override
    public void onBackPressed() {
        // Follows the same rule as the home button: back during a call leaves the channel rather
        // than closing the activity.
        if (mViewModel.videoCallInProgress.get()) {
            mVideoCallController.leaveChannel();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Initializes agora engine and starts video call if permissions granted
     */
    private void initEngineAndJoinChannel() {
        // Without granted permissions nothing is initialised or joined, and only a log line is
        // written.
        if (VideoPermissionsController.permissionsAlreadyGranted()) {
            // The engine is initialised before the local canvas is handed to the controller and
            // before the channel is joined.
            mVideoCallController.initializeAgoraEngine();
            setupLocalVideo();
            mVideoCallController.joinChannel();
        } else {
            Log.d("PERMISSIONS", "checkPermissions returned false");
        }
    }

    /**
     * Embeds remote partner's video into UI
     * @param uid remote video's id
     */
    private void setupRemoteVideo(int uid) {
        if (mRemoteContainer == null) {
            return;
        }

        // If the local view currently sits in the remote container, the remote view goes into the
        // local container instead. This reads mLocalVideo.view, so setupLocalVideo must have run
        // first.
        ViewGroup parent = mRemoteContainer;
        if (parent.indexOfChild(mLocalVideo.view) > -1) {
            parent = mLocalContainer;
        }

        // Only one remote canvas exists at a time; removeRemoteVideo clears it so that another can
        // be created.
        if (mRemoteVideo != null) {
            return;
        }

        SurfaceView view = RtcEngine.CreateRendererView(getBaseContext());
        // Set to true only when the view lands in the local container, matching how the local
        // preview is layered in setupLocalVideo.
        view.setZOrderMediaOverlay(parent == mLocalContainer);
        parent.addView(view);
        mRemoteVideo = new VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, uid);
    }

    /**
     * Embeds local user's video into UI
     */
    private void setupLocalVideo() {
        // The local preview is always layered as a media overlay and given uid 0. The canvas is
        // kept in mLocalVideo, which setupRemoteVideo checks to see which container holds it.
        SurfaceView view = RtcEngine.CreateRendererView(getBaseContext());
        view.setZOrderMediaOverlay(true);
        mLocalContainer.addView(view);

        mLocalVideo = new VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, 0);
        mVideoCallController.setupLocalVideo(mLocalVideo);
    }

    /**
     * Hides video view from its parent
     * @param canvas video object to hide
     * @return parent view
     */
    private ViewGroup removeFromParent(VideoCanvas canvas) {
        // Returns the former parent, or null when the canvas is null or its view is already
        // detached. Callers here ignore the return value.
        if (canvas != null) {
            ViewParent parent = canvas.view.getParent();
            if (parent != null) {
                ViewGroup group = (ViewGroup) parent;
                group.removeView(canvas.view);
                return group;
            }
        }
        return null;
    }

    /**
     * Hides partner's video from UI
     */
    private void removeRemoteVideo() {
        if (mRemoteVideo != null) {
            // Clearing the field after detaching lets setupRemoteVideo create a new remote view
            // for a later uid.
            removeFromParent(mRemoteVideo);
            mRemoteVideo = null;
        }
    }

    @Override
    protected void finalizeVideoDialog() {
        // Closing the video dialog closes the whole activity, with the fade-out applied in finish.
        finish();
    }

    /**
     * Hides keyboard and sets state for chat and gifts
     * @param activeChatViewPosition 0 - need hide chat and gifts panel, 1 - need toggle chat
     */
    public void hideSoftwareKeyboard(int activeChatViewPosition) {
        // The gifts panel is closed whenever the fragment exists. Position 0 hides the chat, 1
        // toggles it, and any other value leaves it as is. The keyboard is hidden even when there
        // is no fragment.
        ChatFragment chatFragment = getChatFragment();
        if (chatFragment != null) {
            chatFragment.closeGiftsPanel();
            switch (activeChatViewPosition) {
                case 0:
                    chatFragment.hideChat();
                    break;
                case 1:
                    chatFragment.inverseChatVisibility();
                    break;
            }
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        SystemUtils.hideSoftKeyboard(App.getContext(), mRemoteContainer);
    }

    /**
     * Clears chat, cached messages and shows Ended Video Dialog
     */
    private void showEndedVideoDialog() {
        // The message cache is cleared on every request, even when a dialog is already showing and
        // no new one is created.
        ChatFragment chatFragment = getChatFragment();
        if(chatFragment != null){
            chatFragment.clearMessagesCache();
        }

        EndedVideoDialog endedVideoDialog = (EndedVideoDialog) getSupportFragmentManager().findFragmentByTag("com.gartavo.EndedVideoDialog_TAG");
        // The tag lookup prevents a second ended-call dialog while one is visible. The new dialog
        // receives the call duration and finishes the activity when finalised.
        if (endedVideoDialog != null && endedVideoDialog.isVisible()) return;
        EndedVideoDialog.newInstance(mVideoCallController.getCallDurationSeconds(), mUser, new EndedVideoDialog.IEndedVideoDialogListener() {
            @Override
            public void onFinalize() {
                finish();
            }
        }).show(getSupportFragmentManager(), "com.gartavo.EndedVideoDialog_TAG");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Adds one fixed entry before the superclass saves state, so outState is never empty.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }

    /**
     * Overrides default close animation with fade out
     */
    @Override
    public void finish() {
        super.finish();
        // Runs right after finish, so the closing transition is the fade-out with no enter
        // animation for the screen revealed underneath.
        overridePendingTransition(0, R.anim.fade_out);
    }

    /**
     * Ends video call
     */
    /*package*/ void endVideoCall() {
        // Package-private, so other classes in com.gartavo.chat can end the call through the
        // controller.
        mVideoCallController.endVideoCall();
    }

    /**
     * Marks video call as in progress and updates UI elements related to that
     */
    public void videoCallDidStart() {
        // This flag is what the back, home, top-up and shutdown handlers check. The up button is
        // also disabled on the action bar once the call starts.
        mViewModel.videoCallInProgress.set(true);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(false);
        }
    }

    public void onTextFieldFocusChange(boolean focused) {
        // The local preview frame is hidden while the text field has focus and shown again when
        // focus is lost. Gaining focus also restarts the chat auto-hide timer.
        mViewModel.localVideoFrameVisible.set(!focused);
        if (focused) {
            resetHideChatTimer();
        }
    }

    public void resetHideChatTimer() {
        mVideoCallController.resetHideChatTimer();
    }

}
