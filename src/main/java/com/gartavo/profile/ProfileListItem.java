/*
 * An immutable title and content pair shown as a text row of the profile list. Its layout resource
 * also serves as the row's view type in the V2 adapter.
 */
package com.gartavo.profile;

import com.gartavo.R;

/**
 * A titled text row of the profile info list.
 */
public class ProfileListItem extends ProfileListItemBase {

    private final String mTitle;
    private final String mContent;

    public ProfileListItem(String title, String content) {
        mTitle = title;
        mContent = content;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getContent() {
        return mContent;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.profile_view_list_item_v2;
    }
}
