/*
 * First authorization screen. It inflates a data-bound layout with an AuthMainViewModel and wires
 * the buttons. Taps go either to the host activity's login listener or, as a UserAuthAction,
 * through dispatchUserAction. Facebook and ST platform logins call ILoginListener.onLogin, while
 * create-account and sign-in become actions of type 1 and 3. The view model's consent flag gates
 * the Facebook and create taps, and its link callbacks come back here to show the GDPR dialog for
 * the terms or the privacy policy.
 */
package com.gartavo.authorization;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.gartavo.App;
import com.gartavo.R;
import com.gartavo.databinding.FragmentAuthMainBinding;
import com.gartavo.gdpr.GdprDialog;
import com.gartavo.statistics.Statistics;
import com.gartavo.utils.animations.AuthViewsAnimator;
import com.calredor.greenwood.authorization.ILoginListener;
import com.calredor.greenwood.authorization.IStPlatformDataHolder;
import com.calredor.greenwood.authorization.PlatformType;
import com.calredor.greenwood.authorization.StPlatformData;

public class AuthMainFragment extends BasicAuthFragment implements AuthMainViewModel.IAuthMainViewModelListener {
    private ILoginListener mLoginListener;
    private AuthMainViewModel mViewModel;

    public static Fragment newInstance() {
        return new AuthMainFragment();
    }

    /**
     * Keeps the listener only if the host activity implements ILoginListener. Otherwise it stays
     * null, and platform logins in onClick do nothing.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        final FragmentActivity activity = getActivity();
        if (activity instanceof ILoginListener) {
            mLoginListener = (ILoginListener) activity;
        }
    }

    /**
     * Binds the shared view model into whichever layout getLayoutResId picks.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        FragmentAuthMainBinding binding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false);
        binding.setViewModel(getViewModel());
        return binding.getRoot();
    }

    /**
     * Created on first use, so the binding and onClick's consent check share one view model per
     * fragment instance.
     */
    private AuthMainViewModel getViewModel() {
        if (mViewModel == null) {
            mViewModel = new AuthMainViewModel(this);
        }
        return mViewModel;
    }

    /**
     * Picks the full auth layout when isNotAutoLogin is true and the auto-login layout otherwise.
     */
    private int getLayoutResId() {
        return isNotAutoLogin() ? R.layout.fragment_auth_main : R.layout.fragment_auto_login;
    }

    private boolean isNotAutoLogin() {
        return TextUtils.isEmpty("");
    }

    /**
     * The login button is wired in either layout. The Facebook button, the create button and the
     * divider are looked up and animated only in the full layout.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Statistics.trackClientEvent(R.string.ce_screen_auth);
        View btnLogin = view.findViewById(R.id.login_btn_login);
        btnLogin.setOnClickListener(this);
        if (isNotAutoLogin()) {
            Button btnFb = view.findViewById(R.id.login_fb_button);
            Button btnCreate = view.findViewById(R.id.register_btn_create);
            View dividerOr = view.findViewById(R.id.auth_or_divider);
            btnFb.setOnClickListener(this);
            btnCreate.setOnClickListener(this);
            AuthViewsAnimator.createIntroAnimation(view, btnFb, dividerOr, btnCreate, btnLogin);
        }
    }

    /**
     * super.onClick hides the keyboard and handles the back button before the consent check runs.
     * While consent is unchecked, any tap except login is refused with a toast. Each case then
     * either marks a platform login for the listener or fills authAction for dispatchUserAction.
     * For example, with consent given, a create tap sets type 1 and is dispatched, while a
     * Facebook tap calls onLogin(FB).
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (!getViewModel().tosAndPrivacyChecked.get() && view.getId() != R.id.login_btn_login) {
            //просим согласиться с политикой
            Toast.makeText(getActivity(), App.getContext().getResources().getString(R.string.gdpr_info_must_accept),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        PlatformType platformType = PlatformType.UNKNOWN;
        boolean processLoginAction = false;
        // The Facebook and ST paths leave this without a type, because they go to the login
        // listener instead.
        final UserAuthAction authAction = new UserAuthAction();
        switch (view.getId()) {
            case R.id.login_fb_button:
                platformType = PlatformType.FB;
                processLoginAction = true;
                Statistics.External.sendGaEvent(getScreenName(), R.string.ga_btn_fb);
                Statistics.trackClientEvent(R.string.ce_tap_auth_fb);
                break;
            case R.id.register_btn_create:
                authAction.setType(1);
                Statistics.External.sendGaEvent(getScreenName(), R.string.ga_btn_create_acc);
                Statistics.trackClientEvent(R.string.ce_tap_auth_sign_up);
                break;
            case R.id.login_btn_login:
                if (isNotAutoLogin()) {
                    authAction.setType(3);
                    Statistics.External.sendGaEvent(getScreenName(), R.string.ga_btn_signin);
                    Statistics.trackClientEvent(R.string.ce_tap_auth_sign_in);
                } else {
                    // In the auto-login layout, the login button becomes an ST platform login, but
                    // only when the host can hold ST platform data. Otherwise processLoginAction
                    // stays false, and the untyped action goes to dispatchUserAction.
                    final FragmentActivity activity = getActivity();
                    if (activity instanceof IStPlatformDataHolder) {
                        platformType = PlatformType.ST;
                        ((IStPlatformDataHolder) activity).setStPlatformData(new StPlatformData("", ""));
                        processLoginAction = true;
                    }
                }
                break;
        }
        if (processLoginAction) {
            if (mLoginListener != null) {
                mLoginListener.onLogin(platformType);
            }
        } else {
            dispatchUserAction(authAction);
        }
    }

    /**
     * This screen has no text fields, so the base class skips hiding the keyboard.
     */
    @Override
    protected EditText[] getEditTextList() {
        return null;
    }

    @Override
    public String getScreenName() {
        return getString(R.string.ga_auth_main);
    }

    @Override
    public void onShouldShowPrivacyPolicy() {
        // Both GDPR dialogs use the same fragment tag.
        GdprDialog.newInstanceDisplayPrivacy().show(getFragmentManager(), "com.gartavo.gdpr.GdprDialog_TAG");
    }

    @Override
    public void onShouldShowTos() {
        GdprDialog.newInstanceDisplayTos().show(getFragmentManager(), "com.gartavo.gdpr.GdprDialog_TAG");
    }
}
