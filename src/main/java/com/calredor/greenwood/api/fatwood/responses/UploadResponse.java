package com.calredor.greenwood.api.fatwood.responses;

/**
 * Reply of a file upload: the stored photo, plus the local placeholder it replaces.
 */
public class UploadResponse extends FatwoodApiResponse {

    private Photo photo;
    private transient Photo mFakePhoto;

    public Photo getPhoto() {
        return photo;
    }

    public Photo getFakePhoto() {
        return mFakePhoto;
    }

    public void setFakePhoto(Photo fakePhoto) {
        mFakePhoto = fakePhoto;
    }
}
