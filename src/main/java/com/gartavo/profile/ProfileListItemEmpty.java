package com.gartavo.profile;

import com.gartavo.R;

/**
 * Spacer row at the end of the list, so the last row is not covered by the start chat button.
 */
public class ProfileListItemEmpty extends ProfileListItemBase {

    @Override
    public int getLayoutResId() {
        return R.layout.profile_view_list_item_empty;
    }
}
