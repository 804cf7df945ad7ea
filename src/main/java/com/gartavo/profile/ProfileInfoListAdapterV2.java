/*
 * Shows a list of mixed profile rows. Each item's layout resource doubles as its view type, so
 * layoutId returns the view type unchanged and viewHolder picks the holder class by comparing it
 * with the known layouts. Binding then checks the holder class and wraps the item in the matching
 * view model.
 */
package com.gartavo.profile;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gartavo.R;
import com.gartavo.adapters.RecyclerBindableAdapter;

/**
 * The V2 profile list: text, media, details, block and spacer rows, each type with its own layout.
 */
public class ProfileInfoListAdapterV2 extends RecyclerBindableAdapter<ProfileListItemBase, RecyclerView.ViewHolder> {

    @Override
    protected int getItemType(int position) {
        // Unlike onBindItemViewHolder, this receives a position that counts header rows, so the
        // header count is subtracted before the item is read.
        return getItem(position - getHeadersCount()).getLayoutResId();
    }

    @Override
    protected int layoutId(int viewType) {
        return viewType;
    }

    @Override
    protected RecyclerView.ViewHolder viewHolder(View view, int viewType) {
        if (viewType == R.layout.profile_view_list_media_item_v2) {
            return new ProfileInfoMediaItemV2Holder(view);
        } else if (viewType == R.layout.profile_view_details_v2) {
            return new ProfileInfoDetailsV2Holder(view);
        } else if (viewType == R.layout.profile_view_block_user_v2) {
            return new ProfileBlockUserV2Holder(view);
        } else if (viewType == R.layout.profile_view_list_item_empty) {
            return new ProfileInfoViewEmptyHolder(view);
        }
        // Any other layout, including the plain text row's, gets the text row holder.
        return new ProfileInfoViewV2Holder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, int viewType) {
        ProfileListItemBase item = getItem(position);
        // Each branch casts the item to the row class that returns this layout, so a layout id
        // must belong to exactly one item class. Spacer holders match no branch and are not bound.
        if (holder instanceof ProfileInfoViewV2Holder && ((ProfileInfoViewV2Holder) holder).getBinding() != null) {
            ((ProfileInfoViewV2Holder) holder).getBinding().setViewModel(new ProfileListItemV2ViewModel((ProfileListItem) item));
        } else if (holder instanceof ProfileInfoMediaItemV2Holder && ((ProfileInfoMediaItemV2Holder) holder).getBinding() != null) {
            ((ProfileInfoMediaItemV2Holder) holder).getBinding().setViewModel(new ProfileListMediaItemV2ViewModel((ProfileListItemMediaV2) item));
        } else if (holder instanceof ProfileInfoDetailsV2Holder && ((ProfileInfoDetailsV2Holder) holder).getBinding() != null) {
            ((ProfileInfoDetailsV2Holder) holder).getBinding().setViewModel(new ProfileDetailsV2ViewModel((ProfileListItemDetailsV2) item));
        } else if (holder instanceof ProfileBlockUserV2Holder && ((ProfileBlockUserV2Holder) holder).getBinding() != null) {
            ((ProfileBlockUserV2Holder) holder).getBinding().setViewModel(new ProfileBlockUserV2ViewModel((ProfileListItemBlockUserV2) item));
        }
    }
}
