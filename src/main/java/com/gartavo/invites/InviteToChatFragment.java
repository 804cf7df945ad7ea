/*
 * Shows a popup for the first invite held by the app's invite controller. It fills the photo,
 * name, age, online state and message text from the invite's sender and message, and dismisses
 * itself when there is no invite or no sender. Tapping the popup broadcasts that a chat started,
 * and that the dialog was read when a message exists, then dismisses and opens ChatActivity. The
 * close button dismisses with a flag that also broadcasts POPUP_CLOSED. Every dismissal plays a
 * slide-out and only at its end broadcasts ACTION_REMOVE_POPUP, which InviteToChatFragmentHelper
 * handles by removing this fragment. mUser, set in onViewCreated, decides whether any tracking is
 * sent.
 */
package com.gartavo.invites;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartavo.App;
import com.gartavo.R;
import com.gartavo.api.fatwood.events.MessageNewEvent;
import com.gartavo.api.fatwood.responses.MessagesList;
import com.gartavo.api.fatwood.responses.Profile;
import com.gartavo.api.fatwood.responses.User;
import com.gartavo.base.BaseFragment;
import com.gartavo.chat.ChatActivity;
import com.gartavo.statistics.Statistics;
import com.gartavo.utils.MetricsUtils;
import com.gartavo.utils.ProfileUtils;
import com.bumptech.glide.Glide;
import com.calredor.greenwood.api.fatwood.responses.Photo;
import com.calredor.greenwood.utils.EndAnimationListener;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class InviteToChatFragment extends BaseFragment {

    /**
     * Tag under which InviteToChatFragmentHelper adds this fragment and finds it again in the
     * parent's child fragment manager.
     */
    public static final String TAG = InviteToChatFragment.class.getName() + "_TAG";

    /**
     * Sender of the shown invite; it stays null when there is no invite, so track and
     * dismissOnTimeout then skip tracking.
     */
    private Profile mUser;

    @Override
    public String getScreenName() {
        return getString(R.string.ga_popup_dating);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_invite_to_chat_v2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The invite comes from the shared invite controller, not from fragment arguments, so a
        // recreated fragment shows whatever the controller holds at that moment.
        final MessageNewEvent event = App.getInviteController().getFirstMessage();
        if (event != null) {
            final User user = event.getSender();
            mUser = user;
            final MessagesList.Message message = event.getMessage();
            if (user != null) {
                track(R.string.ce_notification_dating_invite);
                View closeButton = view.findViewById(R.id.button_close);
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Statistics.External.sendGaEvent(getScreenName(), R.string.ga_btn_close);
                        track(R.string.ce_tap_notification_dating_invite_close);
                        // Passing true makes the end of the slide-out also broadcast POPUP_CLOSED,
                        // which a tap on the popup body does not do.
                        dismiss(true);
                    }
                });
                // The whole root view is the tap target; taps on the close button go to that
                // button's own listener instead.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Statistics.External.sendGaEvent(getScreenName(), R.string.ga_tap);
                        track(R.string.ce_tap_notification_dating_invite);
                        LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(
                                new Intent("com.gartavo.chat.InviteToChatController.Action.CHAT_STARTED")
                                        .putExtra("com.gartavo.chat.InviteToChatController.EXTRA_USER_ID", user.getUserId()));
                        // ReadDialog is sent only when a message exists, because its extra is that
                        // message's server id.
                        if (message != null) {
                            LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(
                                    new Intent("com.gartavo.data.DialogsHelper.Action.ReadDialog")
                                            .putExtra("com.gartavo.data.DialogsHelper.Arg.TopMostMessagesId", message.getServerId())
                            );
                        }
                        // dismiss only starts the slide-out animation, so the activity launch
                        // below runs at once and the fragment is removed later, when the animation
                        // ends.
                        InviteToChatFragment.this.dismiss();
                        startActivity(ChatActivity.getIntent(InviteToChatFragment.this.getActivity(), user, message));
                    }
                });

                ImageView photo = (ImageView) view.findViewById(R.id.photo);

                // Square size used to pick a suitable avatar link from the user's photo.
                int drawableSize = MetricsUtils.dpToPx((int) App.getContext().getResources().getDimension(R.dimen.invite_popup_photo_size));
                // Support accounts get a bundled avatar instead of a network load; a user without
                // an avatar gets no load, and the view keeps its layout default.
                if (App.getProfile().isSupportUser(user.getUserId())) {
                    photo.setImageResource(R.drawable.support_avatar);
                } else {
                    Photo userPhoto = user.getAvatar();
                    if (userPhoto != null) {
                        Glide.with(getActivity())
                                .load(userPhoto.getSuitableLink(drawableSize, drawableSize))
                                .bitmapTransform(
                                        new CropCircleTransformation(getActivity()))
                                .into(photo);
                    }
                }

                TextView age = (TextView) view.findViewById(R.id.age_text);

                final TextView name = (TextView) view.findViewById(R.id.name_text);
                name.setText(user.getName());

                age.setText(ProfileUtils.getAgeAppending(user));

                // Design version 1 uses a separate indicator view that is hidden when offline; any
                // other version draws an online or offline icon to the right of the age text.
                if (App.getAppConfig().getDatingDesignVersion() != 1) {
                    age.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, user.isOnline() ? R.drawable.ic_online_v2 : R.drawable.ic_offline, 0
                    );
                } else {
                    ImageView onilineIndicator = (ImageView) view.findViewById(R.id.online_status);
                    onilineIndicator.setVisibility(user.isOnline() ? View.VISIBLE : View.GONE);
                }


                // Starting from an empty string means a missing message and a message with empty
                // text both hide the message view.
                String msgText = "";
                if (message != null) {
                    msgText = message.getText();
                }

                TextView msgTextView = (TextView) view.findViewById(R.id.msg_text);
                if (!TextUtils.isEmpty(msgText)) {
                    msgTextView.setVisibility(View.VISIBLE);
                    msgTextView.setText(msgText);
                } else {
                    msgTextView.setVisibility(View.GONE);
                }

            } else {
                // With no sender there is nothing to show, so the popup slides out straight away.
                dismiss();
            }
        } else {
            dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the controller's queue is empty by the time the fragment resumes, the popup is
        // dismissed rather than left showing.
        if (App.getInviteController().isQueueEmpty()) {
            dismiss();
        }
    }

    /**
     * Called by the helper on CLOSE_POPUP; it records an auto-hidden event when a sender was
     * shown, then dismisses without the switchOff flag.
     */
    public void dismissOnTimeout() {
        if (mUser != null) {
            track(R.string.ce_auto_notification_dating_invite_hidden);
        }
        dismiss();
    }

    public void dismiss() {
        dismiss(false);
    }

    /**
     * Does nothing when the view does not exist, so no removal broadcast is sent in that case. The
     * removal broadcast is sent from onAnimationEnd so the fragment is not taken away while it is
     * still sliding out.
     */
    private void dismiss(final boolean switchOff) {
        final View view = getView();
        if (view != null) {
            Animation slideOut = AnimationUtils.loadAnimation(App.getContext(), R.anim.slide_out_to_top);
            slideOut.setAnimationListener(new EndAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(new Intent(InviteToChatFragmentHelper.ACTION_REMOVE_POPUP));
                    if (switchOff) {
                        LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(new Intent("com.gartavo.chat.InviteToChatController.Action.POPUP_CLOSED"));
                    }
                }
            });
            view.startAnimation(slideOut);
        }
    }

    /**
     * Sends the event with the sender's integer user id; it is skipped when mUser is null, for
     * example before onViewCreated has found an invite.
     */
    private void track(int ceId) {
        if (mUser != null) {
            Statistics.trackClientEvent(ceId, mUser.getIntegerUserId());
        }
    }
}
