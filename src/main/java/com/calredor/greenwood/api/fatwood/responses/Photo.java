/*
 * Photo model with a map from size keys to URLs. It picks the smallest stored size that covers a
 * requested width and height, and falls back to the "original" link. Two photos are equal when
 * they share the same original link, and hashCode uses the same link. Status is worked out lazily
 * from the default, moderation and fake flags unless it is set directly.
 */
package com.calredor.greenwood.api.fatwood.responses;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.calredor.greenwood.api.IApiResponse;
import com.calredor.greenwood.imageloader.IPhoto;
import com.calredor.greenwood.utils.Debug;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Photo implements IApiResponse, IPhoto {

    private static final String SIZE_CROPPED = "c";
    private static final String SIZE_RECTANGLE = "r";
    private static final String SIZE_ORIGINAL = "original";
    /**
     * Tolerance in pixels within which a requested width and height count as a square.
     */
    private static final int SIZE_ERROR = 8;//Погрешность сравнения размеров
    //photoSign - "r450x492", "c200x256", "original"
    private static Pattern pattern = Pattern.compile("(.)(\\d+)x(\\d+)");
    /**
     * getSuitableLink, getDefaultLink and equals read this without a null check; only hashCode
     * guards against null.
     */
    private HashMap<String, String> links;
    private String id;
    private boolean isFake = false;
    private boolean isDefault;
    private boolean isModerating;
    private String mCacheKey = null;
    private int mPreferredWidth;
    private int mPreferredHeight;
    @SerializedName("isVideo")
    private boolean mIsVideo;
    @SerializedName("video")
    private Video mVideo;
    @SerializedName("isLocked")
    private boolean mIsLocked;

    /**
     * Transient, so it is not serialized; getStatus fills it on first use.
     */
    private transient PHOTO_STATUS status;


    public Photo() {
    }

    public String getVideoLink() {
        return mVideo != null ? mVideo.getLink() : "";
    }

    /**
     * Any call marks the photo as video, but Video.setLink ignores an empty link.
     */
    public void setVideoLink(String link) {
        if (mVideo == null) {
            mVideo = new Video();
        }
        mIsVideo = true;
        mVideo.setLink(link);
    }

    public boolean isLocked() {
        return mIsLocked;
    }

    public boolean isVideoEnabled() {
        return mIsVideo;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isStillModerated() {
        return isModerating;
    }

    public boolean isFake() {
        return isFake;
    }

    @Override
    public String getSuitableLink(int width, int height) {
        // Example: with keys c200x256, r450x492 and original, a 200x200 request picks c200x256. A
        // 300x500 request returns "original", because 450 is less than 500.
        String suitableKey = pickUpSizeKey(width, height);
        return getSuitableLink(suitableKey);
    }


    private String pickUpSizeKey(int requiredWidth, int requiredHeight) {
        String suitableCroppedKey = SIZE_ORIGINAL;
        String suitableRectangleKey = SIZE_ORIGINAL;
        String suitableKey = "";
        String type = "";
        int croppedWidth = Integer.MAX_VALUE;
        int width = Integer.MAX_VALUE;
        int height = Integer.MAX_VALUE;
        int currentWidth = 0;
        int currentHeight = 0;

        for (String key : links.keySet()) {
            if (!key.equals(SIZE_ORIGINAL)) {
                Matcher matcher = pattern.matcher(key);
                //Exactly one time
                while (matcher.find()) {
                    type = matcher.group(1);
                    try {
                        currentHeight = Integer.parseInt(matcher.group(2));
                        currentWidth = Integer.parseInt(matcher.group(3));
                    } catch (NumberFormatException e) {
                        Debug.error(e.toString());
                    }
                }
                if (type.equals(SIZE_CROPPED)) {
                    // A cropped key only has to cover the required width; among those, the
                    // narrowest one wins.
                    if (currentWidth >= requiredWidth && currentWidth < croppedWidth) {
                        croppedWidth = currentWidth;
                        suitableCroppedKey = key;
                    }
                } else if (type.equals(SIZE_RECTANGLE)) {
                    // A rectangle key must cover both dimensions and be smaller than the current
                    // best in both.
                    if (currentWidth >= requiredWidth && currentHeight >= requiredHeight &&
                            currentWidth < width && currentHeight < height) {
                        width = currentWidth;
                        height = currentHeight;
                        suitableRectangleKey = key;
                    }
                }
            }
        }

        // For example, 100x105 is square (100 < 113 and 100 > 97), while 100x110 is not (100 is
        // not > 102).
        boolean isSquare = requiredWidth < requiredHeight + SIZE_ERROR &&
                requiredWidth > requiredHeight - SIZE_ERROR;
        if (isSquare && !suitableCroppedKey.equals(SIZE_ORIGINAL)) {
            suitableKey = suitableCroppedKey;
        } else {
            // Non-square requests, and square ones with no fitting cropped key, use the rectangle
            // choice, which may still be "original".
            suitableKey = suitableRectangleKey;
        }
        return suitableKey;
    }

    public String getSuitableLink(String key) {
        // An unknown key falls back to the original link.
        return links.containsKey(key) ? links.get(key) : getDefaultLink();
    }

    public String getDefaultLink() {
        return links.get(SIZE_ORIGINAL);
    }

    public String getCacheKey() {
        return mCacheKey;
    }

    public int getPreferredWidth() {
        return mPreferredWidth;
    }

    public int getPreferredHeight() {
        return mPreferredHeight;
    }

    public void setPreferredSize(int width, int height) {
        mPreferredWidth = width;
        mPreferredHeight = height;
    }

    public void setCacheKey(String cacheKey) {
        mCacheKey = cacheKey;
    }

    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        // Identity is checked first, then the original links are compared. TextUtils.equals treats
        // two nulls as equal.
        boolean result = super.equals(o);
        if (!result && o instanceof Photo) {
            result = TextUtils.equals(getDefaultLink(), ((Photo) o).getDefaultLink());
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Uses the same original link as equals, so equal photos get equal hashes.
        String link = links != null ? getDefaultLink() : null;
        return link != null ? link.hashCode() : 0;
    }

    /**
     * Holds only an "original" link set to the URI. isFake makes getStatus report UPLOADING, since
     * the other flags are false.
     */
    public static Photo createPhotoFromLocalStorageUri(Uri uri) {
        Photo photo = new Photo();
        photo.links = new HashMap<>(1);
        photo.links.put(SIZE_ORIGINAL, uri.toString());
        photo.isFake = true;
        return photo;
    }

    /**
     * The checks run in priority order: default, then moderation, then fake. The result is cached,
     * so later flag changes do not affect it unless setStatus is called.
     */
    public PHOTO_STATUS getStatus() {
        if (status == null) {
            if (isDefault()) {
                status = PHOTO_STATUS.AVATAR;
            } else if (isStillModerated()) {
                status = PHOTO_STATUS.STILL_MODERATED;
            } else if (isFake()) {
                status = PHOTO_STATUS.UPLOADING;
            } else {
                status = PHOTO_STATUS.USUAL;
            }
        }

        return status;
    }

    public void setStatus(PHOTO_STATUS status) {
        this.status = status;
    }

    public static class Video {

        @SerializedName("link")
        private String mLink;

        public String getLink() {
            // Returns "" instead of null when no link is stored.
            return TextUtils.isEmpty(mLink) ? "" : mLink;
        }

        public void setLink(String link) {
            if (!TextUtils.isEmpty(link)) {
                mLink = link;
            }
        }
    }

    public enum PHOTO_STATUS {
        UPLOADING,
        AVATAR,
        STILL_MODERATED,
        USUAL
    }
}
