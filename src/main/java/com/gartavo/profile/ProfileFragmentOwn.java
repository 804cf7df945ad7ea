/*
 * Shows the signed-in user's own profile and lets it be edited. It reads the app-wide profile when
 * created, offers an edit menu action that opens the editor for a result, and reloads the profile
 * from App when a profile-update broadcast arrives while resumed. Its page listener keeps the
 * prev/next photo buttons in step with swipes. Because isOwnProfile returns true, the base class
 * enables the options menu, skips the online icon and sends no full-screen photo statistics.
 */
package com.gartavo.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;

import com.gartavo.App;
import com.gartavo.R;
import com.gartavo.adapters.RecyclerBindableAdapter;
import com.gartavo.profile.edit.EditProfileActivity;
import com.gartavo.profile.edit.EditProfileFragment;
import com.gartavo.statistics.Statistics;

/**
 * Fragment to show own profile
 */

public class ProfileFragmentOwn extends ProfileFragmentBase {

    final int CLIENT_EVENT_INIT_PHOTO_INDEX_ARG = 0;

    /**
     * Replaces the profile with the app-wide one and rebinds all views; registered only between
     * onResume and onPause.
     */
    private BroadcastReceiver mProfileReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mProfile = App.getProfile();
            setProfile();
        }
    };

    /**
     * Created in onCreate and handed to the base class through getOnPageChangeListener, so
     * initViews can register it on the pager.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener;

    public static ProfileFragmentOwn newInstance() {
        ProfileFragmentOwn f = new ProfileFragmentOwn();
        Bundle args = new Bundle();
        // Stores the current app profile under ARG_USER, where restoreArgs reads it back.
        args.putParcelable(ProfileFragmentBase.ARG_USER, App.getProfile());
        f.setArguments(args);
        return f;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_profile;
    }

    @Override
    protected ViewPager.OnPageChangeListener getOnPageChangeListener() {
        return onPageChangeListener;
    }

    @Override
    protected int getOptionsMenuResId() {
        return R.menu.own_profile;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered after super.onResume, so the views are already bound when the first update
        // arrives.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mProfileReceiver,
                new IntentFilter("com.calredor.PROFILE_UPDATE_ACTION"));
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mProfileReceiver);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Statistics.trackClientEvent(R.string.ce_screen_my_profile, 0);
        getViewModel().setListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == EditProfileFragment.REQUEST_PROFILE_EDIT &&
                (resultCode == EditProfileFragment.RESULT_AVATAR_CHANGED || resultCode == EditProfileFragment.RESULT_PHOTOS_DELETED)) {
            // Profile may have changed, show it again from the first photo
            setStartAtPhoto(0);
            // Only the field is replaced here; the views are rebound by setProfile in the
            // following onResume.
            mProfile = App.getProfile();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        onPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the prev/next buttons in step when the user swipes rather than taps them.
                getViewModel().updatePhotoButtonsVisibility(mProfile.getMediaItemsCount(), position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_edit_profile) {
            Statistics.External.sendGaEvent(getScreenName(), R.string.ga_btn_edit);
            Statistics.trackClientEvent(R.string.ce_tap_my_profile_edit);
            Intent intent = new Intent(getActivity(), EditProfileActivity.class);
            // The result comes back to onActivityResult, which reloads the profile when the avatar
            // changed or photos were deleted.
            startActivityForResult(intent, EditProfileFragment.REQUEST_PROFILE_EDIT);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected boolean isOwnProfile() {
        return true;
    }

    @Override
    public String getScreenName() {
        return getString(R.string.ga_myprofile);
    }

    @Override
    public CharSequence getTitle() {
        return "";
    }

    @Override
    protected void setUserInfo() {
        super.setUserInfo();
        if (mGotVideoIcon != null) {
            mGotVideoIcon.setVisibility(mProfile.isVideoPresent() ? View.VISIBLE : View.GONE);
            int videosCount = mProfile.getVideosCount();
            if (videosCount > 0) {
                mVideosCount.setText(String.valueOf(videosCount));
            } else {
                mVideosCount.setText("");
            }
        }
        mPhotosCount.setText(String.valueOf(mProfile.getPhotosCount()));
    }

    @Override
    protected RecyclerBindableAdapter getInfoListAdapter() {
        // Always the original adapter, whatever design version the app config reports.
        return new ProfileInfoListAdapter();
    }

    @Override
    public void onShouldStartVideoCall() {

    }
}
