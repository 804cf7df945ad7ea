/*
 * Observable left-menu design version bound to the drawer layout, starting at 1.
 */
package com.gartavo.navigation;

import androidx.databinding.ObservableInt;

public class NavigationDrawerViewModel {
    public final ObservableInt designVersion = new ObservableInt(1);
}
