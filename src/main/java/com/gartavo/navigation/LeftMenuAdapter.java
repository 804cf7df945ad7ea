/*
 * Adapter for the left menu list: it builds its NavigationItems from the current profile when
 * created, and rebuilds them whenever setProfile sees a changed field. Each row's view type comes
 * from the item's icon resource, and that type picks both the holder class and the layout.
 * Selection lives in each item's NavigationItemViewModel: markItemAt moves the selected flag, and
 * binding copies the flag into the holder's model and then attaches that model to the item, so
 * later marks reach the visible row. Clicks are reported by position to the listener.
 */
package com.gartavo.navigation;

import android.text.TextUtils;
import android.view.View;

import com.gartavo.App;
import com.gartavo.R;
import com.gartavo.adapters.RecyclerBindableAdapter;
import com.gartavo.api.fatwood.responses.Profile;
import com.calredor.greenwood.api.fatwood.responses.Photo;

public class LeftMenuAdapter extends RecyclerBindableAdapter<NavigationItem, NavigationItemBaseViewHolder> {


    /**
     * View types returned by getItemType and switched on by viewHolder and layoutId.
     */
    public static final int VIEW_TYPE_NORMAL = 0;
    public static final int VIEW_TYPE_PROFILE = 1;
    public static final int VIEW_TYPE_DIALOGS = 2;
    public static final int VIEW_TYPE_RATE = 3;
    public static final int VIEW_TYPE_SUPPORT = 4;
    private ILeftMenuItemSelectedListener mMenuItemSelectedListener;

    private int mAppRating = 0;
    /**
     * Starts at 2, so without a profile createList is given false as its first argument.
     */
    private int mSex = 2;
    /**
     * Passed to every holder in bindView; its fields are updated in place.
     */
    private ProfileInfo mInfo = new ProfileInfo();
    /**
     * Index of the marked item; it starts at 0, so the first markItemAt clears item 0's flag.
     */
    private int mSelectedPos = 0;

    public LeftMenuAdapter(ILeftMenuItemSelectedListener menuItemSelectedListener) {
        mMenuItemSelectedListener = menuItemSelectedListener;
        Profile profile = App.getProfile();
        if (profile != null) {
            mInfo.mAvatar = profile.getAvatar();
            mInfo.mName = profile.getName();
            mSex = profile.getSex();
            mAppRating = profile.getAppRating();
        }
        // Empties the list first, so it holds only the newly created items.
        clear();
        addAll(NavigationItem.createList(mSex != 2, true));
    }

    @Override
    protected void onBindItemViewHolder(NavigationItemBaseViewHolder holder, int position, int viewType) {
        final NavigationItem item = getItem(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMenuItemSelectedListener != null) {
                    // In NavigationDrawerFragment this listener calls selectItem, which also
                    // closes the drawer.
                    mMenuItemSelectedListener.onLeftMenuItemSelected(position);
                }
            }
        });
        holder.bindView(getItem(position), position, mInfo);
        NavigationItemViewModel viewModel = item.getViewModel();
        // The holder's model takes the selected state of the item's earlier model, or false if the
        // item has none. The item then points at the holder's model, so markItemAt reaches the
        // bound row. Example: an item marked before its first bind gets a fresh model with true,
        // and on bind the holder's model is set to true and replaces it.
        if (viewModel != null) {
            holder.viewModel.selected.set(viewModel.selected.get());
        } else {
            holder.viewModel.selected.set(false);
        }
        item.setViewModel(holder.viewModel);
    }

    @Override
    protected NavigationItemBaseViewHolder viewHolder(View itemView, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_DIALOGS:
                return new NavigationItemDialogsViewHolder(itemView);
            case VIEW_TYPE_PROFILE:
                return new NavigationItemProfileViewHolder(itemView);
            case VIEW_TYPE_RATE:
                return new NavigationItemRateViewHolder(itemView);
            case VIEW_TYPE_SUPPORT:
                return new NavigationItemSupportViewHolder(itemView);
            case VIEW_TYPE_NORMAL:
            default:
                return new NavigationItemViewHolder(itemView);
        }
    }

    @Override
    protected boolean isItemsTheSame(NavigationItem oldItem, NavigationItem newItem) {
        // Two items count as the same when their ids match, whatever their other fields hold.
        return oldItem.getId() == newItem.getId();
    }

    @Override
    protected int getItemType(int position) {
        // The type comes from the icon resource id, with the position shifted by the header count;
        // an icon id of 0 gives the profile row.
        switch (getItem((position - getHeadersCount())).getIconResId()) {
            case R.drawable.ic_menu_msg_selector:
                return VIEW_TYPE_DIALOGS;
            case R.drawable.ic_menu_rate_selector:
                return VIEW_TYPE_RATE;
            case R.drawable.ic_menu_support_selector:
                return VIEW_TYPE_SUPPORT;
            case 0:
                return VIEW_TYPE_PROFILE;
            default:
                return VIEW_TYPE_NORMAL;
        }
    }

    public void markItemAt(NavigationItem item) {
        int index = indexOf(item);
        // Only a switchable item that is in the list gets marked; otherwise the current selection
        // is kept.
        if (index >= 0 && item != null && item.isSwitchable()) {
            // Clears the previously marked item's flag before the marked position moves.
            NavigationItemViewModel viewModel = getItem(mSelectedPos).getViewModel();
            if (viewModel != null) {
                viewModel.selected.set(false);
            }
            mSelectedPos = index;
            viewModel = item.getViewModel();
            // An item that was never bound has no model yet; a new one keeps the flag until onBind
            // copies it into a holder.
            if (viewModel == null) {
                viewModel = new NavigationItemViewModel();
                item.setViewModel(viewModel);
            }
            viewModel.selected.set(true);
        }
    }

    public void setProfile(Profile profile) {
        // The list is rebuilt only when a field changed; a null profile is ignored. The avatar is
        // compared by reference, so a different Photo object counts as a change even if its
        // content is equal.
        if (profile != null && (profile.getAvatar() != mInfo.mAvatar
                || !TextUtils.equals(mInfo.mName, profile.getName())
                || mSex != profile.getSex()
                || mAppRating != profile.getAppRating())) {
            mSex = profile.getSex();
            mAppRating = profile.getAppRating();
            mInfo.mAvatar = profile.getAvatar();
            mInfo.mName = profile.getName();
            clear();
            addAll(NavigationItem.createList(mSex != 2));
        }
    }

    interface ILeftMenuItemSelectedListener {
        void onLeftMenuItemSelected(int position);
    }

    static class ProfileInfo {
        public Photo mAvatar;
        public String mName;
    }

    @Override
    protected int layoutId(int viewType) {
        // VIEW_TYPE_RATE has no case of its own, so it gets navigation_list_item, the same as
        // normal rows.
        switch (viewType) {
            case VIEW_TYPE_DIALOGS:
                return R.layout.dialogs_list_item;
            case VIEW_TYPE_SUPPORT:
                return R.layout.support_list_item;
            case VIEW_TYPE_PROFILE:
                return R.layout.profile_list_item;
            default:
                return R.layout.navigation_list_item;
        }
    }
}
