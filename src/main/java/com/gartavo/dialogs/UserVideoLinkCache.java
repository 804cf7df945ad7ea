/*
 * Maps photo ids to video links for a user's photos that PhotoUtils reports as unlocked. Entries
 * stay until clear is called.
 */
package com.gartavo.dialogs;

import android.text.TextUtils;

import com.gartavo.api.fatwood.responses.User;
import com.gartavo.utils.PhotoUtils;
import com.calredor.greenwood.api.fatwood.responses.Photo;

import java.util.HashMap;

public class UserVideoLinkCache {

    private HashMap<String, String> mCache = new HashMap<>();

    public void addIfNeed(User user) {
        if (user != null) {
            // A null user adds nothing. If a photo id repeats, the later link overwrites the
            // earlier one.
            for (Photo photo : user.getPhotos()) {
                if (PhotoUtils.isVideoUnLocked(photo)) {
                    mCache.put(photo.getId(), photo.getVideoLink());
                }
            }
        }
    }

    public String getVideoByPhotoId(String photoId) {
        String videoLink = mCache.get(photoId);
        // Returns an empty string instead of null, both for unknown ids and for stored links that
        // are empty.
        return TextUtils.isEmpty(videoLink) ? "" : videoLink;
    }

    public void clear() {
        mCache.clear();
    }

}
