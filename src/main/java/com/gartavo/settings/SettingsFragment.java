/*
 * Lets the user edit search filters (which sexes to show and an age range) and saves them to the
 * server. When onLoadProfile runs or a profile-update broadcast arrives, the controls are filled
 * with their change handling muted. Each later user change notifies the host activity and restarts
 * a 700 ms timer. When the timer finishes, the edited params are compared with a cloned copy of
 * the loaded ones, and a save request goes out only if they differ. Pausing runs any pending save
 * at once.
 */
package com.gartavo.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartavo.App;
import com.gartavo.AuthorizedFragment;
import com.gartavo.NavigationActivity;
import com.gartavo.R;
import com.gartavo.api.fatwood.requests.ProfileSaveRequest;
import com.gartavo.api.fatwood.responses.Profile;
import com.gartavo.statistics.Statistics;
import com.gartavo.utils.SexChooseController;
import com.gartavo.utils.Utils;
import com.calredor.greenwood.utils.Debug;
import com.calredor.greenwood.widget.IntRangeSeekBar;
import com.calredor.greenwood.widget.RangeSeekBar;

public class SettingsFragment extends AuthorizedFragment implements View.OnClickListener,
        RangeSeekBar.OnRangeSeekBarChangeListener<Integer>, NavigationActivity.IActionBarTitleGetter,
        SexChooseController.ISexChangedListener {

    public static final String TAG = "com.gartavo.SettingsFragment_TAG";
    /**
     * Resource-backed constants are read when the class is initialized, so App's context must
     * already exist by then. MIN_AGE_INTERVAL is the smallest span the age bar allows between its
     * two thumbs.
     */
    private static final int MIN_AGE_INTERVAL = App.getContext().getResources()
            .getInteger(R.integer.age_filter_interval);
    /**
     * MAX_AGE is the top of the age bar as shown. MAX_AGE_SERVER is sent in its place when the
     * upper thumb reaches MAX_AGE.
     */
    private static final int MAX_AGE = App.getContext().getResources().getInteger(R.integer.max_age);
    private static final int MAX_AGE_SERVER = App.getContext().getResources()
            .getInteger(R.integer.max_age_server);
    private SexChooseController mSexChooseController;

    /**
     * The user's own sex as loaded and as currently held; any difference between them counts as a
     * change in hasChanges.
     */
    private int mMyOldSex;
    private int mMySex;
    private int mMinAge, mMaxAge;

    /**
     * mOldSearchParams holds a clone of the loaded params and is not edited here. mNewSearchParams
     * is a separate clone rewritten from the controls, so comparing the two detects edits.
     */
    private Profile.SearchParams mNewSearchParams;
    private Profile.SearchParams mOldSearchParams;

    private IntRangeSeekBar mSeekBarAge;

    /**
     * Debounce delay in milliseconds between the last change and the save.
     */
    private final int SAVE_DELAY = 700;
    /**
     * True while setSettings pushes loaded values into the controls, so the callbacks those
     * updates fire are not treated as user edits.
     */
    private boolean mIsSetSettingsInProcess;

    /**
     * Registered only between onResume and onPause. Each profile-update broadcast reloads the
     * controls from App.getProfile().
     */
    private BroadcastReceiver mProfileUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onLoadProfile();
        }
    };

    /**
     * Rewrites mNewSearchParams from the current fields and checkboxes, creating it from
     * App.getProfile() first if nothing has been loaded yet. An upper age at or above MAX_AGE
     * becomes MAX_AGE_SERVER. When neither checkbox is ticked, the sex also falls through to 2.
     */
    private Profile.SearchParams updateNewSearchParams() {
        if (mNewSearchParams == null) {
            initSearchParamsVariables(App.getProfile());
        }

        // search sex: 1 - man, 2 - woman, both boxes - any; last argument is the "online only" flag
        mNewSearchParams.set(
                mMinAge,
                mMaxAge >= MAX_AGE ? MAX_AGE_SERVER : mMaxAge,
                mSexChooseController.isManChecked() ? (mSexChooseController.isWomanChecked() ? Profile.UNI_SEX : 1) : 2,
                0);

        return mNewSearchParams;
    }

    /**
     * Refreshes mNewSearchParams before comparing, so the result reflects the controls right now.
     * If there are no old params, only a change of own sex counts.
     */
    private boolean hasChanges() {
        updateNewSearchParams();

        return mMySex != mMyOldSex ||
                mOldSearchParams != null && !mOldSearchParams.equals(mNewSearchParams);
    }

    /**
     * Because the interval equals the total, onTick does nothing and onFinish fires once,
     * SAVE_DELAY ms after start(). onSelectionChanged restarts the timer on each change, so only
     * the last of a burst of edits is saved.
     */
    private CountDownTimer mTimer = new CountDownTimer(SAVE_DELAY, SAVE_DELAY) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            if (hasChanges()) {
                // Sends the current own sex with the freshly rebuilt params. No request goes out
                // when nothing differs from what was loaded.
                ProfileSaveRequest.sendSearchParamsRequest(mMySex, mNewSearchParams, null);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Statistics.trackClientEvent(R.string.ce_screen_search_settings);
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        initTitles(view);
        initSelectors(view);
        initSearch(view);
        return view;
    }

    private void initSearch(View view) {
        view.findViewById(R.id.button_search).setOnClickListener(this);
    }

    private void initTitles(View view) {
        // Below Ice Cream Sandwich the section titles are capitalised through
        // Utils.setAllCapsCompat instead of relying on the platform.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            Utils.setAllCapsCompat(((TextView) view.findViewById(R.id.show_sex_title)));
            Utils.setAllCapsCompat(((TextView) view.findViewById(R.id.age_title)));
        }
    }

    private void initSelectors(View view) {
        mSexChooseController = new SexChooseController(view.findViewById(R.id.show_sex_checkboxes),
                R.id.man_checkbox, R.id.woman_checkbox, getScreenName(), this);
        // Checkbox callbacks reach onSexChanged, and the age bar reports every drag step to
        // onRangeSeekBarValuesChanged. Both paths lead into onSelectionChanged.
        mSexChooseController.enableSexCheckedChangeListeners(true);

        mSeekBarAge = (IntRangeSeekBar) view.findViewById(R.id.age_bar);
        mSeekBarAge.setNotifyWhileDragging(true);
        mSeekBarAge.setOnRangeSeekBarChangeListener(this);
        mSeekBarAge.setMinRangeInterval(MIN_AGE_INTERVAL);
    }

    /**
     * Calls through to the base class first, then refills the controls from the app-wide profile.
     */
    @Override
    public void onLoadProfile() {
        super.onLoadProfile();
        setSettings(App.getProfile());
    }

    private Profile.SearchParams detaultSearchParams() {
        return new Profile.SearchParams(Profile.DEFAULT_SEARCH_AGE_FROM, Profile.DEFAULT_SEARCH_AGE_TO, Profile.FEMALE_SEX, 0);
    }

    /**
     * Both params are clones, so editing mNewSearchParams changes neither mOldSearchParams nor the
     * profile's own object. A null profile falls back to female sex and the Profile default age
     * range. A CloneNotSupportedException is only logged.
     */
    private void initSearchParamsVariables(Profile profile) {
        try {
            if (profile == null) {
                mOldSearchParams = detaultSearchParams();
            } else {
                mOldSearchParams = profile.getSearchParams().clone();
            }
            mNewSearchParams = mOldSearchParams.clone();
        } catch (CloneNotSupportedException e) {
            Debug.error(e.toString());
        }
    }

    /**
     * Resets the baseline and pushes profile values into the controls. The in-process flag and the
     * muted checkbox listeners stop these programmatic updates from counting as edits or
     * restarting the save timer.
     */
    private void setSettings(Profile profile) {
        initSearchParamsVariables(profile);

        mIsSetSettingsInProcess = true;
        mMyOldSex = profile.getSex();
        mMySex = mMyOldSex;

        mSexChooseController.enableSexCheckedChangeListeners(false);
        boolean manChecked;
        boolean womanChecked;
        // A search sex of 2 checks woman only, 1 checks man only, and any other value checks both
        // boxes.
        switch (profile.getSearchSex()) {
            case 2:
                womanChecked = true;
                manChecked = false;
                break;
            case 1:
                womanChecked = false;
                manChecked = true;
                break;
            default:
                womanChecked = true;
                manChecked = true;
        }
        mSexChooseController.setManChecked(manChecked);
        mSexChooseController.setWomanChecked(womanChecked);
        mSexChooseController.enableSexCheckedChangeListeners(true);

        mMinAge = profile.getMinSearchAge();
        // Setting the seek bar may call back into onRangeSeekBarValuesChanged. The flag above
        // limits that callback to overwriting mMinAge and mMaxAge, without notifying or saving.
        mSeekBarAge.setSelectedMinValue(mMinAge);

        mMaxAge = profile.getMaxSearchAge();
        mSeekBarAge.setSelectedMaxValue(mMaxAge);
        mIsSetSettingsInProcess = false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_search:
                Statistics.External.sendGaEvent(getScreenName(), R.string.ga_btn_search);
                Statistics.trackClientEvent(R.string.ce_tap_search_settings_search);
                // getActivity() is only cast while the fragment is attached. The search button
                // just navigates up rather than starting a search itself.
                if (isAdded()) {
                    ((AppCompatActivity) getActivity()).onSupportNavigateUp();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
        // Only the age bar is handled. Its values replace the fields before the change is
        // processed.
        if (bar.getId() == R.id.age_bar) {
            mMinAge = minValue;
            mMaxAge = maxValue;
            onSelectionChanged();
        }
    }

    /**
     * Label for the bar's top value: MAX_AGE followed by "+", matching how such a value is sent as
     * MAX_AGE_SERVER.
     */
    @Override
    public String maxValueStringToShow() {
        return Integer.toString(MAX_AGE) + "+";
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mProfileUpdateReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity())
                    .unregisterReceiver(mProfileUpdateReceiver);
        }
        // Unless loading is under way, any pending delayed save is cancelled and run immediately.
        // This sends edits made less than SAVE_DELAY ms before leaving.
        if (!mIsSetSettingsInProcess) {
            mTimer.cancel();
            mTimer.onFinish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mProfileUpdateReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity())
                    .registerReceiver(mProfileUpdateReceiver, new IntentFilter(
                            "com.calredor.PROFILE_UPDATE_ACTION"));
        }
    }

    /**
     * Ignored during setSettings. The host activity is told only when the fragment is attached and
     * the params really differ, but the timer restarts on every change.
     */
    private void onSelectionChanged() {
        if (!mIsSetSettingsInProcess) {
            if (isAdded() && hasChanges()) {
                FragmentActivity activity = getActivity();
                if (activity instanceof ISettingsChangedListener) {
                    ((ISettingsChangedListener) activity).onSettingsChanged();
                }
            }

            mTimer.cancel();
            mTimer.start();
        }
    }

    @Override
    public CharSequence getTitle() {
        return App.getContext().getString(R.string.title_search);
    }

    @Override
    public String getScreenName() {
        return getString(R.string.ga_settings);
    }

    /**
     * Checkbox toggles take the same path as age-bar moves.
     */
    @Override
    public void onSexChanged() {
        onSelectionChanged();
    }
}
