/*
 * Observable state behind one left-menu row. Holders write to it, and data-bound layouts read it,
 * so each set() call redraws the bound views.
 */
package com.gartavo.navigation;

import android.graphics.drawable.Drawable;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

public class NavigationItemViewModel {
    /**
     * Starts at design 1 until a holder's bindView sets the configured version.
     */
    public final ObservableInt designVersion = new ObservableInt(1);
    public final ObservableField<Drawable> icon = new ObservableField<>();
    public final ObservableField<String> text = new ObservableField<>();
    public final ObservableField<String> imgUrl = new ObservableField<>();
    public final ObservableBoolean selected = new ObservableBoolean(false);

    public NavigationItemViewModel() {
    }
}
