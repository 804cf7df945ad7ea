package com.gartavo.configurations.features;

import com.gartavo.R;
import com.gartavo.api.fatwood.responses.MessagesList;

/**
 * Server-driven feature flags from the session. Every feature has a default, so a feature, or a
 * field of one, missing from the JSON keeps it.
 */
public class Features {

    private SecurityMarketing securityMarketing = new SecurityMarketing();
    private UserStatusFeature userStatus = new UserStatusFeature();
    private Feature trialCredits = new Feature();
    private Feature clearInvitesViewedInChat = new Feature();
    private NewTrials newTrials = new NewTrials();
    private LeftMenuDesign leftMenuDesign = new LeftMenuDesign();
    private Attachment attachment = new Attachment();
    private StartChatBanner startChatBanner = new StartChatBanner();

    public static Features createDefault() {
        return new Features();
    }

    public SecurityMarketing getSecurityMarketing() {
        return securityMarketing;
    }

    public UserStatusFeature getUserStatus() {
        return userStatus;
    }

    public Feature getTrialCredits() {
        return trialCredits;
    }

    public Feature getClearInvitesViewedInChat() {
        return clearInvitesViewedInChat;
    }

    public NewTrials getNewTrials() {
        return newTrials;
    }

    public LeftMenuDesign getLeftMenuDesign() {
        return leftMenuDesign;
    }

    public Attachment getAttachment() {
        return attachment;
    }

    public StartChatBanner getStartChatBanner() {
        return startChatBanner;
    }

    public static class Feature {
        private boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }
    }

    public static class NewTrials {
        /**
         * Show the "free trial chat" badge on dating cards.
         */
        private boolean cardsBadge;

        public boolean isCardsBadge() {
            return cardsBadge;
        }
    }

    public static class LeftMenuDesign {
        private int version = 1;

        public int getVersion() {
            return version;
        }
    }

    /**
     * Private photos and GIFs in chat. The owner pays the send price, the recipient the unlock
     * price, in credits.
     */
    public static class Attachment extends Feature {
        private int photoSendPrice;
        private int photoUnlockPrice;
        private int gifSendPrice;
        private int gifUnlockPrice;

        public int getAttachmentPrice(int contentType, boolean isOwner) {
            if (contentType == MessagesList.Attachments.ATTACHMENT_TYPE_GIF) {
                return isOwner ? gifSendPrice : gifUnlockPrice;
            }
            return isOwner ? photoSendPrice : photoUnlockPrice;
        }

        /**
         * A string resource id, the title of the send/unlock popup.
         */
        public int getUnlockPopupText(int contentType, boolean isOwner) {
            if (contentType == MessagesList.Attachments.ATTACHMENT_TYPE_GIF) {
                return isOwner ? R.string.send_gif_title : R.string.unlock_gif_title;
            }
            return isOwner ? R.string.send_photo_title : R.string.unlock_photo_title;
        }
    }

    public static class StartChatBanner {
        private String textHeader;
        private String textFooter;

        public String getTextHeader() {
            return textHeader;
        }

        public String getTextFooter() {
            return textFooter;
        }
    }
}
