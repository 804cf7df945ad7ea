/*
 * Shows a stack of user cards from the search service that the user swipes or taps through. Each
 * left exit sends a like and each right exit a skip, and the adapter asks for the next page as it
 * nears empty. Cards are kept across recreation in a per-activity cache and in saved state, and a
 * loading screen covers the first load. Server push events update the cards' online status, video
 * call availability and photos, and the card controller opens a profile panel over the stack.
 * Age-setting and photo prompts are shown after swipes and on resume.
 */
package com.gartavo.dating;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.gartavo.App;
import com.gartavo.NavigationActivity;
import com.gartavo.R;
import com.gartavo.api.fatwood.events.DialogStatusEvent;
import com.gartavo.api.fatwood.events.UserStatusEvent;
import com.gartavo.api.fatwood.events.UserVideoCallAvailabilityEvent;
import com.gartavo.api.fatwood.requests.SearchGetListRequest;
import com.gartavo.api.fatwood.requests.SearchLikeRequest;
import com.gartavo.api.fatwood.requests.SearchSkipRequest;
import com.gartavo.api.fatwood.responses.Profile;
import com.gartavo.api.fatwood.responses.SearchList;
import com.gartavo.api.fatwood.responses.User;
import com.gartavo.base.BaseFragment;
import com.gartavo.chat.ChatActivity;
import com.gartavo.chat.VideoChatActivity;
import com.gartavo.databinding.FragmentDatingBinding;
import com.gartavo.invites.InviteToChatFragmentHelper;
import com.gartavo.navigation.DrawerFragment;
import com.gartavo.profile.IPageIndicatorHolder;
import com.gartavo.profile.UserProfileActivity;
import com.gartavo.profile.edit.ChoosePhotoMethodDialog;
import com.gartavo.statistics.Statistics;
import com.gartavo.utils.ISimpleActionBarTitleSetter;
import com.gartavo.widget.DatingCardView;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.calredor.greenwood.api.ApiError;
import com.calredor.greenwood.api.FatwoodHelper;
import com.calredor.greenwood.api.IApiListener;
import com.calredor.greenwood.api.fatwood.IApiEventListener;
import com.viewpagerindicator.IconPageIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Serves as the listener for card views, the card controller and the view model, so their button
 * taps and panel events all act on the user at adapter position 0.
 */
public class DatingFragment extends BaseFragment
        implements NavigationActivity.IActionBarTitleGetter, DatingCardView.IUserActionListener, DatingCardController.ICardControllerListener, DatingViewModel.IDatingViewModelListener {

    public static final String TAG = "com.gartavo.DatingFragment_TAG";
    public static final String EXTRA_NEED_BACK_EVENT = "com.gartavo.DatingFragment.ExtraNeedBackEvent";
    /**
     * Period of the add-photo prompt: tryShowTakePhoto opens the chooser on its first qualifying
     * call and then on every seventh one after that.
     */
    public static final int SHOW_TAKE_PHOTO_TRIES = 7;
    private static final int LOAD_COUNT = 10;
    private static final String ARG_USERS = "com.gartavo.dating.DatingFragment.Arg.Users";
    /**
     * Minimum time in milliseconds the search loading screen stays up; it is also the upper bound
     * of the extra random delay.
     */
    private static final int SEARCH_LOAD_MIN_DURATION = 3 * 1000;
    /**
     * Static, so the prompt count is shared by every instance of this fragment in the process and
     * survives the fragment being recreated.
     */
    private static int showTakePhotoTriesCount;
    private DrawerFragment.NavigationCallbacks mCallbacks;
    private SwipeFlingAdapterView mSwipeView;
    protected DatingAdapter mDatingAdapter;
    private ChoosePhotoMethodDialog.IPhotoTaker mPhotoTaker;
    private boolean mIsLoading = false;
    private SearchUsersCache mUsersCache;
    private SearchLoadingFragment mSearchFragment;
    /**
     * Set by onUserWasted just before a programmatic fling, so that the exit callbacks skip the
     * swipe-only statistics; each exit callback clears it again.
     */
    private boolean mIsActionByButton;
    private InviteToChatFragmentHelper mInviteHelper;
    /**
     * Registered only between onResume and onPause. The extra controls only whether the back tap
     * is logged; the controller is told about the back press either way.
     */
    private BroadcastReceiver mInnerBackPressedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra(EXTRA_NEED_BACK_EVENT)) {
                Statistics.External.sendGaEvent(getScreenName(), R.string.ga_btn_back);
                Statistics.trackClientEvent(R.string.ce_tap_dating_back);
            }
            if (mDatingCardController != null) {
                mDatingCardController.onInnerBackPressed();
            }
        }
    };
    private BroadcastReceiver mPhotoTapReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mDatingCardController.onPhotoTap(intent);
        }
    };
    private IconPageIndicator mIconPageIndicator;
    protected DatingViewModel mViewModel;
    private long mSearchFragmentShowTime;
    private DatingCardController mDatingCardController;
    /**
     * Ignored when the dating design version is 1. Only online-status events are handled, and only
     * when at least one adapter user is affected.
     */
    private IApiEventListener mUserStatusListener = new IApiEventListener<UserStatusEvent>() {
        @Override
        public Class<UserStatusEvent> getEventClass() {
            return UserStatusEvent.class;
        }

        @Override
        public void onEvent(UserStatusEvent event) {
            if (App.getAppConfig().getDatingDesignVersion() == 1) {
                return;
            }
            if (event.isOnlineStatus()) {
                // Each affected user gets the new status, and so does its copy in the back stack,
                // so that going back to a previous card shows the current state.
                ArrayList<User> usersWithChangedStatus = mDatingAdapter.getUsersListWithChangedStatus(event);
                if (usersWithChangedStatus.size() > 0) {
                    for (User user : usersWithChangedStatus) {
                        user.applyUserStatusResponse(event);
                        mDatingAdapter.applyUserStateAndVideoAvailabilityInBackStack(user);
                    }

                    // Removing the child views before notifyDataSetChanged makes the swipe view
                    // build every card again from the changed users instead of keeping the old
                    // layouts.
                    if (mSwipeView != null) {
                        mSwipeView.removeAllViewsInLayout();
                    }
                    mDatingAdapter.notifyDataSetChanged();
                    mViewModel.setupVideoCallsUI(getTopUser());
                }
            }
        }
    };
    /**
     * Same flow as the status listener, but both the video and trial video availability are copied
     * onto each matching user.
     */
    private IApiEventListener mUserStatusUserVideoCallAvailabilityEventEventListener = new IApiEventListener<UserVideoCallAvailabilityEvent>() {
        @Override
        public Class<UserVideoCallAvailabilityEvent> getEventClass() {
            return UserVideoCallAvailabilityEvent.class;
        }

        @Override
        public void onEvent(UserVideoCallAvailabilityEvent event) {
            if (App.getAppConfig().getDatingDesignVersion() == 1) {
                return;
            }

            ArrayList<User> usersWithChangedStatus = mDatingAdapter.getUsersListWithChangedVideoCallAvailability(event);
            if (usersWithChangedStatus.size() > 0) {
                for (User user : usersWithChangedStatus) {
                    user.setVideoCallAvailability(event.getVideoCallAvailability());
                    user.setTrialVideoCallAvailability(event.getTrialVideoCallAvailability());
                    mDatingAdapter.applyUserStateAndVideoAvailabilityInBackStack(user);
                }

                if (mSwipeView != null) {
                    mSwipeView.removeAllViewsInLayout();
                }
                mDatingAdapter.notifyDataSetChanged();
                mViewModel.setupVideoCallsUI(getTopUser());
            }
        }
    };
    /**
     * Unlike the other two listeners this one runs under every design version. It copies the
     * dialog user's photos onto each adapter entry with the same id and then refreshes the card
     * controller and the card views already on screen.
     */
    private IApiEventListener mDialogStatusListener = new IApiEventListener<DialogStatusEvent>() {
        @Override
        public Class<DialogStatusEvent> getEventClass() {
            return DialogStatusEvent.class;
        }

        @Override
        public void onEvent(DialogStatusEvent event) {
            boolean shouldReload = false;
            for (int i = 0; i < mDatingAdapter.getCount(); i++) {
                User user = (User) mDatingAdapter.getItem(i);
                if (user.getUserId().equals(event.getDialog().getUser().getUserId())) {
                    user.setPhotos(event.getDialog().getUser().getPhotos());
                    shouldReload = true;
                }
            }

            if (shouldReload && mDatingCardController != null) {
                mDatingCardController.updateProfile(event.getDialog().getUser());

                // Updates the existing card views in place, so the stack is not rebuilt and any
                // partial swipe is kept.
                if (mSwipeView != null) {
                    int childCount = mSwipeView.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View child = mSwipeView.getChildAt(i);
                        if (child instanceof DatingCardView) {
                            ((DatingCardView) child).updatePhotos(event.getDialog().getUser());
                        }
                    }
                }
            }
        }
    };

    @Override
    public String getScreenName() {
        return getString(R.string.ga_dating);
    }

    /**
     * Returns the id of the card on top, or null when the adapter is empty; it is used as the user
     * id in most statistics calls.
     */
    private String getCurrentUserId() {
        Profile user = getTopUser();
        return (user != null && user.getUserId() != null) ? user.getUserId() : null;
    }

    /**
     * Hook that subclasses can override to supply another layout. Any override must also create
     * mViewModel and set its listener, because later code uses mViewModel without a null check.
     */
    protected View getRoot(LayoutInflater inflater, ViewGroup container) {
        FragmentDatingBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dating, container, false);
        mViewModel = new DatingViewModel();
        mViewModel.setListener(this);
        binding.setViewModel(mViewModel);
        return binding.getRoot();
    }

    protected DatingAdapter getDatingAdapter() {
        return new DatingAdapter(this);
    }

    private void startChat(User user) {
        startActivity(ChatActivity.getIntent(getActivity(), user));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The adapter is created before the view so that it already exists when the swipe view is
        // found and given it.
        mDatingAdapter = getDatingAdapter();
        View root = getRoot(inflater, container);
        mSwipeView = (SwipeFlingAdapterView) root.findViewById(R.id.dating_swipe_cards);
        // The layout may have no swipe view, which is why the fling and click listeners are only
        // wired up when it is present.
        if (mSwipeView != null) {
            mSwipeView.setAdapter(mDatingAdapter);
            mSwipeView.setFlingListener(new SwipeFlingAdapterView.onFlingListener() {
                @Override
                public void removeFirstObjectInAdapter() {
                    // Called by the swipe view when the top card leaves, before either exit
                    // callback; getCurrentUserId in those callbacks therefore already returns the
                    // next card's id.
                    mDatingAdapter.removeFirst();
                }

                @Override
                public void onLeftCardExit(Object dataObject) {
                    // Left exit means like: the liked user's id comes from the card's data object
                    // and is sent with SearchLikeRequest. A button press skips the swipe
                    // statistics because onUserWasted has already logged its own event.
                    String userId = ((User) dataObject).getUserId();
                    if (!mIsActionByButton) {
                        Statistics.External.sendGaEvent(getScreenName(), R.string.ga_swipe_left);
                        Statistics.trackClientEvent(R.string.ce_swipe_dating_left, userId);
                    }
                    Statistics.trackClientEvent(R.string.ce_screen_dating, getCurrentUserId());

                    mIsActionByButton = false;
                    new SearchLikeRequest(userId).exec();
                    showPopupsIfNeed();
                    updateNewTrialsStatus();
                    updateVideoCallsStatus();
                }

                @Override
                public void onRightCardExit(Object dataObject) {
                    // Right exit mirrors the left one but sends SearchSkipRequest.
                    // onSwitchToPreviousProfileRequired also ends up here through its programmatic
                    // selectRight.
                    String userId = ((User) dataObject).getUserId();
                    if (!mIsActionByButton) {
                        Statistics.External.sendGaEvent(getScreenName(), R.string.ga_swipe_right);
                        Statistics.trackClientEvent(R.string.ce_swipe_dating_right, userId);
                    }
                    Statistics.trackClientEvent(R.string.ce_screen_dating, getCurrentUserId());

                    mIsActionByButton = false;
                    new SearchSkipRequest(userId).exec();
                    showPopupsIfNeed();
                    updateNewTrialsStatus();
                    updateVideoCallsStatus();
                }

                @Override
                public void onAdapterAboutToEmpty(int itemsInAdapter) {
                    // Fetches the next page without the loading screen; loadUsers ignores the call
                    // while a request is already running.
                    loadUsers();
                }

                @Override
                public void onScroll(float scrollProgressPercent) {
                    // A positive progress fades in the nope stamp and a negative one fades in the
                    // like stamp. For example 0.4 gives nope 0.4 and like 0, and -0.3 gives nope 0
                    // and like 0.3.
                    View view = mSwipeView.getSelectedView();
                    if (view != null) {
                        DatingCardView.StampsHolder holder = (DatingCardView.StampsHolder) view.getTag();
                        holder.stampNope.setAlpha(scrollProgressPercent > 0 ? scrollProgressPercent : 0);
                        holder.stampLike.setAlpha(scrollProgressPercent < 0 ? -scrollProgressPercent : 0);
                    }
                }
            });
            mSwipeView.setOnItemClickListener(new SwipeFlingAdapterView.OnItemClickListener() {
                @Override
                public void onItemClicked(int itemPosition, Object dataObject) {
                    showProfile(dataObject);
                    Statistics.External.sendGaEvent(getScreenName(), R.string.ga_tap_photo);
                    Statistics.trackClientEvent(R.string.ce_tap_dating_photo, getCurrentUserId());
                }
            });
        }
        mInviteHelper = new InviteToChatFragmentHelper(this, R.id.invite_container);
        FragmentActivity activity = getActivity();
        if (activity instanceof IPageIndicatorHolder) {
            mIconPageIndicator = ((IPageIndicatorHolder) activity).getIconPageIndicator();
        }
        // Listeners left from a previous view of this fragment are dropped before re-registering.
        unregisterFatwoodListeners();
        mDatingCardController = new DatingCardController(getChildFragmentManager(), this);
        mDatingCardController.initViews(root, mIconPageIndicator);
        registerFatwoodListeners();
        return root;
    }

    /**
     * With any profile design other than 1, the profile opens in the card controller's panel over
     * the stack, but only while the swipe view has a selected card to take stamps from. With
     * design 1 it opens UserProfileActivity.
     */
    protected void showProfile(Object dataObject) {
        if (App.getAppConfig().getProfileDesignVersion() != 1) {
            View view = mSwipeView.getSelectedView();
            if (view != null) {
                mCallbacks.onShowInternalPage(true, true, true);
                mDatingCardController.setProfile((User) dataObject);
                mDatingCardController.show(true);
                mDatingCardController.openPanel();
                mDatingCardController.onSliderAppear(true, (DatingCardView.StampsHolder) view.getTag());
            }
        } else {
            onShowProfileRequested((User) dataObject);
        }
    }

    /**
     * The tap is logged before the null check, so it is tracked even when there is no card to
     * open.
     */
    private void showCurrentProfile() {
        Statistics.trackClientEvent(R.string.ce_tap_dating_profile, getCurrentUserId());
        Profile user = getTopUser();
        if (user != null && user.getUserId() != null) {
            showProfile(user);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs before onStart, so cards restored from saved state fill the adapter and
        // onStart then leaves the activity cache unused.
        if (savedInstanceState != null) {
            ArrayList<User> data = savedInstanceState.getParcelableArrayList(ARG_USERS);
            if (data != null && !data.isEmpty()) {
                mDatingAdapter.setData(data, false);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each host interface is optional. mCallbacks and mPhotoTaker stay null when the activity
        // does not implement them, and the cache is only set up for a cache holder.
        if (getActivity() instanceof DrawerFragment.NavigationCallbacks) {
            mCallbacks = ((DrawerFragment.NavigationCallbacks) getActivity());
        }
        if (getActivity() instanceof SearchUsersCache.IUsersCacheHolder) {
            initUsersCache((SearchUsersCache.IUsersCacheHolder) getActivity());
        }
        if (getActivity() instanceof ChoosePhotoMethodDialog.IPhotoTaker) {
            mPhotoTaker = (ChoosePhotoMethodDialog.IPhotoTaker) getActivity();
        }
    }

    /**
     * Runs only when the cards-badge flag of the new trials feature is on. Example: a top user who
     * is online, with 2 trial dialogs left on the own profile, gives true whatever the cache
     * holds. With 0 left, a cached false wins over the user's own in-trial flag.
     */
    private void updateNewTrialsStatus() {
        if (App.getAppConfig().getFeatures().getNewTrials().isCardsBadge()) {
            boolean isTrialStartAvailable = false;
            User user = getTopUser();
            // Trial availability is only checked for an online top user
            if (user != null && user.isOnline()) {
                if (App.getProfile().getTrialDialogsLeft() > 0) { // free trial chats start
                    isTrialStartAvailable = true;
                } else {
                    // If we already requested trial status then get it from cache
                    Boolean trialStatus = App.getUserNewTrialsCache().get(user.getUserId());
                    if (trialStatus != null) {
                        isTrialStartAvailable = trialStatus;
                    } else {
                        // If there is no trial status yet then get it from user response
                        isTrialStartAvailable = user.isInTrialDialog();
                    }
                }
            }
            // An empty adapter or an offline top user leaves the flag false, which clears the
            // trial badge.
            mViewModel.isTrialStartAvailable.set(isTrialStartAvailable);
            mViewModel.setupVideoCallsUI(user);
        }
    }

    private void updateVideoCallsStatus() {
        User user = getTopUser();
        if (user != null) {
            mViewModel.setupVideoCallsUI(user);
        }
    }

    /**
     * The adapter's first item is the card on top of the stack; null before the first load or
     * after every card is swiped.
     */
    private User getTopUser() {
        if (mDatingAdapter != null && !mDatingAdapter.isEmpty()) {
            return (User) mDatingAdapter.getItem(0);
        } else {
            return null;
        }
    }

    /**
     * An existing cache on the activity is reused, so cards survive this fragment being recreated
     * while the activity lives. Otherwise a new cache is created and stored on the activity.
     */
    private void initUsersCache(SearchUsersCache.IUsersCacheHolder activity) {
        mUsersCache = activity.getUsersCache();
        if (mUsersCache == null) {
            mUsersCache = new SearchUsersCache();
            activity.setUsersCache(mUsersCache);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        //Загрузка анкет может быть уже загружена через кеш, который привязан к активити
        if (mDatingAdapter.isEmpty()) {
            // With an empty cache the first page is loaded with the full-screen loading fragment;
            // otherwise cached cards are shown at once with no request.
            List<User> users = mUsersCache.getUsers();
            if (users.isEmpty()) {
                loadUsers(true);
            } else {
                mDatingAdapter.setData(users, false);
            }
        }
        mInviteHelper.onStart();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A copy is saved so that later changes to the adapter do not change the bundle contents;
        // nothing is stored when there are no cards.
        List<User> users = mDatingAdapter.getDataCopy();
        if (!users.isEmpty()) {
            outState.putParcelableArrayList(ARG_USERS, new ArrayList<>(users));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setActionBarTitle();
        tryShowTakePhoto();
        // Both receivers are registered here and removed in onPause, so photo taps and inner back
        // presses are only handled while the fragment is resumed.
        LocalBroadcastManager.getInstance(App.getContext()).registerReceiver(mPhotoTapReceiver,
                new IntentFilter("com.gartavo.profile.ProfileFragmentBase.Action.PhotoTap"));
        LocalBroadcastManager.getInstance(App.getContext()).registerReceiver(mInnerBackPressedReceiver,
                new IntentFilter("NavigationActivity.ActionInnerBackPressed"));

        if (mSwipeView != null) {
            int childCount = mSwipeView.getChildCount();
            // Forwards the resume to each card view currently in the stack.
            for (int i = 0; i < childCount; i++) {
                View child = mSwipeView.getChildAt(i);
                if (child instanceof DatingCardView) {
                    ((DatingCardView) child).onResume();
                }
            }
        }
        updateNewTrialsStatus();
        updateVideoCallsStatus();
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(App.getContext()).unregisterReceiver(mPhotoTapReceiver);
        LocalBroadcastManager.getInstance(App.getContext()).unregisterReceiver(mInnerBackPressedReceiver);
        // Stores the current cards in the activity cache so that onStart of this or a new fragment
        // instance can show them without a new search.
        mUsersCache.setUsers(mDatingAdapter.getDataCopy());
    }

    @Override
    public void onStop() {
        super.onStop();
        // No animation, and the age dialog is skipped, because the fragment is leaving the screen;
        // the title is still reset.
        removeSearchLoadingFragment(true, false, true);
        mInviteHelper.onStop();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the activity references taken in onAttach; the event listeners stay registered
        // until onDestroy.
        releaseResources();
    }

    @Override
    public void onDestroy() {
        unregisterFatwoodListeners();
        super.onDestroy();
    }

    /**
     * Each register call has a matching call in unregisterFatwoodListeners; keep the two lists the
     * same when adding an event.
     */
    private void registerFatwoodListeners() {
        if (mDatingCardController != null) {
            mDatingCardController.registerUserStatusListener();
        }
        registerUserStatusListener();
        registerDialogStatusListener();
        registerUserStatusUserVideoCallAvailabilityEventEventListener();
    }

    private void unregisterFatwoodListeners() {
        if (mDatingCardController != null) {
            mDatingCardController.unregisterUserStatusListener();
        }
        unregisterUserStatusListener();
        unregisterDialogStatusListener();
        unregisterUserStatusUserVideoCallAvailabilityEventEventListener();
    }

    private void registerUserStatusListener() {
        FatwoodHelper.registerEventListener(mUserStatusListener);
    }

    private void unregisterUserStatusListener() {
        FatwoodHelper.unregisterEventListener(mUserStatusListener);
    }

    private void registerDialogStatusListener() {
        FatwoodHelper.registerEventListener(mDialogStatusListener);
    }

    private void unregisterDialogStatusListener() {
        FatwoodHelper.unregisterEventListener(mDialogStatusListener);
    }

    private void registerUserStatusUserVideoCallAvailabilityEventEventListener() {
        FatwoodHelper.registerEventListener(mUserStatusUserVideoCallAvailabilityEventEventListener);
    }

    private void unregisterUserStatusUserVideoCallAvailabilityEventEventListener() {
        FatwoodHelper.unregisterEventListener(mUserStatusUserVideoCallAvailabilityEventEventListener);
    }

    @Override
    public CharSequence getTitle() {
        // An empty title, so the action bar shows no text on this screen.
        return "";
    }

    /**
     * The navigation callbacks set the title if present; otherwise the activity is used if it
     * implements the simple title setter.
     */
    private void setActionBarTitle() {
        if (mCallbacks != null) {
            mCallbacks.setActionBarTitle(getTitle());
        } else {
            FragmentActivity activity = getActivity();
            if (activity != null && activity instanceof ISimpleActionBarTitleSetter) {
                ((ISimpleActionBarTitleSetter) activity).setActionBarTitle(getTitle());
            }
        }
    }

    /**
     * Records the show time used by tryToRemoveSearchLoadingFragment and adds the loading fragment
     * to the activity's container under the tag that the remove method looks up.
     */
    private SearchLoadingFragment showSearchLoadingFragment() {
        mSearchFragmentShowTime = System.currentTimeMillis();
        mSearchFragment = new SearchLoadingFragment();
        getActivity()
                .getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                .add(R.id.container, mSearchFragment, "com.gartavo.SearchLoadingDialog_TAG")
                .commit();
        return mSearchFragment;
    }

    private void tryToRemoveSearchLoadingFragment() {
        // Keeps the loading screen up for a randomised minimum. Past 3000 ms it is removed at
        // once. Otherwise a timer runs for the remaining time plus a random 0..2999 ms. For example,
        // 1000 ms elapsed and a random 1500 gives a 3500 ms timer, so the screen is visible about
        // 4500 ms in all.
        long showDelay = System.currentTimeMillis() - mSearchFragmentShowTime;
        if (showDelay > SEARCH_LOAD_MIN_DURATION) {
            removeSearchLoadingFragment(true);
        } else {
            // nextInt(3000) gives 0 to 2999 ms. The timer's interval equals its length, so onTick
            // does nothing and only onFinish matters.
            int additionalRandomTime = new Random().nextInt(SEARCH_LOAD_MIN_DURATION);
            int TOTAL_TIMER_DURATION = (int) (SEARCH_LOAD_MIN_DURATION - showDelay) + additionalRandomTime;
            new CountDownTimer(TOTAL_TIMER_DURATION, TOTAL_TIMER_DURATION) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    // The fragment may be gone by the time the timer ends, and removing would then
                    // need an activity that is no longer there.
                    if (isAdded()) {
                        removeSearchLoadingFragment(true);
                    }
                }
            }.start();
        }
    }

    private void removeSearchLoadingFragment(boolean needChangeTitle) {
        removeSearchLoadingFragment(needChangeTitle, true, false);
    }

    /**
     * The loading fragment is looked up by tag instead of through mSearchFragment, so a copy left
     * by an earlier fragment instance is removed too. commitAllowingStateLoss is needed because
     * onStop can run after the activity state is saved, where a plain commit throws.
     */
    private void removeSearchLoadingFragment(boolean needChangeTitle, boolean anim, boolean skipAgeSet) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag("com.gartavo.SearchLoadingDialog_TAG");
        if (fragment != null) {
            FragmentTransaction ft = fm.beginTransaction();
            if (anim) {
                ft.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
            }
            ft.remove(fragment).commitAllowingStateLoss();
            if (needChangeTitle) {
                mCallbacks.setActionBarTitle(getTitle());
            }
        }
        mSearchFragment = null;

        // After a normal removal the age dialog is offered at once; showForceAgeSetDialog still
        // checks that the fragment is resumed.
        if (!skipAgeSet && needChangeTitle) {
            showForceAgeSetDialog();
        }
    }

    private void loadUsers() {
        loadUsers(false);
    }

    private void loadUsers(final boolean showLoadingFragment) {
        // Only one search request at a time. The flag is cleared in onEnd, and in onError just
        // before the retry.
        if (!mIsLoading) {
            mIsLoading = true;
            // Only the first load from onStart passes true; paging, retries and controller
            // requests load in the background.
            final SearchLoadingFragment fragment = (showLoadingFragment) ? showSearchLoadingFragment() : null;
            SearchGetListRequest searchGetList = new SearchGetListRequest(getSearchRequestLimit());
            searchGetList.setListener(new IApiListener<SearchList>() {

                @Override
                public void onSuccess(SearchList data) {
                    // Every loaded user is added to the trial cache before the adapter, which
                    // returns how many were added.
                    if (isAdded()) {
                        App.getUserNewTrialsCache().putAllUsers(data.getUsers());
                        int usersAdded = mDatingAdapter.addUsers(data.getUsers());
                        if (showLoadingFragment) {
                            updateNewTrialsStatus();
                            updateVideoCallsStatus();
                        }
                        // With new users, the loading screen starts its timed removal. With none,
                        // the loading fragment, if any, is told so it can show an empty state, and
                        // it stays up.
                        if (usersAdded > 0) {
                            tryToRemoveSearchLoadingFragment();
                            mDatingAdapter.notifyDataSetChanged();
                        } else if (fragment != null && fragment.isAdded()) {
                            fragment.onNoUsersLoaded();
                        }
                    }
                }

                @Override
                public void onError(ApiError error) {
                    // Retries at once with no loading screen; the flag is cleared first so that
                    // the new call is not rejected.
                    if (isAdded()) {
                        mIsLoading = false;
                        loadUsers();
                    }
                }

                @Override
                public void onEnd() {
                    mIsLoading = false;
                }
            });
            searchGetList.exec();
        }
    }

    /**
     * The age dialog takes priority, so the photo prompt only appears on a swipe that did not show
     * it.
     */
    private void showPopupsIfNeed() {
        boolean isDialogShowing = showForceAgeSetDialog();
        if (!isDialogShowing) {
            tryShowTakePhoto();
        }
    }

    /**
     * Skipped while a temporary photo upload has started, while the terms popup is pending, and
     * for a cached profile. Trace from 0: the first call opens the chooser and sets 1; calls two
     * to seven raise it to 7; the eighth raises it to 8, which is over 7, so the chooser opens and
     * the count goes back to 1.
     */
    private void tryShowTakePhoto() {
        if (!App.getTempPhotoUploadStarted() && !App.getAppConfig().needShowTosPopup()) {
            Profile profile = App.getProfile();
            if (profile != null && profile.getAvatar() == null && !profile.isFromCache()) {
                if (showTakePhotoTriesCount == 0 || ++showTakePhotoTriesCount > SHOW_TAKE_PHOTO_TRIES) {
                    mPhotoTaker.openChooser();
                    if (showTakePhotoTriesCount == 0) {
                        ++showTakePhotoTriesCount;
                    } else {
                        showTakePhotoTriesCount = 1;
                    }
                }
            }
        }
    }

    /**
     * Returns whether the dialog was shown, so that callers can hold back other popups. An age of
     * 0 means no age is set on the profile.
     */
    private boolean showForceAgeSetDialog() {
        Profile profile = App.getProfile();
        if (isResumed() && isAdded() && profile != null && profile.getAge() == 0 && !App.getAppConfig().needShowTosPopup()) {
            ForceAgeSetDialog.newInstance().show(getChildFragmentManager(), "com.gartavo.ForceAgeSetDialog_TAG");
            return true;
        }
        return false;
    }

    private void releaseResources() {
        mCallbacks = null;
        mPhotoTaker = null;
    }

    @Override
    public void onShowCurrentProfileRequired() {
        showCurrentProfile();
    }

    /**
     * Started from the activity with the video chat request code, so the result goes to the
     * activity, not to this fragment.
     */
    @Override
    public void onVideoCallRequested(Profile profile) {
        Statistics.trackClientEvent(R.string.ce_tap_dating_start_video_call, profile.getIntegerUserId());
        Activity activity = getActivity();
        activity.startActivityForResult(VideoChatActivity.getIntentDialVideoCall(activity, (User) profile), VideoChatActivity.VIDEO_CHAT_ACTIVITY_REQUEST_CODE);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onStartChatRequested(Profile profile) {
        startChat((User) profile);
    }

    @Override
    public void onShowProfileRequested(Profile profile) {
        Activity activity = getActivity();
        startActivity(UserProfileActivity.createIntent(activity, (User) profile, true));
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

    }

    /**
     * The previous user comes from the adapter's back stack. The current and previous users are
     * put back with two insertNext calls, and after 100 ms the top card is flung right through the
     * normal exit path. The delay lets the swipe view rebuild its cards from the changed data
     * before the top card listener is used.
     */
    @Override
    public void onSwitchToPreviousProfileRequired() {
        final User prevUser = mDatingAdapter.topBackStackUser();
        final User currUser = getTopUser();
        if (prevUser != null) {
            Statistics.trackClientEvent(R.string.ce_tap_dating_previous, prevUser.getUserId());

            mSwipeView.removeAllViewsInLayout();
            mDatingAdapter.insertNext(currUser, false);
            mDatingAdapter.insertNext(prevUser, false);
            mDatingAdapter.notifyDataSetChanged();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSwipeView.getTopCardListener().selectRight();
                }
            }, 100);
        }
    }

    /**
     * Button path for a decision: the flag makes the exit callback skip its swipe statistics.
     * swipeToLeft true is a like and flings left; false is a dislike and flings right, and the
     * exit callbacks then send the like or skip request.
     */
    @Override
    public void onUserWasted(boolean swipeToLeft) {
        mIsActionByButton = true;
        if (swipeToLeft) {
            Statistics.External.sendGaEvent(getScreenName(), R.string.ga_btn_like);
            Statistics.trackClientEvent(R.string.ce_tap_dating_like, getCurrentUserId());

            mSwipeView.getTopCardListener().selectLeft();
        } else {
            Statistics.External.sendGaEvent(getScreenName(), R.string.ga_btn_dislike);
            Statistics.trackClientEvent(R.string.ce_tap_dating_dislike, getCurrentUserId());

            mSwipeView.getTopCardListener().selectRight();
        }
    }

    @Override
    public void onPlayVideoClick(String url) {
        VideoDialog.showIfCan(getChildFragmentManager(), url, getCurrentUserId());
    }

    @Override
    public void onLoadNextUsersPageRequested() {
        loadUsers();
    }

    /**
     * Resets the stamps of the selected card when the profile panel closes; nothing happens when
     * there is no selected card.
     */
    @Override
    public void onSliderHidden() {
        if (mSwipeView.getSelectedView() != null) {
            mDatingCardController.onSliderAppear(false,
                    (DatingCardView.StampsHolder) mSwipeView.getSelectedView().getTag());
        }
    }

    /**
     * These views belong to the activity's layout, not this fragment's, so they are looked up
     * through the activity and hidden or shown together.
     */
    @Override
    public void onSwitchFullScreen(boolean isFullScreen) {
        if (isAdded()) {
            ArrayList<View> viewsToHide = new ArrayList<>();
            Activity activity = getActivity();
            viewsToHide.add(activity.findViewById(R.id.toolbar));
            viewsToHide.add(activity.findViewById(R.id.dating_btn_switch));
            viewsToHide.add(activity.findViewById(R.id.profile_dating_drag_name_holder));
            viewsToHide.add(activity.findViewById(R.id.photo_indicator));
            viewsToHide.add(activity.findViewById(R.id.profile_info_list));
            for (View view : viewsToHide) {
                view.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
            }
        }
    }

    @Override
    public void onToggleNavigationArrow(boolean enabled) {
        mCallbacks.onShowInternalPage(enabled, true, false);
    }

    @Override
    public void trackScreenshotClientEvent() {
        // Logs the screenshot under the profile screen name while the card controller is visible,
        // and under the dating screen name otherwise.
        int screenNameId = mDatingCardController.visible() ? R.string.ga_profile : R.string.ga_dating;
        Statistics.trackClientEvent(R.string.ce_screenshot_success,
                App.getContext().getResources().getString(screenNameId), getCurrentUserId());
    }

    /**
     * No-argument variants act on the top card and do nothing when the adapter is empty.
     */
    @Override
    public void onStartChatRequested() {
        User user = getTopUser();
        if (user != null) {
            onStartChatRequested(user);
        }
    }

    @Override
    public void onVideoCallRequested() {
        User user = getTopUser();
        if (user != null) {
            onVideoCallRequested(user);
        }
    }

    /**
     * Page size of each search request; subclasses can override it.
     */
    protected int getSearchRequestLimit() {
        return LOAD_COUNT;
    }
}
