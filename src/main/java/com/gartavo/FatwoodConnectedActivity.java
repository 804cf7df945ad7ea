/*
 * Base activity that, while resumed, reacts to Fatwood connection changes and video call events,
 * and on creation applies PIN lock and screenshot rules from the app config. onResume registers
 * three listeners: a media content observer, a local broadcast receiver for connection changes,
 * and the video calls listener. onPause removes the same three, so each one is live only between
 * resume and pause. An incoming call shows a dialog and an accepted call opens the video chat
 * activity. Low balance, reported during a call or returned from video chat, shows the top-up
 * dialog.
 */
package com.gartavo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.view.Window;
import android.view.WindowManager;

import com.gartavo.api.fatwood.events.VideoCallAcceptedEvent;
import com.gartavo.api.fatwood.responses.Profile;
import com.gartavo.api.fatwood.responses.User;
import com.gartavo.api.fatwood.responses.VideoCallAcceptResponse;
import com.gartavo.chat.BuyCreditsDialog;
import com.gartavo.chat.DialVideoDialog;
import com.gartavo.chat.IncomingVideoDialog;
import com.gartavo.chat.VideoCallController;
import com.gartavo.chat.VideoCallsController;
import com.gartavo.chat.VideoChatActivity;
import com.gartavo.chat.VideoPermissionsController;
import com.gartavo.configurations.features.SecurityMarketing;
import com.gartavo.statistics.Statistics;
import com.gartavo.utils.MetricsUtils;
import com.github.cyrevia.lollipin.lib.PinCompatActivity;
import com.github.cyrevia.lollipin.lib.managers.LockManager;
import com.calredor.greenwood.api.fatwood.FatwoodRequestManager;

/**
 * Активити слушает изменения соединения Fatwood.
 * Открывает {@link NoConnectionDialog} на каждый разрыв соединения, когда оно было установлено.
 *
 */
public class FatwoodConnectedActivity extends PinCompatActivity {

    private String TAG = FatwoodConnectedActivity.class.getSimpleName() + "_TAG";
    private ContentObserver mContentObserver;
    private HandlerThread mContentObserverThread;
    private FatwoodRequestManager mRequestManager;

    /**
     * Shows the no-connection dialog only for a failed connection after one was established at
     * least once, so a failed first attempt shows nothing. An intent without the extra counts as a
     * failure, since the default is false. The tag lookup keeps repeated broadcasts from stacking
     * duplicate dialogs.
     */
    private BroadcastReceiver mFatwoodConnectionReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            boolean connectionSuccessful = intent.getBooleanExtra("com.calredor.framework.api.fatwood.CONNECTION_ESTABLISHED", false);
            if (!connectionSuccessful && mRequestManager.isConnectionEverBeenEstablished()) {
                FragmentManager fm = FatwoodConnectedActivity.this.getSupportFragmentManager();
                Fragment fragment = fm.findFragmentByTag("con.gartavo.NoConnectionDialog_TAG");
                if (fragment == null) {
                    new NoConnectionDialog().show(fm, "con.gartavo.NoConnectionDialog_TAG");
                }
            }
        }
    };

    /**
     * Registered with VideoPermissionsController while an incoming call is handled. A grant
     * request goes to requestGrantPersmissions, which passes this activity to the controller. The
     * result callback is empty here because onRequestPermissionsResult broadcasts the result
     * itself.
     */
    protected VideoPermissionsController.PermissionsController mPermissionsController = new VideoPermissionsController.PermissionsController() {
        @Override
        public void grantPermissionsRequested() {
            FatwoodConnectedActivity.this.requestGrantPersmissions();
        }

        @Override
        public void permissionRequestResult(boolean isGranted) {

        }
    };

    private void requestGrantPersmissions() {
        VideoPermissionsController.requestGrantPersmissions(this);
    }

    /**
     * Opens this app's system details page, where a permanently denied permission can still be
     * granted. NO_HISTORY and EXCLUDE_FROM_RECENTS keep that screen out of the back stack and
     * recents once the user leaves it.
     */
    private void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The overall result reaches every registered permission listener before the settings
        // decision, so listeners hear it even when the user is sent to settings.
        boolean grantPersmissions = VideoPermissionsController.isPermissionsGranted(requestCode, permissions, grantResults);
        VideoPermissionsController.notifyListenersWithPermissionRequestResult(grantPersmissions);

        if (!grantPersmissions) {
            // A denied permission with no rationale to show means the user chose not to be asked
            // again. For example, camera denied with rationale false opens settings. The break
            // opens settings at most once, even if several permissions were refused this way.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED
                        && !shouldShowRequestPermissionRationale(permissions[i])) {
                    //Запретили навсегда
                    openAppSettings();
                    break;
                }
            }
        }
        // Exactly one event is tracked per result, whether or not settings were opened.
        Statistics.trackClientEvent(grantPersmissions ? R.string.ce_perm_video_calls_allowed
                : R.string.ce_perm_video_calls_denied);
    }

    /**
     * Default call callbacks. Subclasses can return another one from getVideoCallsController,
     * which onResume and onPause use to register and unregister it.
     */
    protected VideoCallsController.CallsController mVideoCallsController = new VideoCallsController.CallsController() {

        @Override
        public void onVideoCallEnded(String callId) {

        }

        @Override
        public void onVideoCallInsufficientBalance(String callId) {
            // The top-up dialog is shown, then the controller is asked to end the call.
            showTopupDialog();
            VideoCallController.sendEndVideoCallRequest(callId, 0L);
        }

        @Override
        public void onVideoCallAccepted(Profile profile, String callId, VideoCallAcceptResponse response) {
            startVideoActivity(callId, profile, response);
        }

        @Override
        public void onIncomingVideoCall(Profile profile, String callId) {
            incomingVideoCall(callId, profile);
        }

        @Override
        public void onVideoCallAccepted(String callId, VideoCallAcceptedEvent acceptedEvent) {

        }

        @Override
        public void onVideoCallChannelJoined() {

        }
    };

    protected void finalizeVideoDialog() {

    }

    /**
     * Registers the permission listener first, so a grant request from the dialog reaches this
     * activity; only startVideoActivity unregisters it. profile must be a User, or the cast below
     * throws ClassCastException.
     */
    protected void incomingVideoCall(String callId, Profile profile) {
        VideoPermissionsController.registerListener(mPermissionsController);
        IncomingVideoDialog incomingVideoDialog = (IncomingVideoDialog) getSupportFragmentManager().findFragmentByTag("com.gartavo.IncomingVideoDialog_TAG");
        // A visible dialog under this tag means the call is already shown. One that is found but
        // not visible is replaced by a new instance under the same tag.
        if (incomingVideoDialog != null && incomingVideoDialog.isVisible()) {
            return;
        }
        IncomingVideoDialog.newInstance(callId, (User) profile, new DialVideoDialog.IDialVideoDialogListener() {

            @Override
            public void onFinalize() {

            }

            @Override
            public void onDismiss(boolean isPositive) {

            }

            @Override
            public void onDismiss(String callId, VideoCallAcceptedEvent event) {

            }

            @Override
            public void onDismiss(VideoCallAcceptResponse sign) {

            }
        }).show(getSupportFragmentManager(), "com.gartavo.IncomingVideoDialog_TAG");
    }

    /**
     * Undoes the listener registration made in incomingVideoCall. overridePendingTransition
     * follows startActivity because it applies to the transition just requested.
     */
    private void startVideoActivity(String callId, Profile profile, VideoCallAcceptResponse response) {
        VideoPermissionsController.unregisterListener(mPermissionsController);
        startActivity(VideoChatActivity.getIntent(FatwoodConnectedActivity.this, callId, profile, response));
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Creates the observer lazily on its own HandlerThread, so onChange runs off the main thread.
     * Later calls return the same instance, which lets onPause unregister exactly what onResume
     * registered. The thread is kept in a field so onDestroy can quit it.
     */
    private ContentObserver getContentObserver() {
        if (mContentObserver == null) {
            HandlerThread thread = new HandlerThread("content_observer");
            thread.start();
            mContentObserverThread = thread;

            Handler handler = new Handler(thread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                }
            };
            mContentObserver = new ContentObserver(handler) {
                @Override
                public boolean deliverSelfNotifications() {
                    return super.deliverSelfNotifications();
                }

                @Override
                public void onChange(boolean selfChange) {
                    super.onChange(selfChange);
                }

                @Override
                public void onChange(boolean selfChange, Uri uri) {
                    // Matches only single-row image URIs. For example, EXTERNAL_CONTENT_URI +
                    // "/42" passes, while the collection URI itself or a suffix with non-digits
                    // does not.
                    if (uri.toString().matches(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString() + "/[0-9]+")) {
                        FatwoodConnectedActivity.this.trackScreenshotClientEvent();
                    }
                    super.onChange(selfChange, uri);
                }
            };
        }
        return mContentObserver;
    }

    /**
     * Hook called on the observer's handler thread, not the main thread, so overrides must not
     * touch views directly.
     */
    protected void trackScreenshotClientEvent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtained here because the connection receiver registered in onResume reads it.
        mRequestManager = FatwoodRequestManager.obtainRequestManager(this);

        // setStatusBarColor exists only from API 21, so both window changes are limited to that
        // level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = getWindow();
            w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.setStatusBarColor(Color.TRANSPARENT);
        }

        //security marketing
        SecurityMarketing security = App.getAppConfig().getFeatures().getSecurityMarketing();
        if (security.pinEnabled()) {
            LockManager lockManager = LockManager.getInstance();
            // The PIN is asked only after the app has been in the background longer than the
            // configured timeout.
            lockManager.getAppLock().setOnlyBackgroundTimeout(true);
            lockManager.getAppLock().setTimeout(security.getPinTimeout());
        }
        if (!security.screenshotsEnabled()) {
            // FLAG_SECURE keeps this window out of screenshots and screen recordings when the
            // config disables them.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    public void setSupportActionBar(Toolbar toolbar) {
        super.setSupportActionBar(toolbar);
        // Every toolbar set as the action bar gets the right padding a subclass chooses through
        // getRightToolBarPadding.
        MetricsUtils.setToolbarPadding(toolbar, getRightToolBarPadding());
    }

    /**
     * Нужно переопределить, чтоб задать отличный паддинг справа у тулбара.
     */
    protected int getRightToolBarPadding() {
        return 0;
    }

    protected VideoCallsController.CallsController getVideoCallsController() {
        return mVideoCallsController;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The true flag also reports changes to descendant URIs, such as single image rows, which
        // the observer's pattern relies on.
        getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                true, getContentObserver());

        LocalBroadcastManager.getInstance(this).registerReceiver(mFatwoodConnectionReceiver, new
                IntentFilter("com.calredor.framework.api.fatwood.CONNECTION_CHANGED"));
        VideoCallsController.registerListener(getVideoCallsController());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // getContentObserver returns the instance created in onResume, so the same observer is
        // removed.
        getContentResolver().unregisterContentObserver(getContentObserver());

        LocalBroadcastManager.getInstance(this).unregisterReceiver(mFatwoodConnectionReceiver);
        VideoCallsController.unregisterListener(getVideoCallsController());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field stays null if onResume never ran, because the thread is created only there.
        if (mContentObserverThread != null) {
            mContentObserverThread.quit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Read before reporting this start, so it holds the background state from before this
        // activity became visible.
        wasInBackground = App.getForegroundStateTrigger().isInBackground();
        App.getForegroundStateTrigger().onActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        App.getForegroundStateTrigger().onActivityStop(this);
        // Read after reporting the stop, so it holds the state the trigger reports once this
        // activity is no longer visible.
        wasInBackground = App.getForegroundStateTrigger().isInBackground();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the low-balance result from the video chat started with its request code opens the
        // top-up dialog.
        if (requestCode == VideoChatActivity.VIDEO_CHAT_ACTIVITY_REQUEST_CODE && resultCode == VideoChatActivity.VIDEO_CHAT_ACTIVITY_RESULT_CODE_INSUFFICIENT_BALANCE) {
            showTopupDialog();
        }
    }

    /**
     * Reuses a fragment found under the tag but not added, creates one when none exists, and
     * returns when one is already added, so repeated calls never stack dialogs.
     */
    protected void showTopupDialog() {
        BuyCreditsDialog dialog = (BuyCreditsDialog) getSupportFragmentManager()
                .findFragmentByTag("com.gartavo.chat.BuyCreditsDialog_TAG");
        if (dialog == null) {
            dialog = BuyCreditsDialog.newInstance();
        } else if (dialog.isAdded()) {
            return;
        }
        dialog.show(getSupportFragmentManager(), "com.gartavo.chat.BuyCreditsDialog_TAG");
    }

    public FatwoodRequestManager getRequestManager() {
        return mRequestManager;
    }
}
