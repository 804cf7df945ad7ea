/*
 * Builds a photos.delete API call from the ids of the given photos. An empty list is reported as
 * an error instead of being sent, and the response is parsed as PhotosDeleteResponse.
 */
package com.gartavo.api.fatwood.requests;

import com.gartavo.api.fatwood.responses.PhotosDeleteResponse;
import com.calredor.greenwood.api.ApiError;
import com.calredor.greenwood.api.fatwood.requests.FatwoodApiRequest;
import com.calredor.greenwood.api.fatwood.responses.Photo;

import java.util.ArrayList;
import java.util.List;

public class PhotosDeleteRequest extends FatwoodApiRequest<PhotosDeleteResponse> {

    private ArrayList<String> ids = new ArrayList<>();

    public PhotosDeleteRequest(List<Photo> photos) {
        // photos must be non-null; ids are collected in the list's own order, and duplicates are
        // kept.
        for (Photo photo : photos) {
            this.ids.add(photo.getId());
        }
    }

    @Override
    public Class<PhotosDeleteResponse> getResponseClass() {
        return PhotosDeleteResponse.class;
    }

    @Override
    public void exec() {
        // With no ids, no network call is made; processError receives an ApiError with code -3, so
        // listeners still get a failure callback.
        if (ids != null && ids.size() > 0) {
            super.exec();
        } else {
            processError(new ApiError(-3, "Photo ids list is empty"));
        }
    }

    @Override
    public String getMethodName() {
        return "photos.delete";
    }

}
