/*
 * Shows ProfileListItem rows with the V2 text row layout, using one view type for every row.
 */
package com.gartavo.profile;

import android.view.View;

import com.gartavo.R;
import com.gartavo.adapters.RecyclerBindableAdapter;

/**
 * Title/content rows of the profile info list.
 */
public class ProfileInfoListAdapter extends RecyclerBindableAdapter<ProfileListItem, ProfileInfoViewV2Holder> {

    @Override
    protected int layoutId(int viewType) {
        return R.layout.profile_view_list_item_v2;
    }

    @Override
    protected ProfileInfoViewV2Holder viewHolder(View view, int viewType) {
        return new ProfileInfoViewV2Holder(view);
    }

    @Override
    protected void onBindItemViewHolder(ProfileInfoViewV2Holder holder, int position, int viewType) {
        // A fresh view model is made on each bind. Holders without a binding are left as they
        // were.
        if (holder.getBinding() != null) {
            holder.getBinding().setViewModel(new ProfileListItemV2ViewModel(getItem(position)));
        }
    }
}
