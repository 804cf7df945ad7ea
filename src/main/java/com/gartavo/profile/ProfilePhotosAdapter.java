/*
 * Pager adapter that turns a list of photos into one page fragment per photo. Each page gets only
 * plain values (link, locked and video flags, owner id) through its arguments, so it can be
 * rebuilt from them. A page draws its image and an optional play button, and detects taps and
 * vertical flings. It reports each of these as a local broadcast carrying the owner id and a
 * gesture code, and receivers of that action decide what happens.
 */
package com.gartavo.profile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.gartavo.App;
import com.gartavo.api.fatwood.responses.Profile;
import com.gartavo.utils.ImageUtils;
import com.calredor.greenwood.api.fatwood.responses.Photo;

import java.util.ArrayList;
import java.util.List;

/**
 * Photo slider pages of a profile. A page reports its gestures with the
 * ProfileFragmentBase.ACTION_PHOTO_TAP broadcast: 0 tap, 1 fling up, 2 fling down, 3 play video.
 */
public class ProfilePhotosAdapter extends FragmentStatePagerAdapter {

    private final String mUserId;
    private List<Photo> mPhotos = new ArrayList<>();

    public ProfilePhotosAdapter(FragmentManager fm, Profile profile) {
        super(fm);
        // A null profile leaves the user id null, and the pages then send null as the id in their
        // broadcasts.
        mUserId = profile != null ? profile.getUserId() : null;
    }

    public void setData(List<Photo> photos) {
        // A null list becomes empty, so getCount and getItem never see null.
        mPhotos = photos != null ? photos : new ArrayList<Photo>();
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return PhotoPageFragment.newInstance(mPhotos.get(position), mUserId);
    }

    @Override
    public int getCount() {
        return mPhotos.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so a
        // new photo list replaces the old pages instead of keeping them by position.
        return POSITION_NONE;
    }

    public static class PhotoPageFragment extends Fragment {

        private static final String ARG_LINK = "arg_link";
        private static final String ARG_LOCKED = "arg_locked";
        private static final String ARG_VIDEO = "arg_video";
        private static final String ARG_USER_ID = "arg_user_id";

        /**
         * Copies the photo's fields into the bundle rather than storing the Photo, so recreating
         * the page needs only strings and booleans.
         */
        static PhotoPageFragment newInstance(Photo photo, String userId) {
            Bundle args = new Bundle();
            args.putString(ARG_LINK, photo.getDefaultLink());
            args.putBoolean(ARG_LOCKED, photo.isLocked());
            args.putBoolean(ARG_VIDEO, photo.isVideoEnabled());
            args.putString(ARG_USER_ID, userId);
            PhotoPageFragment fragment = new PhotoPageFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Bundle args = getArguments();
            FrameLayout root = new FrameLayout(inflater.getContext());
            ImageView image = new ImageView(inflater.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            root.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Locked photos load blurred, others load normally, from the same link.
            if (args.getBoolean(ARG_LOCKED)) {
                ImageUtils.loadBluredProfileImage(args.getString(ARG_LINK), image);
            } else {
                ImageUtils.loadSimpleProfileImage(args.getString(ARG_LINK), image);
            }
            if (args.getBoolean(ARG_VIDEO)) {
                ImageView play = new ImageView(inflater.getContext());
                play.setImageResource(android.R.drawable.ic_media_play);
                play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendGesture(3);
                    }
                });
                root.addView(play, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
            // onDown returns true so the detector keeps getting the rest of the gesture; with
            // false, the later events of a touch would not arrive and no tap or fling would be
            // reported.
            final GestureDetector detector = new GestureDetector(inflater.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    // A confirmed single tap fires only once a double tap is ruled out.
                    sendGesture(0);
                    return true;
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    // Only mostly vertical flings count, and screen y grows downward. Example:
                    // velocityY -1200 with velocityX 300 sends 1 (up), velocityY 900 with
                    // velocityX 200 sends 2, and velocityX 1500 with velocityY 100 returns false.
                    if (Math.abs(velocityY) > Math.abs(velocityX)) {
                        sendGesture(velocityY < 0 ? 1 : 2);
                        return true;
                    }
                    return false;
                }
            });
            root.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return detector.onTouchEvent(event);
                }
            });
            return root;
        }

        private void sendGesture(int gesture) {
            Intent intent = new Intent(ProfileFragmentBase.ACTION_PHOTO_TAP);
            intent.putExtra(ProfileFragmentBase.EXTRA_UID, getArguments().getString(ARG_USER_ID));
            intent.putExtra(ProfileFragmentBase.EXTRA_GESTURE, gesture);
            // Sent through the process-local broadcast manager, so only receivers registered in
            // this app hear it.
            LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(intent);
        }
    }
}
