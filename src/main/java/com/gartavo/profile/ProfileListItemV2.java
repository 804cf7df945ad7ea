package com.gartavo.profile;

/**
 * A titled text row of the V2 profile list (collapsible content).
 */
public class ProfileListItemV2 extends ProfileListItem {

    public ProfileListItemV2(String title, String content) {
        super(title, content);
    }
}
