/*
 * Hosts the invite popup inside a child container of a parent fragment, driven by three local
 * broadcasts. Between onStart and onStop it lets the invite controller accept new invites and
 * listens for three actions. SHOW_POPUP adds or replaces the popup, CLOSE_POPUP asks it to dismiss
 * on timeout, and ACTION_REMOVE_POPUP, sent by the popup after its slide-out, removes it. The
 * owner must call onStart and onStop in pairs, since onStop unregisters the receivers that onStart
 * registers.
 */
package com.gartavo.invites;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;

import com.gartavo.App;
import com.gartavo.R;
import com.gartavo.base.BaseFragment;

public class InviteToChatFragmentHelper {

    public static final String ACTION_REMOVE_POPUP = "com.gartavo.invites.InviteToChatFragmentHelper.ACTION_REMOVE_POPUP";

    private BaseFragment mFragment;
    private int mFragmentContainerResId;

    public InviteToChatFragmentHelper(final BaseFragment fragment, final int containerResId) {
        mFragment = fragment;
        mFragmentContainerResId = containerResId;

        // A null parent or a container id of zero or below is rejected here with
        // IllegalStateException.
        if (mFragment == null || mFragmentContainerResId <= 0) {
            throw new IllegalStateException("InviteToChatFragmentHelper:: "
                    + "parent fragment or container res id is invalid");
        }
    }

    public void onStart() {
        // The controller is allowed to add invites only while this host is started.
        App.getInviteController().setIsAddingAllowed(true);

        LocalBroadcastManager.getInstance(App.getContext())
                .registerReceiver(mShowInvitePopupReceiver, new IntentFilter("com.gartavo.chat.InviteToChatController.Action.SHOW_POPUP"));

        LocalBroadcastManager.getInstance(App.getContext())
                .registerReceiver(mClosePopupReceiver,
                        new IntentFilter("com.gartavo.chat.InviteToChatController.Action.CLOSE_POPUP"));

        LocalBroadcastManager.getInstance(App.getContext())
                .registerReceiver(mRemovePopupReceiver,
                        new IntentFilter(InviteToChatFragmentHelper.ACTION_REMOVE_POPUP));

    }

    public void onStop() {
        LocalBroadcastManager.getInstance(App.getContext())
                .unregisterReceiver(mShowInvitePopupReceiver);

        // Counterpart of onStart: adding invites is disallowed again while the receivers are
        // unregistered.
        App.getInviteController().setIsAddingAllowed(false);

        LocalBroadcastManager.getInstance(App.getContext())
                .unregisterReceiver(mClosePopupReceiver);

        LocalBroadcastManager.getInstance(App.getContext())
                .unregisterReceiver(mRemovePopupReceiver);
    }

    private BroadcastReceiver mShowInvitePopupReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (mFragment != null
                    && mFragmentContainerResId > 0
                    && !App.getAppConfig().needShowTosPopup()) {
                FragmentTransaction ft = mFragment.getChildFragmentManager().beginTransaction();

                ft.setCustomAnimations(R.anim.slide_in_from_top, R.anim.slide_out_to_top);

                // Reuses the fragment already held under TAG, if any, so repeated SHOW_POPUP
                // broadcasts do not create a new popup each time.
                Fragment f = mFragment.getChildFragmentManager().findFragmentByTag(
                        InviteToChatFragment.TAG);

                if (f == null) {
                    f = new InviteToChatFragment();
                }

                ft.replace(mFragmentContainerResId, f, InviteToChatFragment.TAG);

                // commitAllowingStateLoss lets the change go through even after the parent's state
                // has been saved; the change may then be lost if that state is restored.
                ft.commitAllowingStateLoss();
            }
        }
    };

    private BroadcastReceiver mClosePopupReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (mFragment != null
                    && mFragmentContainerResId > 0) {
                Fragment f = mFragment.getChildFragmentManager().findFragmentByTag(
                        InviteToChatFragment.TAG);
                // Closing goes through dismissOnTimeout, so the popup animates out and then sends
                // ACTION_REMOVE_POPUP back to this helper's remove receiver.
                if (f != null && f instanceof InviteToChatFragment) {
                    ((InviteToChatFragment) f).dismissOnTimeout();
                }
            }
        }
    };

    private BroadcastReceiver mRemovePopupReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (mFragment != null
                    && mFragmentContainerResId > 0) {
                FragmentTransaction ft = mFragment.getChildFragmentManager().beginTransaction();
                Fragment f = mFragment.getChildFragmentManager().findFragmentByTag(
                        InviteToChatFragment.TAG);
                // When no popup is found under the tag, an empty transaction is still committed.
                if (f != null) {
                    ft.remove(f);
                }
                ft.commitAllowingStateLoss();
            }
        }
    };

}
