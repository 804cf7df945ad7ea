/*
 * A DatingAdapter whose data changes also refresh a grid adapter: the grid is given the inherited
 * user list once, and every notifyDataSetChanged is forwarded to it.
 */
package com.gartavo.dating;

import com.gartavo.api.fatwood.responses.User;
import com.gartavo.widget.DatingCardView;

import java.util.List;

/**
 * Keeps the DatingAdapter API for DatingFragment and shows the same users in a DatingTilesAdapter
 * grid.
 */
public class DatingTilesProxyAdapter extends DatingAdapter {

    private final DatingTilesAdapter mDatingTilesAdapter;

    public DatingTilesProxyAdapter(DatingCardView.IUserActionListener listener, int itemHeight) {
        super(listener);
        mDatingTilesAdapter = new DatingTilesAdapter(listener, itemHeight);
        // mData is final and only changed in place, so this one handoff is all the grid gets.
        mDatingTilesAdapter.setUsers(mData);
    }

    public DatingTilesAdapter getDatingTilesAdapter() {
        return mDatingTilesAdapter;
    }

    @Override
    public void setData(List<User> users, boolean notify) {
        // The notify flag is ignored; both adapters are always refreshed.
        super.setData(users, false);
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        mDatingTilesAdapter.notifyDataSetChanged();
    }
}
