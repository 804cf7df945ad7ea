/*
 * Holds the ordered user list behind the dating card stack and builds a DatingCardView for each
 * position. Cards leave through removeFirst, which moves the top user onto a back stack capped at
 * BACK_STACK_SIZE. topBackStackUser pops the latest of those, and insertNext can put one back just
 * under the top. addUsers appends only ids not yet present, and the status and video helpers
 * select matching users without changing them. Every mutator except removeFirst leaves
 * notifyDataSetChanged to the caller or to a notify flag.
 */
package com.gartavo.dating;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.gartavo.api.fatwood.events.UserStatusEvent;
import com.gartavo.api.fatwood.events.UserVideoCallAvailabilityEvent;
import com.gartavo.api.fatwood.responses.User;
import com.gartavo.widget.DatingCardView;

import java.util.ArrayList;
import java.util.List;

/**
 * The card stack of the dating screen. Index 0 is the top card; cards taken off the top are kept
 * in a short back stack so the previous user can be shown again.
 */
public class DatingAdapter extends BaseAdapter {

    /**
     * When an eleventh user is pushed, the oldest back stack entry is dropped, so at most ten
     * previous users can be restored.
     */
    private static final int BACK_STACK_SIZE = 10;

    /**
     * Protected so subclasses reach the same list; it is only cleared and refilled, never
     * reassigned.
     */
    protected final List<User> mData = new ArrayList<>();
    private final ArrayList<User> mBackStack = new ArrayList<>();
    protected final DatingCardView.IUserActionListener mListener;

    public DatingAdapter(DatingCardView.IUserActionListener listener) {
        mListener = listener;
    }

    /**
     * Replaces the whole stack; the back stack is left as it is.
     */
    public void setData(List<User> users, boolean notify) {
        mData.clear();
        mData.addAll(users);
        if (notify) {
            notifyDataSetChanged();
        }
    }

    /**
     * Adds the users not yet in the stack and returns how many were added.
     */
    public int addUsers(List<User> users) {
        int added = 0;
        if (users != null) {
            for (User user : users) {
                // Duplicates are checked only against mData, which already holds users added
                // earlier in this loop. With ids [a, b] and input [b, c, c], one c is added and 1
                // is returned. Users sitting in the back stack can be added again.
                if (indexOf(user.getUserId()) < 0) {
                    mData.add(user);
                    added++;
                }
            }
        }
        // Nothing is notified here; the caller must refresh the view.
        return added;
    }

    public List<User> getDataCopy() {
        return new ArrayList<>(mData);
    }

    public void removeFirst() {
        if (!mData.isEmpty()) {
            // The removed top card goes to the end of the back stack, so the end is always the
            // most recent.
            mBackStack.add(mData.remove(0));
            if (mBackStack.size() > BACK_STACK_SIZE) {
                mBackStack.remove(0);
            }
        }
        // Notifies even when the stack was already empty.
        notifyDataSetChanged();
    }

    /**
     * Puts the user right after the top card.
     */
    public void insertNext(User user, boolean notify) {
        if (user != null) {
            // The index is 1 when there is a top card. On an empty stack min(1, 0) is 0, so the
            // user becomes the top card.
            mData.add(Math.min(1, mData.size()), user);
            if (notify) {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Takes the last removed user off the back stack, or null.
     */
    public User topBackStackUser() {
        // Pops rather than peeks: each call returns the next older user, until the stack is empty
        // and null comes back.
        return mBackStack.isEmpty() ? null : mBackStack.remove(mBackStack.size() - 1);
    }

    public ArrayList<User> getUsersListWithChangedStatus(UserStatusEvent event) {
        ArrayList<User> result = new ArrayList<>();
        for (User user : mData) {
            // Selects users whose online flag differs from the event, so an event matching the
            // current state yields an empty list. Nothing is updated here.
            if (TextUtils.equals(user.getUserId(), event.getUserId()) && user.isOnline() != event.isOnlineStatus()) {
                result.add(user);
            }
        }
        return result;
    }

    public ArrayList<User> getUsersListWithChangedVideoCallAvailability(UserVideoCallAvailabilityEvent event) {
        ArrayList<User> result = new ArrayList<>();
        for (User user : mData) {
            // A user is selected if either the regular or the trial availability differs.
            if (TextUtils.equals(user.getUserId(), event.getUserId())
                    && (user.getVideoCallAvailability() != event.getVideoCallAvailability()
                    || user.getTrialVideoCallAvailability() != event.getTrialVideoCallAvailability())) {
                result.add(user);
            }
        }
        return result;
    }

    /**
     * Back stack entries of the same user take the updated user's state.
     */
    public void applyUserStateAndVideoAvailabilityInBackStack(User user) {
        for (int i = 0; i < mBackStack.size(); i++) {
            if (TextUtils.equals(mBackStack.get(i).getUserId(), user.getUserId())) {
                // Every entry with this id is replaced by the given object itself.
                mBackStack.set(i, user);
            }
        }
    }

    private int indexOf(String userId) {
        for (int i = 0; i < mData.size(); i++) {
            if (TextUtils.equals(mData.get(i).getUserId(), userId)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they shift after each removeFirst.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DatingCardView card;
        // Only a DatingCardView is reused; any other convert view is ignored and a full-size card
        // is created.
        if (convertView instanceof DatingCardView) {
            card = (DatingCardView) convertView;
        } else {
            card = new DatingCardView(parent.getContext());
            card.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        card.setUser(mData.get(position), mListener);
        return card;
    }
}
