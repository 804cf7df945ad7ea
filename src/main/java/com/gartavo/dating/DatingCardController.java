/*
 * Builds and drives a full-screen profile overlay for the current dating card. initViews creates
 * it in code, setProfile fills its photo pager, name line and info sheet from a User, and show
 * toggles it. initViews must come first, since it is the only place the views are created. mUser
 * and the full-screen flag are shared by the tap handler, the back handling and the status
 * listener. That listener updates the name only between registerUserStatusListener and
 * unregisterUserStatusListener.
 */
package com.gartavo.dating;

import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartavo.App;
import com.gartavo.R;
import com.gartavo.api.fatwood.events.UserStatusEvent;
import com.gartavo.api.fatwood.responses.User;
import com.gartavo.profile.ProfileFragmentBase;
import com.gartavo.profile.ProfileInfoListAdapter;
import com.gartavo.profile.ProfileListItem;
import com.gartavo.profile.ProfilePhotosAdapter;
import com.gartavo.utils.BottomSheetUtils;
import com.gartavo.utils.MetricsUtils;
import com.gartavo.utils.ProfileUtils;
import com.gartavo.widget.DatingCardView;
import com.gartavo.widget.LockableViewPager;
import com.calredor.greenwood.api.FatwoodHelper;
import com.calredor.greenwood.api.fatwood.IApiEventListener;
import com.calredor.greenwood.api.fatwood.responses.Photo;
import com.viewpagerindicator.IconPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * The profile slider shown over the top dating card: photo pager, name line and a bottom sheet
 * with the profile info. Photo gestures come in through onPhotoTap (the photo tap broadcast).
 */
public class DatingCardController {

    private final FragmentManager mFragmentManager;
    private final ICardControllerListener mListener;
    private CoordinatorLayout mSlider;
    private LockableViewPager mPhotoPager;
    private TextView mNameText;
    private BottomSheetBehavior mSheetBehavior;
    private final ProfileInfoListAdapter mInfoAdapter = new ProfileInfoListAdapter();
    private IconPageIndicator mPageIndicator;
    private User mUser;
    /**
     * True while the sheet is hidden for full-screen photos; every change goes through
     * switchFullScreen, which also tells the listener.
     */
    private boolean mIsFullScreen;

    private final IApiEventListener<UserStatusEvent> mUserStatusListener = new IApiEventListener<UserStatusEvent>() {
        @Override
        public Class<UserStatusEvent> getEventClass() {
            return UserStatusEvent.class;
        }

        @Override
        public void onEvent(UserStatusEvent event) {
            // Events for other users are ignored. For the shown user the status is written into
            // mUser, and the name and online icon are redrawn.
            if (mUser != null && TextUtils.equals(mUser.getUserId(), event.getUserId())) {
                mUser.applyUserStatusResponse(event);
                updateName();
            }
        }
    };

    public DatingCardController(FragmentManager fragmentManager, ICardControllerListener listener) {
        mFragmentManager = fragmentManager;
        mListener = listener;
    }

    /**
     * root must be a ViewGroup; the slider is added to it last at full size, so it draws over the
     * earlier children.
     */
    public void initViews(View root, IconPageIndicator indicator) {
        mPageIndicator = indicator;
        mSlider = new CoordinatorLayout(root.getContext());
        mSlider.setBackgroundColor(Color.BLACK);
        // Starts hidden; show(true) makes it visible.
        mSlider.setVisibility(View.GONE);

        mPhotoPager = new LockableViewPager(root.getContext());
        // The pager is created in code rather than inflated, so it is given a fresh unique id
        // here.
        mPhotoPager.setId(View.generateViewId());
        mSlider.addView(mPhotoPager, new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mNameText = new TextView(root.getContext());
        mNameText.setId(R.id.profile_dating_drag_name_holder);
        mNameText.setTextColor(Color.WHITE);
        mNameText.setTextSize(20);
        int padding = MetricsUtils.dpToPx(16);
        mNameText.setPadding(padding, padding, padding, padding);
        CoordinatorLayout.LayoutParams nameParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nameParams.gravity = Gravity.BOTTOM | Gravity.START;
        // The name sits 120dp above the bottom, the same as the sheet's peek height, which keeps
        // it clear of the collapsed sheet.
        nameParams.bottomMargin = MetricsUtils.dpToPx(120);
        mSlider.addView(mNameText, nameParams);

        RecyclerView infoList = new RecyclerView(root.getContext());
        infoList.setId(R.id.profile_info_list);
        infoList.setBackgroundColor(Color.WHITE);
        infoList.setLayoutManager(new LinearLayoutManager(root.getContext()));
        infoList.setAdapter(mInfoAdapter);
        mSheetBehavior = new BottomSheetBehavior();
        mSheetBehavior.setPeekHeight(MetricsUtils.dpToPx(120));
        // Hideable so that switchFullScreen can move the sheet to STATE_HIDDEN.
        mSheetBehavior.setHideable(true);
        CoordinatorLayout.LayoutParams listParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (MetricsUtils.getScreenSize().y / 7f * 5f));
        listParams.setBehavior(mSheetBehavior);
        mSlider.addView(infoList, listParams);

        ((ViewGroup) root).addView(mSlider, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setProfile(User user) {
        mUser = user;
        // Leaving full screen first collapses the sheet and tells the listener, so a new profile
        // always starts with the panel showing.
        if (mIsFullScreen) {
            switchFullScreen(false);
        }
        // The old adapter is detached before the new one for this user is created.
        mPhotoPager.setAdapter(null);
        ProfilePhotosAdapter adapter = new ProfilePhotosAdapter(mFragmentManager, user);
        adapter.setData(user.getPhotos());
        mPhotoPager.setAdapter(adapter);
        if (mPageIndicator != null) {
            // The indicator is rebound to the pager so its icons follow the new adapter.
            mPageIndicator.setViewPager(mPhotoPager);
            mPageIndicator.invalidate();
        }
        updateName();
        updateInfoList();
    }

    /**
     * Takes new photos of the shown user.
     */
    public void updateProfile(User user) {
        // Only the shown user is updated, and nulls or other users are ignored. Only the photo
        // list is copied into mUser.
        if (mUser != null && user != null && TextUtils.equals(mUser.getUserId(), user.getUserId())) {
            int current = mPhotoPager.getCurrentItem();
            mUser.setPhotos(user.getPhotos());
            setProfile(mUser);
            // setProfile puts a new adapter in place, so the previous page index is restored here
            // without a scroll animation.
            mPhotoPager.setCurrentItem(current, false);
        }
    }

    public void show(boolean show) {
        mSlider.setVisibility(show ? View.VISIBLE : View.GONE);
        // Hiding leaves full screen and notifies the listener on every call, even if the slider
        // was already hidden. Showing notifies nothing.
        if (!show) {
            if (mIsFullScreen) {
                switchFullScreen(false);
            }
            mListener.onSliderHidden();
        }
    }

    public boolean visible() {
        // False before initViews, while mSlider is still null.
        return mSlider != null && mSlider.getVisibility() == View.VISIBLE;
    }

    public void openPanel() {
        // Collapsed is the 120dp peek state.
        mSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Stamps of the card under the slider are cleared, and the drawer arrow follows the slider.
     */
    public void onSliderAppear(boolean appear, DatingCardView.StampsHolder stampsHolder) {
        // Both stamps are cleared whether the slider appears or goes; the navigation arrow is only
        // ever switched off here, never on.
        if (stampsHolder != null) {
            stampsHolder.stampLike.setAlpha(0f);
            stampsHolder.stampNope.setAlpha(0f);
        }
        if (!appear) {
            mListener.onToggleNavigationArrow(false);
        }
    }

    /**
     * Back leaves full screen first, then closes the slider.
     */
    public void onInnerBackPressed() {
        // Nothing happens while the slider is hidden.
        if (!visible()) {
            return;
        }
        if (mIsFullScreen) {
            switchFullScreen(false);
        } else {
            show(false);
        }
    }

    public void onPhotoTap(Intent intent) {
        // Broadcasts for another user are dropped, as are any that arrive while the slider is
        // hidden or has no user.
        if (!visible() || mUser == null || !TextUtils.equals(mUser.getUserId(), intent.getStringExtra(ProfileFragmentBase.EXTRA_UID))) {
            return;
        }
        // A missing gesture extra reads as -1 and, like any value outside 0 to 3, does nothing. 0
        // toggles full screen, 1 and 2 drive the sheet through onFakePanelDrag with true and
        // false, and 3 plays the current photo's video.
        switch (intent.getIntExtra(ProfileFragmentBase.EXTRA_GESTURE, -1)) {
            case 0:
                switchFullScreen(!mIsFullScreen);
                break;
            case 1:
                BottomSheetUtils.onFakePanelDrag(mSheetBehavior, true);
                break;
            case 2:
                BottomSheetUtils.onFakePanelDrag(mSheetBehavior, false);
                break;
            case 3:
                List<Photo> photos = mUser.getPhotos();
                int current = mPhotoPager.getCurrentItem();
                // The index check keeps a page beyond the photo list from being read; photos
                // without video are ignored.
                if (current < photos.size() && photos.get(current).isVideoEnabled()) {
                    mListener.onPlayVideoClick(photos.get(current).getVideoLink());
                }
                break;
        }
    }

    public void registerUserStatusListener() {
        // Pair this with unregisterUserStatusListener; while registered, the controller gets
        // status events for the user it shows.
        FatwoodHelper.registerEventListener(mUserStatusListener);
    }

    public void unregisterUserStatusListener() {
        FatwoodHelper.unregisterEventListener(mUserStatusListener);
    }

    private void switchFullScreen(boolean fullScreen) {
        mIsFullScreen = fullScreen;
        // Full screen hides the sheet and leaving it collapses the sheet; the listener is told the
        // new mode on each call.
        mSheetBehavior.setState(fullScreen ? BottomSheetBehavior.STATE_HIDDEN : BottomSheetBehavior.STATE_COLLAPSED);
        mListener.onSwitchFullScreen(fullScreen);
    }

    private void updateName() {
        // Needs a non-null mUser. The age suffix comes from ProfileUtils, and the online or
        // offline icon is drawn on the right of the text.
        mNameText.setText(mUser.getName() + ProfileUtils.getAgeAppending(mUser));
        mNameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, mUser.isOnline() ? R.drawable.ic_online : R.drawable.ic_offline, 0);
    }

    private void updateInfoList() {
        List<ProfileListItem> items = new ArrayList<>();
        // The status and interests rows appear only when non-empty, while languages is always
        // added. The list therefore has one to three rows, in the order status, interests,
        // languages.
        if (!TextUtils.isEmpty(mUser.getAbout())) {
            items.add(new ProfileListItem(App.getContext().getString(R.string.profile_title_status), mUser.getAbout()));
        }
        if (!TextUtils.isEmpty(mUser.getInterests())) {
            items.add(new ProfileListItem(App.getContext().getString(R.string.interests), mUser.getInterests()));
        }
        items.add(new ProfileListItem(App.getContext().getString(R.string.profile_title_languages), ProfileUtils.getJoinedLanguagesList(mUser)));
        // Clearing before adding replaces the previous user's rows.
        mInfoAdapter.clear();
        mInfoAdapter.addAll(items);
    }

    /**
     * Callbacks the host screen implements for hiding, full-screen switches, the navigation arrow
     * and video playback.
     */
    public interface ICardControllerListener {
        void onSliderHidden();

        void onSwitchFullScreen(boolean isFullScreen);

        void onToggleNavigationArrow(boolean enabled);

        void onPlayVideoClick(String url);
    }
}
