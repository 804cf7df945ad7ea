/*
 * Base for fragments that show another user's profile. It reads the user and the start chat flag
 * from the arguments, then on view creation makes itself the view model's listener and applies
 * that flag to the button. Start chat requests coming back from the view model open the chat with
 * the restored user.
 */
package com.gartavo.profile;

import android.os.Bundle;
import android.view.View;

import com.gartavo.R;
import com.gartavo.adapters.RecyclerBindableAdapter;
import com.gartavo.api.fatwood.responses.User;
import com.gartavo.chat.ChatActivity;

/**
 * Profile of another user. The layout and the rows come from the subclass.
 */
public abstract class ProfileFragmentUser extends ProfileFragmentBase {

    protected User mUser;
    protected boolean shouldShowStartChatButton;

    @Override
    protected void restoreArgs(Bundle args) {
        super.restoreArgs(args);
        // Relies on super.restoreArgs having filled mProfile first; the cast assumes the profile
        // passed in is a User.
        mUser = (User) mProfile;
        shouldShowStartChatButton = args.getBoolean(ARG_START_CHAT_BUTTON, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getViewModel().setListener(this);
        getViewModel().startChatButtonVisible.set(shouldShowStartChatButton);
    }

    /**
     * The rows of the subclass are V2 rows whatever the design version.
     */
    @Override
    protected RecyclerBindableAdapter getInfoListAdapter() {
        return new ProfileInfoListAdapterV2();
    }

    @Override
    public void onShouldStartChat() {
        // Skipped when the fragment is detached (no activity) or no user was restored.
        if (mUser != null && getActivity() != null) {
            startActivity(ChatActivity.getIntent(getActivity(), mUser));
        }
    }

    @Override
    public String getScreenName() {
        return getString(R.string.ga_profile);
    }
}
