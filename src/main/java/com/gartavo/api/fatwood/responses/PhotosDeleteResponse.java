package com.gartavo.api.fatwood.responses;

import com.calredor.greenwood.api.fatwood.responses.FatwoodApiResponse;

import java.util.List;

/**
 * Ids of the photos the server actually deleted.
 */
public class PhotosDeleteResponse extends FatwoodApiResponse {

    private List<String> deleted;

    public boolean isPhotoDeleted(String photoId) {
        return deleted != null && deleted.contains(photoId);
    }
}
