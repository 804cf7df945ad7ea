/*
 * Models a user profile response that can travel in a Parcel: writing stores the string from
 * toString(), and the Parcel constructor parses that string with JsonUtils.fromJson and copies
 * fields from the temporary Profile. Getters supply fallbacks for absent data, such as zero
 * balance, false flags, empty lists and default search parameters. Nested types hold the photo
 * list with its cached avatar, search filters, chat purchase settings, the unread counter and a
 * balance holder that saves itself to the user config. Profile changes are announced inside the
 * app through a local broadcast.
 */
package com.gartavo.api.fatwood.responses;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;

import com.gartavo.App;
import com.gartavo.api.fatwood.events.UserBalanceEvent;
import com.gartavo.api.fatwood.responses.v2.SubscribedInfo;
import com.gartavo.statistics.TrialCreditsHelper;
import com.gartavo.utils.ProfileUtils;
import com.google.gson.annotations.SerializedName;
import com.calredor.greenwood.api.fatwood.responses.FatwoodApiResponse;
import com.calredor.greenwood.api.fatwood.responses.Photo;
import com.calredor.greenwood.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class Profile extends FatwoodApiResponse implements Parcelable {

    /**
     * Local broadcast actions; sendProfileUpdatedBroadcast sends ACTION_UPDATED.
     */
    public static final String ACTION_LOADED = "com.calredor.PROFILE_LOAD_ACTION";
    public static final String ACTION_UPDATED = "com.calredor.PROFILE_UPDATE_ACTION";
    /**
     * Sex codes: isSexDefined accepts only MALE_SEX or FEMALE_SEX, and UNI_SEX is the fallback
     * search sex.
     */
    public static final int MALE_SEX = 1;
    public static final int FEMALE_SEX = 2;
    public static final int UNI_SEX = 0;
    /**
     * Returned by getMinSearchAge and getMaxSearchAge only when searchParams is null;
     * createDefaultSearchParams uses ages 0 and 0 instead.
     */
    public static final int DEFAULT_SEARCH_AGE_FROM = 18;
    public static final int DEFAULT_SEARCH_AGE_TO = 26;
    /**
     * Availability codes: only AVAILABLE makes isVideoCallsAvailable true, and both availability
     * fields start as UNAVAILABLE.
     */
    public static final int VIDEO_CALL_AVAILABILITY_AVAILABLE = 1;
    public static final int VIDEO_CALL_AVAILABILITY_TEMPORARY_UNAVAILABLE = 2;
    public static final int VIDEO_CALL_AVAILABILITY_UNAVAILABLE = 3;

    public static final Creator<Profile> CREATOR = new Creator<Profile>() {
        @Override
        public Profile createFromParcel(Parcel source) {
            return new Profile(source);
        }

        @Override
        public Profile[] newArray(int size) {
            return new Profile[size];
        }
    };
    private String userId;
    private String name;
    private String email;
    private String interests;
    private int age;
    /**
     * Boxed so that an absent value stays null; getBalance, getIsConfirmedEmail and
     * isGiftsAvailable map null to 0 or false.
     */
    private Integer balance;
    private Boolean isConfirmedEmail;
    private Boolean giftsAvailable;
    private SubscribedInfo subscribed;
    private int sex;
    private String tokenGCM;
    private String about;
    /**
     * When null, getLocation returns "" and getLocationId returns -1.
     */
    private CitiesList.City location;
    private ArrayList<String> languages;
    private long birthday;
    private int appRating;
    protected int videoCallAvailability = VIDEO_CALL_AVAILABILITY_UNAVAILABLE;
    protected int trialVideoCallAvailability = VIDEO_CALL_AVAILABILITY_UNAVAILABLE;

    @SerializedName("trialDialogsLeft")
    private int trialDialogsLeft;
    private int trialVideoCallsLeft;

    /**
     * Read from the JSON key "chatPurchase"; getChatPurchase creates an empty one when it is
     * absent.
     */
    @SerializedName("chatPurchase")
    private ChatPurchase mChatPurchase;

    private Photos photos = new Photos();

    private SearchParams searchParams = createDefaultSearchParams();

    /**
     * Built lazily by getTrialCreditsHelper; transient, so default Gson serialization skips it.
     */
    private transient TrialCreditsHelper mTrialCreditsHelper;

    private UnreadMessagesCounter unreadMessagesCounter;

    private String premiumSupportAgentUserId;

    /**
     * Set only by makeIsFromCache, and carried through the parcel round trip.
     */
    private boolean isFromCache = false;

    /**
     * Fields not assigned here, such as sex, tokenGCM, mChatPurchase, unreadMessagesCounter and
     * premiumSupportAgentUserId, keep their initial values after unparceling, so a new field
     * survives a parcel round trip only if it is copied here.
     */
    protected Profile(Parcel in) {
        Profile profile = JsonUtils.fromJson(in.readString(), Profile.class);
        userId = profile.userId;
        name = profile.name;
        email = profile.email;
        interests = profile.interests;
        age = profile.age;
        balance = profile.balance;
        about = profile.about;
        location = profile.location;
        languages = profile.languages;
        birthday = profile.birthday;
        searchParams = profile.searchParams;
        isConfirmedEmail = profile.isConfirmedEmail;
        giftsAvailable = profile.giftsAvailable;
        subscribed = profile.subscribed;
        appRating = profile.appRating;
        videoCallAvailability = profile.videoCallAvailability;
        trialVideoCallAvailability = profile.trialVideoCallAvailability;
        trialDialogsLeft = profile.trialDialogsLeft;
        trialVideoCallsLeft = profile.trialVideoCallsLeft;

        // Field initializers run before this body, so photos is the fresh empty container and the
        // parsed items are appended into it; a null parsed photos object leaves it empty.
        if (photos != null && profile.photos != null) {
            photos.count = profile.photos.count;
            photos.items.addAll(profile.photos.items);
        }
        isFromCache = profile.isFromCache;
    }

    protected Profile(String userId) {
        this.userId = userId;
    }

    public TrialCreditsHelper getTrialCreditsHelper() {
        if (mTrialCreditsHelper == null) {
            mTrialCreditsHelper = new TrialCreditsHelper();
        }
        return mTrialCreditsHelper;
    }

    /**
     * Ages 0 to 0, any sex, distance 0.
     */
    private static SearchParams createDefaultSearchParams() {
        return new SearchParams(0, 0, UNI_SEX, 0);
    }

    /**
     * The liked state lives in ProfileUtils, not in a field of this object.
     */
    public boolean isLocallyLiked() {
        return ProfileUtils.isProfileLocallyLiked(this);
    }

    public void setLocallyLiked(boolean locallyLiked) {
        if (locallyLiked) {
            ProfileUtils.addLocallyLikedProfile(this);
        } else {
            ProfileUtils.removeLocallyLikedProfile(this);
        }
    }

    /**
     * Never returns null: an absent purchase is replaced by a stored empty ChatPurchase.
     */
    public ChatPurchase getChatPurchase() {
        if (mChatPurchase == null) {
            mChatPurchase = new ChatPurchase();
        }
        return mChatPurchase;
    }

    public boolean isSubscribed() {
        return subscribed != null && subscribed.isSubscribed();
    }

    /**
     * Returns the live backing list, so changes made by callers alter this profile. The empty list
     * made for a null photos object is not stored.
     */
    public List<Photo> getPhotos() {
        return photos != null ? photos.getItems() : new ArrayList<Photo>();
    }

    /**
     * Keeps items whose isVideoEnabled equals withTrue. For example, [photo, video, photo] with
     * false gives the two photos, and with true gives the video.
     */
    public List<Photo> getMediaOnly(boolean withTrue) {
        ArrayList<Photo> mediaOnly = new ArrayList<>();
        if (photos != null) {
            for (Photo photo : getPhotos()) {
                if (photo.isVideoEnabled() == withTrue) {
                    mediaOnly.add(photo);
                }
            }
        }
        return mediaOnly;
    }

    public List<Photo> getPhotosOnly() {
        return getMediaOnly(false);
    }

    public List<Photo> getVideosOnly() {
        return getMediaOnly(true);
    }

    /**
     * Replaces the container, so count resets to 0 and the cached avatar is recomputed; a null
     * list makes addAll throw NullPointerException.
     */
    public void setPhotos(List<Photo> photos) {
        this.photos = new Photos();
        this.photos.items.addAll(photos);
    }

    public void setTrialVideoCallsLeft(int trialVideoCallsLeft) {
        this.trialVideoCallsLeft = trialVideoCallsLeft;
    }

    public int getTrialVideoCallsLeft() {
        return trialVideoCallsLeft;
    }

    /**
     * True only if at least one fake item was removed.
     */
    public boolean removeFakePhotos() {
        return photos != null && photos.removeFakePhotos();
    }

    /**
     * Null when there are no photos or no item is marked default.
     */
    public Photo getAvatar() {
        return photos == null ? null : photos.getDefault();
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public String getTokenGcm() {
        return tokenGCM;
    }

    public int getAge() {
        return age;
    }

    public int getAppRating() {
        return appRating;
    }

    /**
     * Negative ratings are ignored and the old value stays. A rating of 0 is stored and makes
     * isAppRated false.
     */
    public void setAppRating(int rating) {
        if (rating >= 0) {
            appRating = rating;
        }
    }

    public boolean isAppRated() {
        return getAppRating() > 0;
    }

    public int getTrialDialogsLeft() {
        return trialDialogsLeft;
    }

    public int getUnreadCounter() {
        if (unreadMessagesCounter != null) {
            return unreadMessagesCounter.getCount();
        } else {
            return 0;
        }
    }

    public int getBalance() {
        return balance != null ? balance : 0;
    }

    public boolean getIsConfirmedEmail() {
        return isConfirmedEmail != null ? isConfirmedEmail : false;
    }

    public boolean isGiftsAvailable() {
        return giftsAvailable != null ? giftsAvailable : false;
    }

    public boolean isVideoCallsAvailable() {
        return videoCallAvailability == VIDEO_CALL_AVAILABILITY_AVAILABLE;
    }

    public int getVideoCallAvailability() {
        return videoCallAvailability;
    }

    public int getTrialVideoCallAvailability() {
        return trialVideoCallAvailability;
    }

    public void setVideoCallAvailability(int videoCallAvailability) {
        this.videoCallAvailability = videoCallAvailability;
    }

    public void setTrialVideoCallAvailability(int trialVideoCallAvailability) {
        this.trialVideoCallAvailability = trialVideoCallAvailability;
    }

    public String getLocation() {
        return location == null ? "" : location.getName();
    }

    public long getLocationId() {
        return location == null ? -1 : location.getId();
    }

    public String getInterests() {
        return interests;
    }

    public String getPremiumSupportAgentUserId() {
        return premiumSupportAgentUserId;
    }

    /**
     * Throws NullPointerException for a null argument, and returns false whenever no support agent
     * id is set.
     */
    public boolean isSupportUser(String userId) {
        return userId.equals(premiumSupportAgentUserId);
    }

    /**
     * A null list yields a new empty list that is not stored, so adding to it doesn't change the
     * profile.
     */
    public ArrayList<String> getLanguages() {
        return languages == null ? new ArrayList<>() : languages;
    }

    public long getBirthday() {
        return birthday;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor requires this string to be JSON that JsonUtils.fromJson can read
        // back into a Profile.
        dest.writeString(this.toString());
    }

    public boolean isFromCache() {
        return isFromCache;
    }

    public void makeIsFromCache() {
        isFromCache = true;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Integer.parseInt throws NumberFormatException for a null or non-numeric userId.
     */
    public Integer getIntegerUserId() {
        return Integer.parseInt(userId);
    }

    public int getSex() {
        return sex;
    }

    public boolean isSexDefined() {
        int mySex = getSex();
        return mySex == MALE_SEX || mySex == FEMALE_SEX;
    }

    public int getSearchSex() {
        return searchParams != null ? searchParams.sex : UNI_SEX;
    }

    public Integer getMinSearchAge() {
        return searchParams != null ? searchParams.ageFrom : DEFAULT_SEARCH_AGE_FROM;
    }

    public Integer getMaxSearchAge() {
        return searchParams != null ? searchParams.ageTo : DEFAULT_SEARCH_AGE_TO;
    }

    public String getAbout() {
        return about;
    }

    public String getDebugString() {
        // For example, name "user", age 25 and userId "42" give "user.25.id42".
        return String.format("%s.%d.id%s", name, age, userId);
    }

    public SearchParams getSearchParams() {
        // The default made for null is not stored, so changes to it are lost.
        return searchParams == null ? createDefaultSearchParams() : searchParams;
    }

    /**
     * Static and based on App.getContext(). Only receivers registered with LocalBroadcastManager
     * in this process receive it.
     */
    public static void sendProfileUpdatedBroadcast() {
        Context context = App.getContext();
        Intent updateProfile = new Intent(Profile.ACTION_UPDATED);
        LocalBroadcastManager.getInstance(context).sendBroadcast(updateProfile);
    }

    public int getMediaItemsCount() {
        // Counts photos and videos together; getPhotosCount plus getVideosCount equals this.
        return getPhotos().size();
    }

    public int getPhotosCount() {
        int count = 0;
        for (Photo photo : getPhotos()) {
            if (!photo.isVideoEnabled()) {
                count++;
            }
        }
        return count;
    }

    public int getVideosCount() {
        int count = 0;
        for (Photo photo : getPhotos()) {
            if (photo.isVideoEnabled()) {
                count++;
            }
        }
        return count;
    }

    public boolean isVideoPresent() {
        for (Photo photo : getPhotos()) {
            if (photo.isVideoEnabled()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Balance value that update overwrites from the event and then persists by passing itself to
     * App.getUserConfig().setBalance.
     */
    public static class Balance {

        private int mBalance;

        public Balance(int balance) {
            mBalance = balance;
        }

        public void update(final UserBalanceEvent balanceEvent) {
            setFromEventAndSave(balanceEvent);
        }

        private void setFromEventAndSave(final UserBalanceEvent balanceEvent) {
            mBalance = balanceEvent.getBalance();
            App.getUserConfig().setBalance(this);
        }

        public int getBalance() {
            return mBalance;
        }

        @Override
        public String toString() {
            // Serialized with JsonUtils, so the string form holds the mBalance field.
            return JsonUtils.toJson(this);
        }
    }

    /**
     * Search filter; equals and hashCode both use all four fields, so equal objects hash alike.
     */
    public static class SearchParams implements Cloneable {

        public int distance;
        protected int sex;
        protected int ageFrom;
        protected int ageTo;

        public SearchParams(int ageFrom, int ageTo, int sex, int distance) {
            this.ageFrom = ageFrom;
            this.ageTo = ageTo;
            this.sex = sex;
            this.distance = distance;
        }

        public void set(int ageFrom, int ageTo, int sex, int distance) {
            this.ageFrom = ageFrom;
            this.ageTo = ageTo;
            this.sex = sex;
            this.distance = distance;
        }

        /**
         * super.clone() runs only for its Cloneable check, which passes, and its result is
         * discarded; a new object built by the constructor is returned.
         */
        @Override
        public SearchParams clone() throws CloneNotSupportedException {
            super.clone();
            return new SearchParams(ageFrom, ageTo, sex, distance);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o instanceof SearchParams) {
                SearchParams searchParams = (SearchParams) o;
                if (ageFrom != searchParams.ageFrom) {
                    return false;
                }
                if (ageTo != searchParams.ageTo) {
                    return false;
                }
                if (distance != searchParams.distance) {
                    return false;
                }
                return sex == searchParams.sex;

            }
            return false;
        }

        @Override
        public int hashCode() {
            // 31-multiplier hash in the order ageFrom, ageTo, sex, distance. For example, (18, 26,
            // 1, 0) gives ((18*31+26)*31+1)*31+0 = 561255.
            int result = ageFrom;
            result = 31 * result + ageTo;
            result = 31 * result + sex;
            result = 31 * result + distance;
            return result;
        }
    }

    /**
     * Inner class that mirrors the JSON photos object: an items list plus a count, with mDefault
     * caching the avatar.
     */
    private class Photos {

        private ArrayList<Photo> items;
        private int count;
        private transient Photo mDefault;

        public Photos() {
            items = new ArrayList<>();
        }

        private List<Photo> getItems() {
            return items;
        }

        /**
         * Scans every item and keeps the last one marked default. If none is found, mDefault stays
         * null and the scan repeats on each call.
         */
        private Photo getDefault() {
            if (mDefault == null) {
                for (Photo photo : items) {
                    if (photo != null && photo.isDefault()) {
                        mDefault = photo;
                    }
                }
            }
            return mDefault;
        }

        /**
         * Fake items are collected first and then removed in one removeAll, so the list isn't
         * changed while it is being iterated.
         */
        public boolean removeFakePhotos() {
            List<Photo> fakePhotos = new ArrayList<>();
            for (Photo item : items) {
                if (item.isFake()) {
                    fakePhotos.add(item);
                }
            }

            return items.removeAll(fakePhotos);
        }
    }

    public static class ChatPurchase {

        @SerializedName("productId")
        private Integer mProductId;

        private static final int DEFAULT_DESIGN_VERSION = 1;
        @SerializedName("designVersion")
        private int mDesignVersion = DEFAULT_DESIGN_VERSION;

        /**
         * Only versions 1 and 2 are accepted; any other stored value, such as 3, reads as 1.
         */
        public int getDesignVersion() {
            return isDesignVersionValid() ? mDesignVersion : DEFAULT_DESIGN_VERSION;
        }

        private boolean isDesignVersionValid() {
            return mDesignVersion == DEFAULT_DESIGN_VERSION || mDesignVersion == 2;
        }

        public Integer getProductId() {
            return mProductId;
        }

        /**
         * False when the JSON carried no productId.
         */
        public boolean isProductSpecified() {
            return getProductId() != null;
        }
    }

    /**
     * Holds the unread count parsed from JSON; getUnreadCounter reads it and returns 0 when the
     * object is absent.
     */
    private class UnreadMessagesCounter {

        private int count;

        public int getCount() {
            return count;
        }
    }
}
