/*
 * Shows a searching screen with two pulsing circles and a button that first invites friends and
 * later opens search settings. Two AnimatorSets loop forever by restarting themselves from their
 * end listeners. They run half a cycle apart. onResume starts them, onPause cancels them, and
 * onDestroy removes the listeners before ending them so they stop looping. When the host reports
 * that no users loaded, onNoUsersLoaded shows a message and switches the button to opening
 * settings through the activity's navigation callbacks.
 */
package com.gartavo.dating;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.gartavo.R;
import com.gartavo.base.BaseFragment;
import com.gartavo.navigation.DrawerFragment;
import com.gartavo.navigation.NavigationItem;
import com.gartavo.statistics.Statistics;
import com.gartavo.utils.Utils;

public class SearchLoadingFragment extends BaseFragment {
    public static final String TAG = "com.gartavo.SearchLoadingDialog_TAG";

    /**
     * One expand-and-fade cycle lasts 4000 ms. The 100 ms delay is the pause before each cycle
     * starts.
     */
    private static final int CIRCLE_EXPAND_DURATION = 4000;
    private static final int MIN_REPEAT_DELAY = 100;

    private Button mControlButton;
    private AnimatorSet mAnimCircleOne;
    private AnimatorSet mAnimCircleTwo;
    private TextView mNoNewUsersText;
    private DrawerFragment.NavigationCallbacks mNavigationCallbacks;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FragmentActivity activity = getActivity();
        // Callbacks are kept only if the host activity implements them. Otherwise the settings
        // button does nothing.
        if (activity instanceof DrawerFragment.NavigationCallbacks) {
            mNavigationCallbacks = (DrawerFragment.NavigationCallbacks) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_loading, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View loadingImage = view.findViewById(R.id.search_loading_image);
        Animation popInAnim = AnimationUtils.loadAnimation(view.getContext(), R.anim.loading_image_pop_in);
        loadingImage.startAnimation(popInAnim);
        mControlButton = view.findViewById(R.id.invite_friends_button);
        mControlButton.setOnClickListener(new View.OnClickListener() {
            // Time of the last accepted tap. It starts at 0, so the first tap always passes.
            private long mLastClickTime = 0;
            @Override
            public void onClick(View view) {
                long currentClickTime = System.currentTimeMillis();
                int howOftenClickIsAvailable = getResources().getInteger(R.integer.button_click_delay);
                // Taps within the configured delay of the last accepted tap are ignored. Example:
                // with a 500 ms delay, taps at t and t+400 give one invite, and a tap at t+600
                // gives another.
                boolean isNeedSkipClick = currentClickTime - mLastClickTime
                        <= howOftenClickIsAvailable;
                if (!isNeedSkipClick) {
                    Statistics.External.sendGaEvent(getScreenName(), R.string.ga_btn_share);
                    Statistics.trackClientEvent(R.string.ce_tap_dating_share);
                    Utils.inviteAction(getActivity());
                    mLastClickTime = currentClickTime;
                }
            }
        });
        mNoNewUsersText = view.findViewById(R.id.no_new_users_text);
        // Needs mControlButton and the views already found, because the animations and later calls
        // rely on this view.
        startAnimations(view);
    }


    private void startAnimations(View view) {
        View cicleOne = view.findViewById(R.id.search_circle_one_image);
        View cicleTwo = view.findViewById(R.id.search_circle_two_image);
        mAnimCircleOne = createCircleAnimatorSet(cicleOne, MIN_REPEAT_DELAY);
        // The second circle starts at 2100 ms and the first at 100 ms, so the pulses alternate
        // half a cycle apart.
        mAnimCircleTwo = createCircleAnimatorSet(cicleTwo, CIRCLE_EXPAND_DURATION / 2 + MIN_REPEAT_DELAY);
        mAnimCircleOne.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Each restart waits 100 ms. Both sets have the same 4100 ms period, so the 2000
                // ms offset between them is kept.
                mAnimCircleOne.setStartDelay(MIN_REPEAT_DELAY);
                mAnimCircleOne.start();
            }
        });
        mAnimCircleTwo.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mAnimCircleTwo.setStartDelay(MIN_REPEAT_DELAY);
                mAnimCircleTwo.start();
            }
        });
        mAnimCircleOne.start();
        mAnimCircleTwo.start();
    }

    private AnimatorSet createCircleAnimatorSet(View cicle, final int startDelay) {
        // Scale starts at 0, so a circle is invisible during its start delay.
        cicle.setScaleX(0);
        cicle.setScaleY(0);
        AnimatorSet circleAnimatorSet = new AnimatorSet();
        // Grows to 1.3 times size while fading from opaque to transparent, all over
        // CIRCLE_EXPAND_DURATION.
        circleAnimatorSet.playTogether(
                ObjectAnimator.ofFloat(cicle, "scaleX", 0f, 1.3f),
                ObjectAnimator.ofFloat(cicle, "scaleY", 0f, 1.3f),
                ObjectAnimator.ofFloat(cicle, "alpha", 1f, 0f));
        circleAnimatorSet.setDuration(CIRCLE_EXPAND_DURATION);
        circleAnimatorSet.setStartDelay(startDelay);
        return circleAnimatorSet;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAnimCircleOne != null) {
            mAnimCircleOne.start();
        }
        if (mAnimCircleTwo != null) {
            mAnimCircleTwo.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAnimCircleOne != null) {
            mAnimCircleOne.cancel();
        }
        if (mAnimCircleTwo != null) {
            mAnimCircleTwo.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAnimCircleOne != null) {
            // Listeners are removed first because end() fires onAnimationEnd, which would
            // otherwise start the set again.
            mAnimCircleOne.removeAllListeners();
            mAnimCircleOne.end();
        }
        if (mAnimCircleTwo != null) {
            mAnimCircleTwo.removeAllListeners();
            mAnimCircleTwo.end();
        }
    }

    /**
     * Requires onViewCreated to have run, because mControlButton and mNoNewUsersText are
     * dereferenced without null checks.
     */
    public void onNoUsersLoaded() {
        mNoNewUsersText.setVisibility(View.VISIBLE);
        changeControlToEditFilters();
    }

    private void changeControlToEditFilters() {
        mControlButton.setText(R.string.change_settings);
        // Replaces the invite listener, so from here the button opens settings and has no tap
        // debounce.
        mControlButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Statistics.External.sendGaEvent(getScreenName(), R.string.ga_btn_settings);
                Statistics.trackClientEvent(R.string.ce_tap_dating_search_settings);
                if (mNavigationCallbacks != null) {
                    mNavigationCallbacks.onNavigationDrawerItemSelected(NavigationItem.SETTINGS);
                }
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a settings tap after detach does not reach the old activity.
        mNavigationCallbacks = null;
    }

    @Override
    public String getScreenName() {
        return getString(R.string.ga_search);
    }
}
