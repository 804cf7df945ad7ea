/*
 * Caches the signed-in user's profile and balance as strings in the "config_user" shared
 * preferences. Keys are suffixed with "@" and the AuthorizationHelper's unique user key, so each
 * account gets its own entries. canInitData injects mAuthHelper and reports whether a user is
 * authorised, and onAuthorized calls initData after sign-in. Storing a profile also stores its
 * balance and notifies the trial-credits helper when the balance is positive.
 */
package com.gartavo.configurations;

import android.content.Context;
import android.content.SharedPreferences;

import com.gartavo.DependenciesGraph;
import com.gartavo.api.fatwood.responses.Profile;
import com.calredor.greenwood.authorization.AuthorizationHelper;
import com.calredor.greenwood.utils.JsonUtils;
import com.calredor.greenwood.utils.config.AbstractConfig;
import com.calredor.greenwood.utils.config.AbstractUniqueConfig;

import javax.inject.Inject;

/**
 * Provides access to UserConfig
 */

public class UserConfig extends AbstractUniqueConfig {

    private static final String CONFIG_KEY = "config_user";
    private static final String PROFILE_CACHE = "config_profile_cache";
    private static final String BALANCE = "config_balance";
    @Inject
    AuthorizationHelper mAuthHelper;

    public UserConfig(Context context) {
        super(context);
    }

    @Override
    protected boolean canInitData() {
        // Injection happens here, so mAuthHelper stays null until canInitData has run, and
        // generateUniqueKey depends on it.
        DependenciesGraph.getInstance().inject(this);
        return mAuthHelper.isAuthorized();
    }

    public void onAuthorized(){
        initData();
    }

    @Override
    protected String generateUniqueKey(String key) {
        // For example, config_balance with unique user key abc becomes config_balance@abc.
        return key + "@" + mAuthHelper.getUniqueUserKey();
    }

    @Override
    protected void fillSettingsMap(AbstractConfig.SettingsMap map) {
        addField(map, PROFILE_CACHE, "");
        addField(map, BALANCE, "");
    }

    @Override
    protected SharedPreferences getPreferences() {
        return getContext().getSharedPreferences(CONFIG_KEY, Context.MODE_PRIVATE);
    }

    public boolean setProfileCache(Profile user) {
        // The profile is stored through toString and read back by JsonUtils.fromJson in
        // getProfile. setBalance saves on its own, so the config is saved twice, and the returned
        // value covers only the profile field.
        boolean result = setField(getSettingsMap(), PROFILE_CACHE, user.toString());

        setBalance(new Profile.Balance(user.getBalance()));

        saveConfig();

        // Only a positive balance reaches the trial helper: a balance of 0 skips it, while 5 calls
        // userBalanceUpdated(5).
        if (user.getBalance() > 0) {
            user.getTrialCreditsHelper().userBalanceUpdated(user.getBalance());
        }

        return result;
    }

    public Profile getProfile() {
        String field = getStringField(getSettingsMap(), PROFILE_CACHE);
        Profile user = JsonUtils.fromJson(field, Profile.class);
        if(user != null) {
            // Profiles read here are flagged through makeIsFromCache; when parsing yields null,
            // null is returned unchanged.
            user.makeIsFromCache();
        }
        return user;
    }

    /**
     * Sets cached balance
     *
     * @param balance user balance container
     * @return result of updating the settings map, false if balance is null
     */
    public boolean setBalance(Profile.Balance balance) {
        if (balance != null) {
            boolean result = setField(getSettingsMap(), BALANCE, balance.toString());
            saveConfig();
            return result;
        } else {
            return false;
        }
    }

    /**
     * Getting cached balance
     *
     * @return cached balance container
     */
    public Profile.Balance getBalance() {
        String field = getStringField(getSettingsMap(), BALANCE);
        Profile.Balance balance = JsonUtils.fromJson(field, Profile.Balance.class);
        // Never returns null: whenever JsonUtils yields null, a zero balance is returned instead.
        return balance != null ? balance : new Profile.Balance(0);
    }
}
