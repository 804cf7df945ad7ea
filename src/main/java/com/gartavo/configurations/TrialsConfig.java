/*
 * Keeps two per-user boolean flags in the "config_trials" shared preferences through
 * AbstractUniqueConfig: whether the user ever had a balance, and whether an event was already
 * sent. Keys are made per-user by appending "@" and the current profile's user id, and each setter
 * updates the map and saves at once.
 */
package com.gartavo.configurations;

import android.content.Context;
import android.content.SharedPreferences;

import com.gartavo.App;
import com.gartavo.api.fatwood.responses.Profile;
import com.calredor.greenwood.utils.config.AbstractConfig;
import com.calredor.greenwood.utils.config.AbstractUniqueConfig;

public class TrialsConfig extends AbstractUniqueConfig {

    private static final String CONFIG_KEY = "config_trials";
    private static final String USER_EVER_HAD_BALANCE = "user_ever_had_balance";
    private static final String USER_ALREADY_SENT_KOCHAVA_EVENT = "user_already_sent_kochava_event";

    public TrialsConfig(Context context) {
        super(context);
    }

    @Override
    protected String generateUniqueKey(String key) {
        // With no profile loaded the bare key is used, so values written then are not tied to any
        // user. For example, user_ever_had_balance with user id 42 becomes
        // user_ever_had_balance@42.
        Profile user = App.getProfile();
        if (user == null) {
            return key;
        } else {
            return key + "@" + App.getProfile().getUserId();
        }
    }

    @Override
    protected void fillSettingsMap(AbstractConfig.SettingsMap map) {
        // Both flags default to false until they are set.
        addField(map,USER_EVER_HAD_BALANCE,false);
        addField(map,USER_ALREADY_SENT_KOCHAVA_EVENT,false);
    }

    @Override
    protected SharedPreferences getPreferences() {
        return getContext().getSharedPreferences(CONFIG_KEY, Context.MODE_PRIVATE);
    }

    public boolean setUserEverHadBalance(boolean userEverHadBalance) {
        boolean result = setField(getSettingsMap(), USER_EVER_HAD_BALANCE, userEverHadBalance);
        // Saved immediately; the returned value is setField's result, not whether the save
        // succeeded.
        saveConfig();
        return result;
    }

    public boolean getUserEverHadBalance() {
        return getBooleanField(getSettingsMap(), USER_EVER_HAD_BALANCE);
    }

    public boolean setUserAlreadySentKochavaEvent(boolean alreadySentKochavaEvent) {
        boolean result = setField(getSettingsMap(), USER_ALREADY_SENT_KOCHAVA_EVENT, alreadySentKochavaEvent);
        saveConfig();
        return result;
    }

    public boolean getUserAlreadySentKochavaEvent() {
        return getBooleanField(getSettingsMap(), USER_ALREADY_SENT_KOCHAVA_EVENT);
    }

}
