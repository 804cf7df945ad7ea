/*
 * Contract for a host that shows a given title in its action bar.
 */
package com.gartavo.utils;

public interface ISimpleActionBarTitleSetter {
    void setActionBarTitle(CharSequence title);
}
