/*
 * Hosts a chat screen. It reads a dialog, or a user plus an optional first message, from the
 * launching intent, builds a ChatFragment for it and fills the toolbar through
 * ChatActivityViewModel, which the layout is bound to. The same path runs again from onNewIntent,
 * so a reused activity switches to the new chat. While resumed it stays bound to the billing
 * service and forwards activity results to that service's wrapper. While started it listens for
 * local broadcasts that open the new-trials popup. Leaving by back or Up records the partner's id
 * as a closed chat and sends a leave request.
 */
package com.gartavo.chat;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.gartavo.App;
import com.gartavo.FatwoodConnectedActivity;
import com.gartavo.R;
import com.gartavo.api.fatwood.requests.DialogLeaveRequest;
import com.gartavo.api.fatwood.responses.DialogsList;
import com.gartavo.api.fatwood.responses.MessagesList;
import com.gartavo.api.fatwood.responses.User;
import com.gartavo.base.BaseFragment;
import com.gartavo.billing.BaseGoogleBillingService;
import com.gartavo.databinding.ActivityChatBinding;
import com.gartavo.newtrials.NewTrialsPopupDialog;
import com.gartavo.profile.UserProfileActivity;
import com.gartavo.statistics.Statistics;
import com.gartavo.utils.KeyboardUtil;
import com.gartavo.utils.MetricsUtils;
import com.calredor.greenwood.utils.SystemUtils;

import java.util.List;

public class ChatActivity extends FatwoodConnectedActivity
        implements BlockUserDialog.IClosable, ChatFragment.IUserViewHolder {

    /**
     * Billing wrapper from the bound service. It is non-null only between onServiceConnected and
     * onServiceDisconnected, so every use must check for null.
     */
    private BaseGoogleBillingService.Wrapper mWrapper;

    private String TAG="TAG_"+ChatActivity.class.getSimpleName();

    /**
     * Optional message handed to a chat started for a user; it is read only when no dialog is
     * present.
     */
    protected MessagesList.Message mInitMessage;
    protected User mUser;
    /**
     * When set, this takes precedence over mUser both for building the fragment and in
     * getCurrentUser.
     */
    private DialogsList.Dialog mDialog;
    /**
     * Toolbar Up and profile clicks are wrapped so that each fires at most once per resume; see
     * OneShotClickListener.
     */
    private OneShotClickListener mOnUpClickListener = new OneShotClickListener();
    private OneShotClickListener mOnProfileClickListener = new OneShotClickListener();
    protected ChatActivityViewModel mViewModel = new ChatActivityViewModel();
    private ActivityChatBinding mBinding;

    /**
     * Does nothing if no ChatFragment is attached yet.
     */
    protected void showTopupCreditsPopup() {
        ChatFragment chatFragment=getChatFragment();
        if (chatFragment != null) {
            chatFragment.onInsufficientBalanceEvent();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_chat);
        mBinding.setViewModel(mViewModel);

        Intent intent = getIntent();
        obtainAndSetUser(intent);

        Statistics.processIntent(intent);
        // Registered after obtainAndSetUser. When the toolbar was set up, the view model therefore
        // already holds the chat user it registers with.
        mViewModel.registerUserStatusListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unregister call in onStop, so the new-trials popup can be shown only
        // while the activity is started.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(
            showNewTrialsPopupListener,
            new IntentFilter("com.gartavo.newtrials.NewTrialsPopupDialog.ActionShowPopup"));
    }

    private void obtainAndSetUser(Intent intent) {
        // Fields are overwritten only for extras that are present. On onNewIntent, a value from an
        // earlier intent stays unless the new intent replaces it.
        restoreExtras(intent);

        ChatFragment chatFragment = getChatFragmentInstance();

        if(chatFragment != null) {
            // replace rather than add, so a new intent swaps out the existing chat fragment
            // instead of stacking a second one in the container.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.chat_fragment_container, chatFragment, "ChatFragment")
                    .commit();

            initActionBar();
        } else {
            finish();
        }
    }

    private ChatFragment getChatFragmentInstance() {
        ChatFragment chatFragment = null;
        // A dialog wins over a user when both extras are present.
        if (mDialog != null) {
            chatFragment = getChatFragmentWithDialogInstance();
        } else if (mUser != null) {
            chatFragment = getChatFragmentWithUserInstance();
        }
        return chatFragment;
    }

    private ChatFragment getChatFragmentWithDialogInstance() {
        return ChatFragment.newInstance(mDialog);
    }

    protected ChatFragment getChatFragmentWithUserInstance() {
        return ChatFragment.newInstance(mUser, mInitMessage);
    }

    public void unregisterVideoCallsListener() {
        VideoCallsController.unregisterListener(mVideoCallsController);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        obtainAndSetUser(intent);

        Statistics.processIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Bound on every resume and unbound in onPause, so the two calls stay balanced; mWrapper
        // arrives later through mBillingConnection.
        Intent intent = new Intent(ChatActivity.this, BaseGoogleBillingService.class);
        intent.setPackage(App.getContext().getPackageName());
        bindService(intent, mBillingConnection, BIND_AUTO_CREATE);

        // Re-attaches the one-shot click handlers that onPause removed.
        mOnProfileClickListener.onResume();
        mOnUpClickListener.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unbindService(mBillingConnection);

        mOnProfileClickListener.onPause();
        mOnUpClickListener.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(
                showNewTrialsPopupListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mOnProfileClickListener.onDestroy();
        mOnUpClickListener.onDestroy();
        // Balances the registerUserStatusListener call made in onCreate.
        mViewModel.unregisterUserStatusListener();
        KeyboardUtil.removeKeyboardVisibilityListener(this);
    }

    private void initActionBar() {
        Toolbar toolbar = mBinding.toolbar;
        // Without a toolbar in the layout, no action bar, click handlers or titles are set up.
        final boolean isToolbarInflated = toolbar != null;
        if (!isToolbarInflated) {
            return;
        }

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);


        final View toolbarView = toolbar.getRootView();


        final View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // сначала глушим софт клавиатуру, а через 100 миллисекунд выполняем действие
                rememberUser();
                SystemUtils.hideSoftKeyboard(App.getContext(), v);
                v.postDelayed(new Runnable() {
                    public void run() {
                        onSupportNavigateUp();
                    }
                }, 100);
            }
        };
        final View.OnClickListener profileListener = new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Opening the profile is blocked while a video call runs.
                if (mViewModel.videoCallInProgress.get()) {
                    return;
                }

                Statistics.External.sendGaEvent(R.string.ga_chat, R.string.ga_btn_view_profile);
                startActivity(UserProfileActivity.createIntent(ChatActivity.this, getCurrentUser()));
                ChatActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        };
        // Each handler detaches itself after its first click, so a double tap cannot start two
        // profile screens or navigate up twice.
        mOnProfileClickListener.bind(
                toolbarView.findViewById(R.id.action_bar_titles_container), profileListener);
        mOnUpClickListener.bind(toolbarView.findViewById(R.id.home), backListener);

        setActionBarTitles(getCurrentUser());
    }

    @Override
    public boolean supportShouldUpRecreateTask(Intent targetIntent) {
        // Also reports true when this chat is the root of its task, so Up builds a parent screen
        // instead of just ending the task.
        return super.supportShouldUpRecreateTask(targetIntent) || isTaskRoot();
    }

    protected void setActionBarTitles(User user) {
        // Uses the user's own online flag; updateUserView passes a live value instead.
        setActionBarTitles(user, user.isOnline());
    }

    protected void setActionBarTitles(User user, boolean isOnline) {
        mViewModel.setModel(user);
        mViewModel.toolbarIsOnline.set(isOnline);

        // Above KitKat (API 19) the toolbar is shifted up by the status bar height; for example, a
        // 63 px status bar gives a top margin of -63.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
             mViewModel.setToolbarMarginTop(-MetricsUtils.getStatusBarHeight());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is handled and returns at once. Every other item goes to the superclass, so handled
        // is set only from there.
        boolean handled = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                rememberUser();
                Statistics.External.sendGaEvent(R.string.ga_chat, R.string.ga_btn_back);
                Statistics.trackClientEvent(R.string.ce_tap_chat_back, getCurrentUser().getUserId());
                return onSupportNavigateUp();
        }
        if (!handled) {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    /**
     * Copies the dialog, the chat user and the initial message from the extras into fields, which
     * obtainAndSetUser then reads.
     */
    protected DialogsList.Dialog restoreExtras(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            if (extras.containsKey("dialog")) {
                mDialog = intent.getParcelableExtra("dialog");
            }

            if (extras.containsKey("user_to_chat")) {
                mUser = intent.getParcelableExtra("user_to_chat");
            }

            if (extras.containsKey("put_message_to_chat")) {
                mInitMessage = intent.getParcelableExtra("put_message_to_chat");
            }
        }

        return null;
    }

    /**
     * The extra keys used by these factories must match the ones read in restoreExtras.
     */
    public static Intent getIntent(Context ctx, DialogsList.Dialog dialog) {
        final Intent intent = new Intent(ctx, ChatActivity.class);
        intent.putExtra("dialog", dialog);
        return intent;
    }

    public static Intent getIntent(Context ctx, User user) {
        final Intent intent = new Intent(ctx, ChatActivity.class);
        intent.putExtra("user_to_chat", user);
        return intent;
    }

    public static Intent getIntent(Context ctx, User user, MessagesList.Message message) {
        final Intent intent = new Intent(ctx, ChatActivity.class);
        intent.putExtra("user_to_chat", user);
        intent.putExtra("put_message_to_chat", message);
        return intent;
    }

    @Override
    public void onBackPressed() {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        // A BaseFragment that returns false from onBackPressed has consumed the press, and the
        // activity then neither records the leave nor finishes.
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment instanceof BaseFragment) {
                if (!((BaseFragment) fragment).onBackPressed()) return;
            }

        }
        rememberUser();
        finish();
    }

    private void rememberUser() {
        // The dialog partner's id is preferred and mUser is the fallback. With no id at all,
        // nothing is recorded or sent.
        String userId = "";
        if (mDialog != null && mDialog.getUser() != null) {
            userId = mDialog.getUser().getUserId();
        }
        if (TextUtils.isEmpty(userId) && mUser != null) {
            userId = mUser.getUserId();
        }
        if (!TextUtils.isEmpty(userId)) {
            App.getDialogsAppHelper().addClosedChat(userId);
            new DialogLeaveRequest(userId).exec();
        }
    }

    @Override
    protected void trackScreenshotClientEvent() {
        Statistics.trackClientEvent(R.string.ce_screenshot_success,
                App.getContext().getResources().getString(R.string.ga_chat), getCurrentUser().getUserId());
    }

    @Override
    public void closeAndUpdateDialogs() {
        // finish is delayed by the medium animation duration and posted on the main looper.
        new Handler(App.getContext().getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, getResources().getInteger(R.integer.medium_anim_duration));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Billing results go to the wrapper only while the service is connected; otherwise only
        // the superclass sees them.
        if (mWrapper != null) {
            mWrapper.handleActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private ServiceConnection mGcmConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
        }

        @Override
        public void onServiceDisconnected(final ComponentName name) {
        }
    };

    private ServiceConnection mBillingConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // The binder is cast without a check, so the service bound in onResume must return a
            // BillingBinder.
            BaseGoogleBillingService.BillingBinder b = (BaseGoogleBillingService.BillingBinder) binder;
            mWrapper = b.getWrapper();
            mWrapper.setActivity(ChatActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mWrapper = null;
        }
    };

    private BroadcastReceiver showNewTrialsPopupListener = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // The popup is built from the broadcast intent itself.
            NewTrialsPopupDialog.newInstance(intent).
                show(getSupportFragmentManager(), "com.gartavo.newtrials.NewTrialsPopupDialog.Tag");
        }
    };

    private User getCurrentUser() {
        // Returns the dialog partner when a dialog exists, otherwise mUser.
        return mDialog == null ? mUser : mDialog.getUser();
    }

    @Override
    public void updateUserView(User user, boolean isUserOnline) {
        // mUser is replaced here, but getCurrentUser still returns the dialog's user whenever a
        // dialog exists.
        mUser = user;
        setActionBarTitles(user, isUserOnline);
    }

    protected ChatFragment getChatFragment() {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // Returns the first attached ChatFragment, or null when none is attached.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment != null) {
                if (fragment instanceof ChatFragment) {
                    return (ChatFragment) fragment;
                }
            }
        }
        return null;
    }

    public void onGiftsPanelVisibilityChange(boolean isVisible) {
        mViewModel.giftsPanelShown.set(isVisible);
    }

    /**
     * Wraps a click listener so the view drops its handler on the first click. bind attaches it at
     * once, onPause removes it and onResume re-attaches it. After onDestroy every reference is
     * cleared, and onResume no longer attaches anything.
     */
    private class OneShotClickListener {
        private View.OnClickListener mListener = new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The handler is detached before delegating, so a second tap that arrives while
                // the action runs is ignored.
                if (mView != null) {
                    mView.setOnClickListener(null);
                }
                if (mWrappedListener != null) {
                    mWrappedListener.onClick(v);
                }
            }
        };

        private View.OnClickListener mWrappedListener;
        private View mView;

        void bind(View view, View.OnClickListener listener) {
            mView = view;
            mWrappedListener = listener;
            onResume();
        }

        void onPause() {
            if (mView != null) {
                mView.setOnClickListener(null);
            }
        }

        void onResume() {
            if (mView != null) {
                mView.setOnClickListener(mListener);
            }
        }

        void onDestroy() {
            mWrappedListener = null;
            mListener = null;
            mView = null;
        }
    }
}
