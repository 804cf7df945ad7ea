/*
 * Backs the profile edit screen with observable fields for data binding. The constructor fills
 * these fields from App's profile and app config. Button handlers record a statistics event and
 * forward to IEditProfileActionListener. That listener is used without a null check, so
 * setActionListener must be called before any click or toggle. Toggle changes reach the listener
 * through property callbacks: the pin switch forwards both directions, while the ToS and privacy
 * boxes forward only when unchecked. updatePinCodeEnabledState syncs the pin switch with
 * LockManager without firing its callback.
 */
package com.gartavo.profile.edit;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.gartavo.App;
import com.gartavo.R;
import com.gartavo.api.fatwood.responses.Profile;
import com.gartavo.statistics.Statistics;
import com.gartavo.utils.TimeUtils;
import com.github.cyrevia.lollipin.lib.managers.LockManager;
import com.calredor.greenwood.authorization.AuthorizationHelper;
import com.calredor.greenwood.authorization.PlatformType;

import javax.inject.Inject;

public class EditProfileViewModel {

    /**
     * Package-private so the inject adapter can assign it; it is set only after construction.
     */
    @Inject
    AuthorizationHelper mAuthHelper;

    private IEditProfileActionListener mEditProfileActionListener;

    public final ObservableBoolean emailAvailable = new ObservableBoolean(false);
    public final ObservableBoolean pinCodeVisible = new ObservableBoolean(true);
    public final ObservableBoolean deleteAccountVisible = new ObservableBoolean(true);
    public final ObservableBoolean securityMarketingEnabled = new ObservableBoolean(true);
    public final ObservableBoolean pinCodeEnabled = new ObservableBoolean(false);
    public final ObservableBoolean gdprRequired = new ObservableBoolean(false);
    public final ObservableBoolean tosAccepted = new ObservableBoolean(true);
    public final ObservableBoolean privacyAccepted = new ObservableBoolean(true);
    public final ObservableInt ceResIdName = new ObservableInt(R.string.ce_tap_my_profile_editor_name);
    public final ObservableInt ceResIdAbout = new ObservableInt(R.string.ce_tap_my_profile_editor_about);
    public final ObservableInt ceResIdInterests = new ObservableInt(R.string.ce_tap_my_profile_editor_interests);
    public final ObservableInt ceResIdLocation = new ObservableInt(R.string.ce_tap_my_profile_editor_location);
    public final ObservableField<String> profileName = new ObservableField<>();
    public final ObservableField<String> profileEmail = new ObservableField<>();
    public final ObservableField<String> accountId = new ObservableField<>();
    public final ObservableField<String> tosAcceptadeDate = new ObservableField<>();
    public final ObservableField<String> editButtonLanguagesText = new ObservableField<>();
    /**
     * Baseline passcode state, used to detect a change worth reporting.
     */
    private boolean mPinCodePreviouslyEnabled = false;

    EditProfileViewModel() {
        // Seeds the baseline so the untracked sync on the next line sends no statistics.
        mPinCodePreviouslyEnabled = pinCodeEnabled();
        // Field initializers, including the three callbacks, have already run at this point, so
        // attaching pinCodeCheckedChangeCallBack here is safe.
        updatePinCodeEnabledState(false);
        Profile profile = App.getProfile();
        pinCodeVisible.set(App.getAppConfig().getFeatures().getSecurityMarketing().pinEnabled());
        deleteAccountVisible.set(App.getAppConfig().getFeatures().getSecurityMarketing().showDeleteAccountButton());
        // GDPR consent is treated as required whenever the config has a positive ToS acceptance
        // timestamp.
        gdprRequired.set(App.getAppConfig().getTosAcceptanceTs() > 0);
        tosAccepted.addOnPropertyChangedCallback(tosCheckedChangeCallBack);
        privacyAccepted.addOnPropertyChangedCallback(privacyCheckedChangeCallBack);
        securityMarketingEnabled.set(App.getAppConfig().getFeatures().getSecurityMarketing().isEnabled());
        profileName.set(profile.getName());
        profileEmail.set(profile.getEmail());
        accountId.set(profile.getUserId());
        // The timestamp is scaled by 1000 in long arithmetic before formatting; for example,
        // 1,500,000,000 becomes 1,500,000,000,000.
        tosAcceptadeDate.set(TimeUtils.timeStampToDDMMYYYY(App.getAppConfig().getTosAcceptanceTs() * 1000L));
        // Email editing is offered only on the ST platform.
        emailAvailable.set(App.getAppConfig().getPlatformType() == PlatformType.ST);
    }

    private boolean pinCodeEnabled() {
        return LockManager.getInstance().isPasscodeSet();
    }

    public void updateEmail() {
        // Re-reads the email from App's profile after it has been changed elsewhere.
        profileEmail.set(App.getProfile().getEmail());
    }

    public void updateEditButtonLanguagesText(String text) {
        editButtonLanguagesText.set(text);
    }

    public void onChangeEmailButtonClick() {
        Statistics.trackClientEvent(R.string.ce_tap_my_profile_editor_email);
        mEditProfileActionListener.onShouldChangeEmail();
    }

    public void onDeleteAccountButtonClick() {
        Statistics.trackClientEvent(R.string.ce_tap_my_profile_editor_delete_account);
        mEditProfileActionListener.onShouldDeleteAccount();
    }

    public void onShowPrivacyPolicyButtonClick() {
        Statistics.trackClientEvent(R.string.ce_tap_my_profile_editor_privacy_policy);
        mEditProfileActionListener.onShouldShowPrivacyPolicy();
    }

    public void onShowTosButtonClick() {
        Statistics.trackClientEvent(R.string.ce_tap_my_profile_editor_tos);
        mEditProfileActionListener.onShouldShowTos();
    }

    public void onShowPersonalDataButtonClick() {
        Statistics.trackClientEvent(R.string.ce_tap_my_profile_editor_personal_data);
        mEditProfileActionListener.onShouldShowPersonalData();
    }

    // The callback is detached while syncing so the programmatic update does not trigger it
    public void updatePinCodeEnabledState(boolean track) {
        pinCodeEnabled.removeOnPropertyChangedCallback(pinCodeCheckedChangeCallBack);
        boolean pinCode = pinCodeEnabled();
        // Only a tracked call that sees a change updates the baseline and sends pin_enabled or
        // pin_disabled. An untracked call leaves the baseline as it was.
        if (track && mPinCodePreviouslyEnabled != pinCode) {
            mPinCodePreviouslyEnabled = pinCode;
            Statistics.send(pinCode ? "pin_enabled" : "pin_disabled");
        }
        // Set while the callback is detached, so syncing to LockManager does not ask the listener
        // to enable or disable the PIN again.
        pinCodeEnabled.set(pinCode);
        pinCodeEnabled.addOnPropertyChangedCallback(pinCodeCheckedChangeCallBack);
    }

    public void setActionListener(IEditProfileActionListener listener) {
        mEditProfileActionListener = listener;
    }

    private Observable.OnPropertyChangedCallback pinCodeCheckedChangeCallBack = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            Statistics.trackClientEvent(R.string.ce_tap_my_profile_editor_pin_code);
            // The switch's new value picks the listener call; the listener performs the actual
            // passcode change.
            if (((ObservableBoolean) sender).get()) {
                mEditProfileActionListener.onShouldEnablePinCode();
            } else {
                mEditProfileActionListener.onShouldDisablePinCode();
            }
        }
    };

    private Observable.OnPropertyChangedCallback tosCheckedChangeCallBack = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            Statistics.trackClientEvent(R.string.ce_tap_my_profile_editor_tos_checkbox);
            // Checking the box only records the tap; unchecking it asks the listener to handle
            // withdrawal.
            if (!((ObservableBoolean) sender).get()) {
                mEditProfileActionListener.onShouldDisablePrivacyPolicyOrTos();
            }
        }
    };

    private Observable.OnPropertyChangedCallback privacyCheckedChangeCallBack = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            Statistics.trackClientEvent(R.string.ce_tap_my_profile_editor_privacy_policy_checkbox);
            // Shares the same listener call as the ToS box, so the listener cannot tell which box
            // was unchecked.
            if (!((ObservableBoolean) sender).get()) {
                mEditProfileActionListener.onShouldDisablePrivacyPolicyOrTos();
            }
        }
    };

    /**
     * Implemented by the screen that performs the actions; each method is called after the
     * matching statistics event is recorded.
     */
    public interface IEditProfileActionListener {
        void onShouldChangeEmail();
        void onShouldDeleteAccount();
        void onShouldDisablePrivacyPolicyOrTos();
        void onShouldShowPrivacyPolicy();
        void onShouldShowTos();
        void onShouldShowPersonalData();
        void onShouldEnablePinCode();
        void onShouldDisablePinCode();
    }

}
