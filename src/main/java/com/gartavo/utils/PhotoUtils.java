package com.gartavo.utils;

import com.calredor.greenwood.api.fatwood.responses.Photo;

public class PhotoUtils {

    /**
     * True for a video item whose link the server has not locked.
     */
    public static boolean isVideoUnLocked(Photo photo) {
        return photo != null && photo.isVideoEnabled() && !photo.isLocked();
    }
}
