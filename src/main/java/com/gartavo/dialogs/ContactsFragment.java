/*
 * Shows two dialog lists: a horizontal strip of messages and a vertical list of contacts. A bound
 * BaseDataService fills each list through a DialogsClient that pushes data into that list's
 * adapter. onResume binds the service and attaches the search watcher, onServiceConnected
 * registers both clients and scroll listeners, and onPause undoes all of it, so the two must stay
 * paired. Typing in the search box detaches the contacts client and, after a 500 ms pause,
 * replaces the contacts with server search results. Clicks start a video call when the user can
 * take one, or else open a chat.
 */
package com.gartavo.dialogs;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import com.gartavo.App;
import com.gartavo.NavigationActivity;
import com.gartavo.R;
import com.gartavo.api.fatwood.requests.DialogGetList;
import com.gartavo.api.fatwood.responses.DialogsList;
import com.gartavo.api.fatwood.responses.Profile;
import com.gartavo.api.fatwood.responses.User;
import com.gartavo.base.BaseFragment;
import com.gartavo.chat.ChatActivity;
import com.gartavo.chat.VideoChatActivity;
import com.gartavo.data.BaseDataService;
import com.gartavo.data.DialogsClient;
import com.gartavo.data.DialogsContract;
import com.gartavo.databinding.FragmentContactsBinding;
import com.gartavo.security.SecurityMarketingDialog;
import com.gartavo.statistics.Statistics;
import com.gartavo.utils.ProfileUtils;
import com.gartavo.utils.TimeUtils;
import com.calredor.greenwood.api.ApiListenerAdapter;
import com.calredor.greenwood.utils.SystemUtils;

public class ContactsFragment extends BaseFragment implements NavigationActivity.IActionBarTitleGetter, MessageViewHolder.IMessageActionListener, ContactViewHolder.IContactsActionListener {

    /**
     * The search box appears as a list header only when more than this many contacts are loaded: 6
     * contacts show it, 5 do not.
     */
    private static final int MIN_ITEMS_FOR_VISIBLE_SEARCH = 5;
    public static final String TAG = "com.gartavo.dialogs.ContactsFragment_TAG";
    /**
     * Largest number of dialogs asked for in one search request.
     */
    private static final int LIMIT = 10;
    /**
     * Debounce delay in ms. Each keystroke restarts the timer, so a search runs only after 500 ms
     * without typing.
     */
    private static final long MAX_WAIT_SEARCH_QUERY_CHANGE_TIME = 500;
    private RecyclerView mMessages;
    private RecyclerView mContacts;
    private DialogsLoaderHelper mMessagesLoaderHelper;
    private DialogsLoaderHelper mContactsLoaderHelper;
    private BaseDataService.DataBinder mDataBinder;
    /**
     * The service uses these contract objects to tell the messages list apart from the contacts
     * list, both for clients and for load requests.
     */
    private DialogsContract mMessagesContract = new DialogsContract(1);
    private DialogsContract mContactsContract = new DialogsContract(2);
    private MessagesAdapter mMessagesAdapter;
    private ContactsAdapter mContactsAdapter;
    private EditText mSearchBox;
    /**
     * User id of the message item that was at the front when the strip last scrolled to the start,
     * so it jumps back only when a different dialog takes the front.
     */
    private String mMessagesTopUserId = null;
    private ContactsFragmentViewModel mContactsFragmentViewModel;
    /**
     * Drives the contacts search. A finished search also calls it directly to replay a change made
     * while that search ran.
     */
    private TextWatcher mSearchBoxTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Statistics.trackClientEvent(R.string.ce_typing_dialogs_search);
            // Text changes made while a contacts search is running are dropped here. The search
            // re-checks the box when it ends.
            if (!(mContactsLoaderHelper.isLoading())) {
                // Clearing the query hands the contacts list back to the service. The adapter is
                // emptied so service data refills it, paging resumes, and any pending search is
                // cancelled. Not yet connected, onServiceConnected hands it back instead.
                if (TextUtils.isEmpty(s)) {
                    mContactsAdapter.clear();
                    if (mDataBinder != null) {
                        mDataBinder.getService().addDialogsClient(mContactsClient);
                        mContacts.addOnScrollListener(mContactsOnScrollListener);
                    }
                    if (mSearchDialogsTimer != null) {
                        mSearchDialogsTimer.cancel();
                    }
                } else {
                    mContacts.removeOnScrollListener(mContactsOnScrollListener);
                    if (mDataBinder != null) {
                        mDataBinder.getService().removeDialogsClient(mContactsClient);
                    }
                    // The timer is created once and reused, so each later keystroke cancels and
                    // restarts it, pushing the search back.
                    if (mSearchDialogsTimer == null) {
                        mSearchDialogsTimer = new CountDownTimer(MAX_WAIT_SEARCH_QUERY_CHANGE_TIME, MAX_WAIT_SEARCH_QUERY_CHANGE_TIME) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                //do nothing cause its interval
                            }

                            @Override
                            public void onFinish() {
                                // Marks the helper busy before the request, so keystrokes are
                                // ignored until onEnd and a loader row appears.
                                mContactsLoaderHelper.setIsLoading(true);
                                // The query is read when the timer fires, not taken from s, so the
                                // latest text is searched; it is final so onEnd can compare
                                // against it.
                                final String query = mSearchBox.getText().toString();
                                DialogGetList.getFilteredDialogs(query, LIMIT).setFilterRelation(2)
                                        .setListener(new ApiListenerAdapter<DialogsList>() {
                                            @Override
                                            public void onSuccess(DialogsList dialogs) {
                                                super.onSuccess(dialogs);
                                                // New results are appended after the old rows, and
                                                // then the old rows are removed. Example: with 4 old
                                                // rows and 7 results, adding gives 11 and removing
                                                // the first 4 leaves the 7 results.
                                                int startPosition = mContactsAdapter.getRealItemCount();
                                                mContactsAdapter.addAll(dialogs.getDialogs());
                                                mContactsAdapter.removeRange(0, startPosition);
                                                Statistics.trackClientEvent(R.string.ce_reaction_dialogs_search_done);
                                            }

                                            @Override
                                            public void onEnd() {
                                                super.onEnd();
                                                // Search results come as a single request, so
                                                // hasMore is cleared after it.
                                                mContactsLoaderHelper.setIsLoading(false);
                                                mContactsLoaderHelper.setHasMore(false);
                                                Statistics.External.sendGaEvent(getScreenName(), R.string.ga_search_done);
                                                // The box changed while this search ran: the
                                                // change is handled now, as if just typed.
                                                if (isResumed() && !query.equals(mSearchBox.getText().toString())) {
                                                    // Passing the current text with zero ranges is
                                                    // enough, because the watcher reads only s.
                                                    mSearchBoxTextWatcher.onTextChanged(mSearchBox.getText(), 0, 0, 0);
                                                }
                                            }
                                        }).exec();
                            }
                        };
                    } else {
                        mSearchDialogsTimer.cancel();
                    }
                    mSearchDialogsTimer.start();
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    private CountDownTimer mSearchDialogsTimer;
    /**
     * Keeps the messages strip in sync: it toggles the strip and its empty view, recounts unread
     * invites and scrolls to the start when a new dialog comes to the front.
     */
    private DialogsClient mMessagesClient = new DialogsClient(mMessagesContract) {
        @Override
        public void onDataSizeUpdated(boolean hasDialogs) {
            mContactsFragmentViewModel.showMessages(hasDialogs);
            updateUnreadInvitesCounter();
            // getItem(0) is read only when hasDialogs is true. Example: the front user was A and B
            // moves to the front, so the ids differ, the strip scrolls to 0 and B is remembered;
            // later updates with B still in front leave the scroll alone.
            if (hasDialogs && (mMessagesTopUserId == null || !mMessagesTopUserId.equals(mMessagesAdapter.getItem(0).getUser().getUserId()))) {
                mMessages.scrollToPosition(0);
                mMessagesTopUserId = mMessagesAdapter.getItem(0).getUser().getUserId();
            }
        }
    };
    /**
     * Toggles the contacts list and shows the search header only above
     * MIN_ITEMS_FOR_VISIBLE_SEARCH contacts.
     */
    private DialogsClient mContactsClient = new DialogsClient(mContactsContract) {
        @Override
        public void onDataSizeUpdated(boolean hasDialogs) {
            mContactsFragmentViewModel.showContacts(hasDialogs);
            ContactsFragment.this.showSearch(hasDialogs && mContactsAdapter.getRealItemCount() > MIN_ITEMS_FOR_VISIBLE_SEARCH);
        }
    };
    private ServiceConnection mDataServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The cast holds because onResume binds BaseDataService.
            mDataBinder = (BaseDataService.DataBinder) service;
            mDataBinder.getService().addDialogsClient(mMessagesClient);
            mMessages.addOnScrollListener(mMessagesOnScrollListener);
            // contacts are fed by the service only while no search query is entered
            if (mSearchBox == null || TextUtils.isEmpty(mSearchBox.getText().toString())) {
                mDataBinder.getService().addDialogsClient(mContactsClient);
                mContacts.addOnScrollListener(mContactsOnScrollListener);
            }
            // A fresh contacts load is forced on every connection, which happens on each resume
            // because onPause unbinds.
            mDataBinder.getService().loadNewDialogsForced(mContactsContract);
            updateUnreadInvitesCounter();
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Only cleared here. The other uses check it for null, so service calls are skipped
            // while disconnected.
            mDataBinder = null;
        }
    };
    /**
     * Each listener is created once per fragment, so the same instance can be removed in onPause
     * or when a search starts and then added again later.
     */
    private RecyclerView.OnScrollListener mContactsOnScrollListener = createContactsOnScrollListener();
    private RecyclerView.OnScrollListener mMessagesOnScrollListener = createMessagesOnScrollListener();
    /**
     * When a chat with a user starts, that user's contact unread counter drops to 0. The receiver
     * is registered only between onResume and onPause.
     */
    private BroadcastReceiver mChatStartedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String userId = intent.getStringExtra("com.gartavo.chat.InviteToChatController.EXTRA_USER_ID");
            if (mContactsAdapter != null) {
                mContactsAdapter.setUnreadCounterToItemByUserId(userId, 0);
            }
        }
    };

    private void updateUnreadInvitesCounter() {
        // The count comes from the messages adapter, so it follows whatever the messages client
        // last loaded.
        mContactsFragmentViewModel.setUnreadInvintesCount(mMessagesAdapter.getUnreadInvitesCount());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The options menu, and with it the security button, is requested only when the feature
        // flag allows it.
        if (App.getAppConfig().getFeatures().getSecurityMarketing().showOpenSecurityPopupButton()) {
            setHasOptionsMenu(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Statistics.trackClientEvent(R.string.ce_screen_dialogs);
        FragmentContactsBinding inflate = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_contacts, container, false));
        mContactsFragmentViewModel = new ContactsFragmentViewModel();
        inflate.setViewModel(mContactsFragmentViewModel);
        mContacts = inflate.contacts;
        mContacts.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        mContactsAdapter = new ContactsAdapter();
        mContactsClient.setAdapter(mContactsAdapter);
        mContactsAdapter.setActionListener(this);
        mContacts.setAdapter(mContactsAdapter);
        // The contacts loader row is an adapter footer. No empty-list loader view is given, so
        // loading into an empty contacts list shows nothing extra.
        mContactsLoaderHelper = new DialogsLoaderHelper(mContactsAdapter, DialogsLoaderHelper.createLoaderView(inflater, R.layout.loader_list_view, mContacts));
        // The search box is inflated without a parent so showSearch can insert it into the
        // contacts list as a header.
        mSearchBox = (EditText) View.inflate(getActivity(), R.layout.search_box_layout, null).findViewById(R.id.search_box_edit);
        mMessages = inflate.messages;
        mMessages.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        mMessagesAdapter = new MessagesAdapter();
        mMessagesClient.setAdapter(mMessagesAdapter);
        mMessagesAdapter.setActionListener(this);
        mMessages.setAdapter(mMessagesAdapter);
        mMessages.addItemDecoration(new MessagesItemDecoration());
        // The messages helper gets the layout's empty loader, shown while the strip loads with no
        // items.
        mMessagesLoaderHelper = new DialogsLoaderHelper(mMessagesAdapter, DialogsLoaderHelper.createLoaderView(inflater, R.layout.loader_list_view, mMessages), inflate.emptyMessagesLoader);
        return inflate.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.security, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_security_popup) {
            Statistics.External.sendGaEvent(getScreenName(), R.string.ga_btn_security);
            Statistics.trackClientEvent(R.string.ce_tap_dialogs_security);
            SecurityMarketingDialog.newInstance().show(getChildFragmentManager(), "com.gartavo.security.SecurityMarketingDialog_TAG");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private RecyclerView.OnScrollListener createContactsOnScrollListener() {
        return new RecyclerView.OnScrollListener() {

            int mScrollState = 0;
            boolean mFirstScrollSkipped = false;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (mDataBinder != null) {
                    // itemCount holds the last visible position. When it reaches the final adapter
                    // position, count - 1, the service is asked for the next page, and
                    // loadNewDialogsIfCan decides whether one may load.
                    int itemCount = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    if (itemCount == mContactsAdapter.getItemCount() - 1) {
                        mDataBinder.getService().loadNewDialogsIfCan(mContactsContract);
                    }
                    // The first scroll event seen by this listener instance moves the list back to
                    // the top once. The instance lives as long as the fragment, so this happens
                    // once per fragment.
                    if (!mFirstScrollSkipped) {
                        mFirstScrollSkipped = true;
                        recyclerView.scrollToPosition(0);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The keyboard is hidden when a drag or fling ends, that is, when the state moves
                // from non-idle to idle.
                if (mScrollState != RecyclerView.SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    SystemUtils.hideSoftKeyboard(getActivity(), mSearchBox);
                }
                mScrollState = newState;
            }
        };
    }

    private RecyclerView.OnScrollListener createMessagesOnScrollListener() {
        return new RecyclerView.OnScrollListener() {

            // 0 is RecyclerView.SCROLL_STATE_IDLE.
            int mScrollState = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (mDataBinder != null) {
                    int itemCount = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    // Reaching the last position of the horizontal strip requests the next page of
                    // messages.
                    if (itemCount == mMessagesAdapter.getItemCount() - 1) {
                        mDataBinder.getService().loadNewDialogsIfCan(mMessagesContract);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (mScrollState != RecyclerView.SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    SystemUtils.hideSoftKeyboard(getActivity(), mSearchBox);
                }
                mScrollState = newState;
            }
        };
    }

    @Override
    public void onPause() {
        super.onPause();
        // The watcher goes first, so text changes no longer start searches or touch the service
        // clients while paused; onResume adds it back.
        freeSearchBox(mSearchBox);
        mContacts.removeOnScrollListener(mContactsOnScrollListener);
        mMessages.removeOnScrollListener(mMessagesOnScrollListener);
        LocalBroadcastManager.getInstance(App.getContext()).unregisterReceiver(mChatStartedReceiver);
        if (mDataBinder != null) {
            mDataBinder.getService().removeDialogsClient(mContactsClient);
            mDataBinder.getService().removeDialogsClient(mMessagesClient);
        }
        // Pairs with bindService in onResume.
        App.getContext().unbindService(mDataServiceConnection);
    }

    @Override
    public void onResume() {
        super.onResume();
        initSearchBox(mSearchBox);
        Intent bindServiceintent = new Intent(App.getContext(), BaseDataService.class);
        bindServiceintent.setPackage(App.getContext().getPackageName());
        App.getContext().bindService(bindServiceintent, mDataServiceConnection, Context.BIND_AUTO_CREATE);
        TimeUtils.syncTime();
        // Hides the empty-messages hint until the messages client next reports a size through
        // showMessages.
        mContactsFragmentViewModel.showEmptyMessagesHint(false);
        // Both lists are redrawn 100 ms after the fragment resumes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mMessagesAdapter.notifyDataSetChanged();
                mContactsAdapter.notifyDataSetChanged();
            }
        }, 100);
        LocalBroadcastManager.getInstance(App.getContext()).registerReceiver(mChatStartedReceiver, new IntentFilter("com.gartavo.chat.InviteToChatController.Action.CHAT_STARTED"));
    }

    @Override
    public void onDestroy() {
        mContactsAdapter.unregisterListeners(mContacts);
        super.onDestroy();
    }

    @Override
    public String getScreenName() {
        return App.getContext().getString(R.string.ga_messages);
    }

    @Override
    public CharSequence getTitle() {
        return App.getContext().getString(R.string.title_messages);
    }

    /**
     * Adds the search box as a header or removes it. The contacts loader uses a footer, so any
     * header here is the search box, and the count check keeps it from being added twice. Does
     * nothing before onCreateView has created the box and adapter.
     */
    private void showSearch(boolean isVisible) {
        if (mSearchBox != null && mContactsAdapter != null) {
            if (isVisible) {
                if (mContactsAdapter.getHeadersCount() == 0) {
                    mContactsAdapter.addHeader(mSearchBox);
                }
            } else {
                if (mContactsAdapter.getHeadersCount() > 0) {
                    mContactsAdapter.removeHeader(mSearchBox);
                }
            }
        }
    }

    private void freeSearchBox(EditText searchBoxView) {
        searchBoxView.removeTextChangedListener(mSearchBoxTextWatcher);
    }

    private void initSearchBox(EditText searchBoxView) {
        searchBoxView.addTextChangedListener(mSearchBoxTextWatcher);
    }

    @Override
    public void onMessageClick(DialogsList.Dialog dialog) {
        // A message whose user can take a call starts a video call. Otherwise the chat opens, and
        // if the messages adapter then holds no data the strip is hidden.
        if (dialog != null) {
            User user = dialog.getUser();
            if (user != null && ProfileUtils.isProfileAvailableForCallIncludingTrials(user)) {
                startVideoCall(user);
            } else {
                Statistics.External.sendGaEvent(getScreenName(), R.string.ga_tap_invite);
                Statistics.trackClientEvent(R.string.ce_tap_dialogs_invite, dialog.getUser().getIntegerUserId());
                openChat(dialog);
                if (!mMessagesAdapter.hasData()) {
                    mContactsFragmentViewModel.showMessages(false);
                }
            }
        }
    }

    private void openChat(DialogsList.Dialog dialog) {
        startActivity(ChatActivity.getIntent(getContext(), dialog));
    }

    @Override
    public void onContactClick(DialogsList.Dialog dialog) {
        // Opening a new contact zeroes its unread count locally and redraws its row before the
        // chat opens.
        if (dialog != null) {
            Statistics.External.sendGaEvent(getScreenName(), R.string.ga_tap_contact);
            Statistics.trackClientEvent(R.string.ce_tap_dialogs_contact, dialog.getUser().getIntegerUserId());
            if (dialog.isNew()) {
                dialog.setUnreadCount(0);
                mContactsAdapter.replaceDialog(dialog);
            }
            openChat(dialog);
        }
    }

    @Override
    public void onVideoButtonClick(Profile profile) {
        startVideoCall(profile);
    }

    /**
     * The profile is cast to User. The activity starts the call, so the result returns to the
     * activity under VIDEO_CHAT_ACTIVITY_REQUEST_CODE, not to this fragment.
     */
    private void startVideoCall(Profile profile) {
        Activity activity = getActivity();
        Intent intent = VideoChatActivity.getIntentDialVideoCall(activity, ((User) profile));
        activity.startActivityForResult(intent, VideoChatActivity.VIDEO_CHAT_ACTIVITY_REQUEST_CODE);
        activity.overridePendingTransition(R.anim.fade_in, 0);
    }
}
