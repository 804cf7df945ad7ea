package com.gartavo.profile;

/**
 * A row of the profile info list; its layout is also its view type.
 */
public abstract class ProfileListItemBase {

    public abstract int getLayoutResId();
}
