/*
 * Shows one user's profile as a swipeable photo pager, a name, age and location header, and a
 * hideable bottom sheet that lists profile details. restoreArgs reads the profile and decides
 * whether an options menu is used. onCreateView inflates a data-bound layout, and initViews then
 * finds the views, sizes the sheet and registers a listener for the user's video status. Each
 * onResume binds the profile into the views through setProfile and starts listening for local
 * photo-tap broadcasts. onPause records the current photo and stops listening. Subclasses supply
 * the layout, the menu, the page listener and whether the profile is the viewer's own.
 */
package com.gartavo.profile;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.gartavo.App;
import com.gartavo.AuthorizedFragment;
import com.gartavo.NavigationActivity;
import com.gartavo.R;
import com.gartavo.adapters.RecyclerBindableAdapter;
import com.gartavo.api.fatwood.responses.Profile;
import com.gartavo.api.fatwood.responses.User;
import com.gartavo.chat.VideoCallsController;
import com.gartavo.databinding.FragmentProfileBinding;
import com.gartavo.statistics.Statistics;
import com.gartavo.utils.BottomSheetUtils;
import com.gartavo.utils.ISimpleActionBarTitleSetter;
import com.gartavo.utils.MetricsUtils;
import com.gartavo.utils.ProfileUtils;
import com.gartavo.utils.Utils;
import com.gartavo.widget.LockableViewPager;
import com.viewpagerindicator.IconPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for profile views.
 */

public abstract class ProfileFragmentBase extends AuthorizedFragment
        implements NavigationActivity.IActionBarTitleGetter, ProfileFragmentUserViewModel.IProfileFragmentUserViewModelListener{

    public static final String TAG = "com.gartavo.profile.ProfileFragment_TAG";
    /**
     * Extra constant that says which profile we should show.
     */
    public static final String ARG_USER = "com.gartavo.profile.ArgUser";
    /**
     * Bundle key under which mStartAtPhoto is saved and restored across instance-state recreation.
     */
    public static final String ARG_START_AT_PHOTO = "com.gartavo.profile.ArgStartAtPhoto";
    public static final String ARG_START_CHAT_BUTTON = "com.gartavo.profile.ArgStartChatButton";

    /**
     * Duration in milliseconds of the indicator's alpha fade.
     */
    private static final int INDICATOR_ANIMATION_TIME = 150;
    /**
     * Property name that ObjectAnimator drives on the indicator through its setAlpha setter.
     */
    private static final String INDICATOR_ANIMATION_TYPE = "alpha";

    protected Profile mProfile;
    protected LockableViewPager mPhotoPager;
    protected TextView mPhotosCount;

    protected TextView mVideosCount;

    private IconPageIndicator mPhotoIndicator;
    protected RecyclerBindableAdapter mInfoListAdapter;
    protected View mGotVideoIcon;
    private BottomSheetBehavior mSliderBehavior;
    /**
     * Flipped as soon as a tap gesture arrives, even though the visible switch may wait for the
     * bottom sheet to finish hiding.
     */
    protected boolean mIsFullScreen;
    /**
     * Page the pager jumps to whenever photos are rebound; onPause updates it from the pager and
     * it is saved with the instance state.
     */
    private int mStartAtPhoto = 0;
    private TextView mNameText;
    private TextView mAgeText;
    private ProfileFragmentUserViewModel mViewModel;

    private TextView mGeoText;

    /**
     * Holds at most one running fade; stopIndicatorAnimation ends it before a new one starts.
     */
    private ObjectAnimator mIndicatorAnimator;

    /**
     * Rebuilds the header whenever the user's video availability changes; it is registered in
     * initViews and unregistered in onDestroyView.
     */
    private VideoCallsController.UserStatusVideoAvialabilityListenerInterface mUserStatusVideoAvialabilityListenerInterface =
            new VideoCallsController.UserStatusVideoAvialabilityListenerInterface() {
        @Override
        public void onChanged(User user) {
            setUserInfo();
        }
    };

    /**
     * Local broadcast action for taps on photos; the receiver below acts only when EXTRA_UID
     * matches this profile's user id.
     */
    public static final String ACTION_PHOTO_TAP = "com.gartavo.profile.ProfileFragmentBase.Action.PhotoTap";
    public static final String EXTRA_UID = "extra_uid";
    public static final String EXTRA_GESTURE = "extra_gesture";
    private BroadcastReceiver mPhotoTapReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String userId = intent.getStringExtra(EXTRA_UID);
            // TextUtils.equals tolerates nulls, so a broadcast without EXTRA_UID matches only a
            // profile whose user id is also null.
            if (TextUtils.equals(mProfile.getUserId(), userId)) {
                // Gesture codes are sent along with the photo tap broadcast
                int gesture = intent.getIntExtra(EXTRA_GESTURE, -1);
                // Missing codes default to -1 and match no case, so such broadcasts are ignored.
                switch (gesture) {
                    // Code 0 toggles full screen; if the sheet is showing it is hidden first, and
                    // the switch is applied only once it reports STATE_HIDDEN.
                    case 0:
                        mIsFullScreen = !mIsFullScreen;
                        if (mSliderBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
                            // One-shot callback: it removes itself on reaching STATE_HIDDEN, so
                            // later sheet moves do not toggle the mode again.
                            mSliderBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                                @Override
                                public void onStateChanged(View bottomSheet, int newState) {
                                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                                        mSliderBehavior.setBottomSheetCallback(null);
                                        onSwitchFullScreen(mIsFullScreen);
                                    }
                                }

                                @Override
                                public void onSlide(View bottomSheet, float slideOffset) {
                                }
                            });
                            mSliderBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                        } else {
                            // The sheet is already hidden, so there is nothing to wait for.
                            onSwitchFullScreen(mIsFullScreen);
                        }
                        break;
                    case 1:
                        // Codes 1 and 2 pass the sheet to BottomSheetUtils.onFakePanelDrag with
                        // true and false respectively.
                        BottomSheetUtils.onFakePanelDrag(mSliderBehavior, true);
                        break;
                    case 2:
                        BottomSheetUtils.onFakePanelDrag(mSliderBehavior, false);
                        break;
                    case 3:
                        // Code 3 only records statistics for a video play tap and changes no UI.
                        Statistics.External.sendGaEvent(getScreenName(), R.string.ga_btn_play);
                        Statistics.trackClientEvent(R.string.ce_tap_video_play, mProfile.getIntegerUserId());
                        break;
                }
            }
        }
    };

    protected boolean isFullScreen() {
        return mIsFullScreen;
    }

    protected final void setStartAtPhoto(int photoIndex) {
        // Negative indexes are ignored and the previous start photo is kept.
        if (photoIndex >= 0) {
            mStartAtPhoto = photoIndex;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getFragmentView(inflater, container);
        initViews(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            // Falls back to 0 when the saved state lacks the key.
            mStartAtPhoto = savedInstanceState.getInt(ARG_START_AT_PHOTO, 0);
        }
    }

    @Override
    public void onDestroyView() {
        // Balances the registration made in initViews, so the controller no longer calls back into
        // a fragment whose views are gone.
        VideoCallsController.unregisterUserStatusVideoAvialabilityListener(mUserStatusVideoAvialabilityListenerInterface);
        super.onDestroyView();
    }

    protected abstract int getLayoutResID();

    protected View getFragmentView(LayoutInflater inflater, ViewGroup container) {
        // The layout from getLayoutResID must generate a FragmentProfileBinding, because the
        // result is assigned to that type.
        final FragmentProfileBinding binding = DataBindingUtil.inflate(inflater, getLayoutResID(),
                container, false);
        binding.setViewModel(getViewModel());
        return binding.getRoot();
    }

    protected ProfileFragmentUserViewModel getViewModel() {
        if (mViewModel == null) {
            // Created lazily with whatever mProfile holds on the first call; later assignments to
            // mProfile do not reach this method's instance.
            mViewModel = new ProfileFragmentUserViewModel(mProfile);
        }
        return mViewModel;
    }

    protected RecyclerBindableAdapter getInfoListAdapter() {
        final int designVersion = App.getAppConfig().getProfileDesignVersion();
        // Design version 1 selects ProfileInfoListAdapterV2; any other value, for example 0 or 2,
        // selects ProfileInfoListAdapter.
        return designVersion != 1 ? new ProfileInfoListAdapter() : new ProfileInfoListAdapterV2();
    }

    protected void initViews(View view) {
        mPhotoPager = view.findViewById(R.id.profile_photo_pager);
        // Replaces the layout id with a generated one, so lookups by R.id.profile_photo_pager no
        // longer find the pager.
        mPhotoPager.setId(Utils.generateViewId());

        ViewPager.OnPageChangeListener onPageChangeListener = getOnPageChangeListener();
        if (onPageChangeListener != null) {
            // Removing before adding keeps the same listener instance from being registered twice
            // on the pager.
            mPhotoPager.removeOnPageChangeListener(onPageChangeListener);
            mPhotoPager.addOnPageChangeListener(onPageChangeListener);
            // Reports the first photo (index 0) as viewed, choosing the full-screen or profile
            // screen name from the current mode.
            Statistics.External.sendGaPhotoScreen(isFullScreen() ? R.string.ga_user_fullscreen_x : R.string.ga_user_profile_x, 0);
        }

        FragmentActivity activity = getActivity();
        // The indicator belongs to the host activity; it stays null when the activity does not
        // implement IPageIndicatorHolder.
        if (activity != null && activity instanceof IPageIndicatorHolder) {
            mPhotoIndicator = ((IPageIndicatorHolder) activity).getIconPageIndicator();
        }
        RecyclerView profileInfoList = view.findViewById(R.id.profile_info_list);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        profileInfoList.setLayoutManager(layoutManager);
        mInfoListAdapter = getInfoListAdapter();
        profileInfoList.setAdapter(mInfoListAdapter);

        mNameText = view.findViewById(R.id.name_text);
        mAgeText = view.findViewById(R.id.age_text);
        mGeoText = view.findViewById(R.id.geo_text);
        mGotVideoIcon = view.findViewById(R.id.profile_video_present);
        mPhotosCount = view.findViewById(R.id.photos_count);
        mVideosCount = view.findViewById(R.id.videos_count);

        mSliderBehavior = BottomSheetBehavior.from(profileInfoList);
        final CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) profileInfoList.getLayoutParams();
        // Sheet height is five sevenths of the screen height, for example 1400 px gives 1400 / 7 *
        // 5 = 1000 px.
        params.height = (int) (MetricsUtils.getScreenSize().y / 7f * 5f);
        profileInfoList.setLayoutParams(params);

        if (mSliderBehavior != null) {
            final int peekHeight = MetricsUtils.dpToPx(200);
            // The collapsed sheet shows 200 dp; hideable is required so that gesture 0 can move it
            // to STATE_HIDDEN.
            mSliderBehavior.setPeekHeight(peekHeight);
            mSliderBehavior.setHideable(true);
            mSliderBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        // Uses mProfile, so restoreArgs must have set it before the views are initialised.
        VideoCallsController.registerUserStatusVideoAvialabilityListener(mProfile, mUserStatusVideoAvialabilityListenerInterface);
    }

    /**
     * Set Profile model to views.
     */
    protected void setProfile() {
        // Does nothing while no profile is set, leaving the views as inflated.
        if (mProfile != null) {
            updatePhotos();
            setUserInfo();
            setActionBarTitle();
            updateInfoList();
        }
    }

    /**
     * Update profile in ui (name, age, media counts and location)
     */
    protected void setUserInfo() {
        mNameText.setText(mProfile.getName());
        mAgeText.setText(ProfileUtils.getAgeAppending(mProfile));
        // The online or offline icon is shown only for other users who are User instances.
        if (!isOwnProfile() && mProfile instanceof User) {
            mAgeText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    ((User) mProfile).isOnline() ? R.drawable.ic_online : R.drawable.ic_offline, 0);
        }
        // The video widgets are optional in the layout; when the icon exists, mVideosCount is used
        // without a null check.
        if (mGotVideoIcon != null) {
            mGotVideoIcon.setVisibility(mProfile.isVideoPresent() ? View.VISIBLE : View.GONE);
            int videosCount = mProfile.getVideosCount();
            if (videosCount > 0) {
                mVideosCount.setText(String.valueOf(videosCount));
            } else {
                // A count of zero or less shows empty text rather than "0".
                mVideosCount.setText("");
            }
        }
        mPhotosCount.setText(String.valueOf(mProfile.getPhotosCount()));
        String locationString = mProfile.getLocation();
        if (!TextUtils.isEmpty(locationString)) {
            mGeoText.setVisibility(View.VISIBLE);
            mGeoText.setText(locationString);
        } else {
            mGeoText.setVisibility(View.GONE);
        }

        // Sets prev/next button visibility from the total media count and the current page, then
        // fades the indicator in.
        getViewModel().updatePhotoButtonsVisibility(mProfile.getMediaItemsCount(), mPhotoPager.getCurrentItem());
        startIndicatorAnimation(true);
    }

    /**
     * Updates info list in UI
     */
    protected void updateInfoList() {
        // Status and interests rows are added only when non-empty, while the languages row is
        // always added, so the list has at least one row.
        List<ProfileListItem> profileInfoList = new ArrayList<>();
        String status = mProfile.getAbout();
        if (!TextUtils.isEmpty(status)) {
            profileInfoList.add(new ProfileListItem(getString(R.string.profile_title_status), status));
        }

        String interests = mProfile.getInterests();
        if (!TextUtils.isEmpty(interests)) {
            profileInfoList.add(new ProfileListItem(getString(R.string.interests), interests));
        }

        profileInfoList.add(new ProfileListItem(getString(R.string.profile_title_languages), ProfileUtils.getJoinedLanguagesList(mProfile)));
        if (mInfoListAdapter != null) {
            // Replaces every row instead of merging, so stale rows from an earlier profile
            // disappear.
            mInfoListAdapter.clear();
            mInfoListAdapter.addAll(profileInfoList);
        }
    }

    /**
     * Create adapter for photos and set it to photo slider, sets current position to the start photo
     * and binds the photo indicator to the slider
     */
    private void updatePhotos() {
        // Detaches the old adapter before the new one is attached, so the pager builds its pages
        // from the new data.
        mPhotoPager.setAdapter(null);
        ProfilePhotosAdapter photosAdapter = new ProfilePhotosAdapter(getChildFragmentManager(), mProfile);
        photosAdapter.setData(mProfile.getPhotos());
        mPhotoPager.setAdapter(photosAdapter);
        // Returns to the page remembered in mStartAtPhoto, for example the one the user was on
        // before the last onPause.
        mPhotoPager.setCurrentItem(mStartAtPhoto);
        if (mPhotoIndicator != null) {
            // The indicator is rebound every time because the pager's adapter was replaced.
            mPhotoIndicator.setViewPager(mPhotoPager);
            mPhotoIndicator.invalidate();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the index that onPause last took from the pager, or the one set through
        // setStartAtPhoto.
        outState.putInt(ARG_START_AT_PHOTO, mStartAtPhoto);
    }

    @Override
    protected void restoreArgs(Bundle savedInstanceState) {
        // The profile parcel is stored under ARG_USER; only the user's own profile gets an options
        // menu.
        mProfile = savedInstanceState.getParcelable(ProfileFragmentBase.ARG_USER);
        setHasOptionsMenu(isOwnProfile());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Swiping is re-enabled on every resume.
        mPhotoPager.setIsSwipeEnabled(true);
        // Rebinding on every resume makes a profile assigned while paused, such as after
        // onActivityResult, appear.
        setProfile();
        LocalBroadcastManager.getInstance(App.getContext()).registerReceiver(
                mPhotoTapReceiver, new IntentFilter(ACTION_PHOTO_TAP));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Remembers the visible photo so the next setProfile and the saved state return to it; 0
        // when the pager was never created.
        mStartAtPhoto = mPhotoPager != null ? mPhotoPager.getCurrentItem() : 0;
        LocalBroadcastManager.getInstance(App.getContext()).unregisterReceiver(mPhotoTapReceiver);
    }

    @Override
    public CharSequence getTitle() {
        return getString(R.string.profile_view_title_done);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        int menuRes = getOptionsMenuResId();
        // Zero or a negative value means no menu is inflated.
        if (menuRes > 0) {
            inflater.inflate(menuRes, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Set title for current fragment to action bar
     */
    private void setActionBarTitle() {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof ISimpleActionBarTitleSetter) {
            ((ISimpleActionBarTitleSetter) activity).setActionBarTitle(getTitle());
        }
    }

    private void stopIndicatorAnimation() {
        if (mIndicatorAnimator != null) {
            // end() jumps the indicator straight to the animation's final alpha instead of leaving
            // it partly faded.
            mIndicatorAnimator.end();
            mIndicatorAnimator = null;
        }
    }

    /**
     * Start fade in/out animation for photo indicator.
     */
    private void startIndicatorAnimation(boolean appear) {
        stopIndicatorAnimation();
        if (mPhotoIndicator != null) {
            if (appear) {
                // Fades in only when the indicator is almost invisible and fades out only when it
                // is above 0.1, otherwise it does nothing; for example, alpha 0.5 with appear set
                // starts no animation.
                if (mPhotoIndicator.getAlpha() < 0.01f) {
                    mIndicatorAnimator = ObjectAnimator.ofFloat(mPhotoIndicator, INDICATOR_ANIMATION_TYPE, 1F);
                }
            } else {
                if (mPhotoIndicator.getAlpha() > 0.1f) {
                    mIndicatorAnimator = ObjectAnimator.ofFloat(mPhotoIndicator, INDICATOR_ANIMATION_TYPE, 0F);
                }
            }
            if (mIndicatorAnimator != null) {
                mIndicatorAnimator.setDuration(INDICATOR_ANIMATION_TIME);
                mIndicatorAnimator.start();
            }
        }
    }

    /**
     * Fade out/in main elements for the sake of full screen mode
     *
     * @param setEnabled should main UI elements be visible for the full screen mode or not
     */
    protected void enableFullScreen(boolean setEnabled) {
        ArrayList<View> views = new ArrayList<>();

        Activity activity = getActivity();
        // Views are looked up in the whole activity, so the toolbar and indicator outside this
        // fragment are included; ids not found give null and are skipped below.
        views.add(activity.findViewById(R.id.toolbar));
        views.add(activity.findViewById(R.id.profile_dating_name_holder));
        views.add(activity.findViewById(R.id.photo_indicator));
        views.add(activity.findViewById(R.id.profile_info_list));
        views.add(activity.findViewById(R.id.profile_dating_drag_name_holder));

        addSpecificFullScreenViews(views);

        for (View v : views) {
            if (v != null) {
                // True hides every collected view and false shows them again.
                v.setVisibility(setEnabled ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Hook for subclasses to add their views to full screen list
     */
    protected void addSpecificFullScreenViews(ArrayList<View> views) {
    }

    /**
     * Fade out/in main elements for the sake of full screen mode
     *
     * @param setEnabled should main UI elements be visible for the full screen mode or not
     */
    protected void onSwitchFullScreen(boolean setEnabled) {
        // Guarded because the sheet callback can call this after the fragment has been removed
        // from its activity.
        if (isAdded()) {
            // Lets bindings in the layout react to the mode through the view model's observable
            // flag.
            getViewModel().fullScreenEnabled.set(setEnabled);
            enableFullScreen(setEnabled);
            if (!isOwnProfile()) {
                // Reports the current photo under the full-screen or profile screen name, for
                // other users only.
                Statistics.External.sendGaPhotoScreen(isFullScreen() ? R.string.ga_user_fullscreen_x : R.string.ga_user_profile_x, mPhotoPager.getCurrentItem());
            }
        }
    }

    @Override
    public void onPrevPhotoButtonPressed() {
        // The event is tracked even when already at the first photo and nothing moves.
        Statistics.trackClientEvent(R.string.ce_tap_dating_previous_photo, mProfile.getIntegerUserId());
        int currPos = mPhotoPager.getCurrentItem();
        // At index 0 there is no previous photo, so the pager and the buttons are left unchanged.
        if (currPos > 0) {
            currPos--;
            mPhotoPager.setCurrentItem(currPos, true);
            getViewModel().updatePhotoButtonsVisibility(mProfile.getMediaItemsCount(), currPos);
        }
    }

    @Override
    public void onNextPhotoButtonPressed() {
        Statistics.trackClientEvent(R.string.ce_tap_dating_next_photo, mProfile.getIntegerUserId());
        int currPos = mPhotoPager.getCurrentItem();
        // With 3 media items, index 1 moves to 2, while index 2 fails 2 < 2 and stays.
        if (mProfile != null && currPos < mProfile.getMediaItemsCount() - 1) {
            mPhotoPager.setCurrentItem(currPos + 1, true);
            getViewModel().updatePhotoButtonsVisibility(mProfile.getMediaItemsCount(), currPos + 1);
        }
    }

    /**
     * Menu resource xml to inflate
     */
    protected int getOptionsMenuResId() {
        // Zero means no options menu; subclasses return a menu resource.
        return 0;
    }

    protected boolean isOwnProfile() {
        return false;
    }

    @Override
    public void onShouldStartChat() {

    }

    /**
     * Callback that informs interested parties of a photo page change
     */
    protected ViewPager.OnPageChangeListener getOnPageChangeListener() {
        // Null means initViews registers no page listener and sends no initial photo event.
        return null;
    }
}
