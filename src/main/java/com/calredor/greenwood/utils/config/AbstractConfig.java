/*
 * The first getSettingsMap call builds the map, lets the subclass register its fields, then loads
 * stored values; after that the field getters read memory only. mDataInited ties loading to
 * saving: saveConfig writes nothing unless the last initData was allowed, so a skipped load cannot
 * overwrite stored data with defaults. Loading and saving are synchronized on the instance; the
 * getters and setField are not, and rely on the concurrent maps.
 */
package com.calredor.greenwood.utils.config;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Typed settings kept in SharedPreferences. Subclasses register every key with a default (String,
 * boolean, int or long) in fillSettingsMap. Values are loaded on first use, changed in memory by
 * setField and written by saveConfig.
 */
public abstract class AbstractConfig {

    private final Context mContext;
    /**
     * Null until the first getSettingsMap call.
     */
    private SettingsMap mSettingsMap;
    /**
     * Result of the last canInitData call; gates saveConfig.
     */
    private boolean mDataInited;

    public AbstractConfig(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    protected abstract void fillSettingsMap(SettingsMap settingsMap);

    protected abstract SharedPreferences getPreferences();

    /**
     * False keeps the defaults and blocks saving until initData() is called again.
     */
    protected boolean canInitData() {
        return true;
    }

    /**
     * Maps a field key to its stored preference key; the in-memory maps keep the plain key.
     */
    protected String getPreferenceKey(String key) {
        return key;
    }

    protected synchronized SettingsMap getSettingsMap() {
        if (mSettingsMap == null) {
            // Assigned before fillSettingsMap and initData, because initData calls back into this
            // method; assigning afterwards would recurse without end.
            mSettingsMap = new SettingsMap();
            fillSettingsMap(mSettingsMap);
            initData();
        }
        return mSettingsMap;
    }

    /**
     * (Re)reads every value from the preferences; a key not stored there gets its default.
     */
    protected synchronized void initData() {
        // On first use this builds the map, and the build runs a nested initData before this call
        // continues.
        SettingsMap map = getSettingsMap();
        mDataInited = canInitData();
        if (!mDataInited) {
            return;
        }
        SharedPreferences preferences = getPreferences();
        for (Map.Entry<String, Object> entry : map.mDefaults.entrySet()) {
            String key = getPreferenceKey(entry.getKey());
            Object def = entry.getValue();
            Object value = def;
            try {
                // The default's type picks the getter. Any other type is read as String, so a
                // Float default fails the cast below and keeps its value through the catch.
                if (def instanceof Boolean) {
                    value = preferences.getBoolean(key, (Boolean) def);
                } else if (def instanceof Integer) {
                    value = preferences.getInt(key, (Integer) def);
                } else if (def instanceof Long) {
                    value = preferences.getLong(key, (Long) def);
                } else {
                    value = preferences.getString(key, (String) def);
                }
            } catch (ClassCastException e) {
                // a value stored with another type keeps the default
            }
            // Stored under the plain key, not the preference key.
            map.mValues.put(entry.getKey(), value);
        }
    }

    public synchronized void saveConfig() {
        SettingsMap map = getSettingsMap();
        if (!mDataInited) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        for (Map.Entry<String, Object> entry : map.mValues.entrySet()) {
            String key = getPreferenceKey(entry.getKey());
            Object value = entry.getValue();
            // setField keeps each value at its default's type, so a key is written with the same
            // type that initData reads back.
            if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else {
                editor.putString(key, (String) value);
            }
        }
        // apply updates the preferences in memory at once, writes to disk in the background and
        // reports no failure.
        editor.apply();
    }

    protected void addField(SettingsMap settingsMap, String key, Object defaultValue) {
        // ConcurrentHashMap rejects null, so a null default throws here. Every registered key thus
        // has a non-null default, which setField and initData rely on.
        settingsMap.mDefaults.put(key, defaultValue);
        settingsMap.mValues.put(key, defaultValue);
    }

    /**
     * False when the key is not registered or the value does not fit its type. Null restores the
     * default.
     */
    protected boolean setField(SettingsMap settingsMap, String key, Object value) {
        Object def = settingsMap.mDefaults.get(key);
        if (def == null) {
            return false;
        }
        if (value == null) {
            value = def;
        } else if (def instanceof Integer && value instanceof Number) {
            value = ((Number) value).intValue();
        } else if (def instanceof Long && value instanceof Number) {
            value = ((Number) value).longValue();
        } else if (def.getClass() != value.getClass()) {
            return false;
        }
        settingsMap.mValues.put(key, value);
        return true;
    }

    protected String getStringField(SettingsMap settingsMap, String key) {
        Object value = settingsMap.mValues.get(key);
        // An unknown key or a value of another type gives null here, and false or 0 in the getters
        // below.
        return value instanceof String ? (String) value : null;
    }

    protected boolean getBooleanField(SettingsMap settingsMap, String key) {
        Object value = settingsMap.mValues.get(key);
        return value instanceof Boolean && (Boolean) value;
    }

    protected int getIntegerField(SettingsMap settingsMap, String key) {
        Object value = settingsMap.mValues.get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    protected long getLongField(SettingsMap settingsMap, String key) {
        Object value = settingsMap.mValues.get(key);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    /**
     * Registered keys with their defaults and current values.
     */
    public static class SettingsMap {
        private final Map<String, Object> mDefaults = new ConcurrentHashMap<>();
        private final Map<String, Object> mValues = new ConcurrentHashMap<>();
    }
}
