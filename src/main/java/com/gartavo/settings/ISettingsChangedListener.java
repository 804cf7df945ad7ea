package com.gartavo.settings;

/**
 * Host of SettingsFragment; told when the search settings were saved.
 */
public interface ISettingsChangedListener {
    void onSettingsChanged();
}
