/*
 * Lets a screen pick an image from the gallery or take one with the camera, then uploads the
 * chosen file. The host starts a pick through an IActivityForResultStarter and passes its
 * activity-result arguments to processActivityResult. That method maps the request code to a Uri
 * and hands it to uploadUri, which builds a local Photo for the caller and runs an UploadRequest.
 * The camera target Uri lives in a static field between the start call and the result call, so the
 * host must route its save and restore instance-state callbacks here to keep it across recreation.
 */
package com.gartavo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.gartavo.App;
import com.gartavo.api.fatwood.requests.UploadRequest;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.calredor.greenwood.api.IApiListener;
import com.calredor.greenwood.api.fatwood.responses.Photo;
import com.calredor.greenwood.api.fatwood.responses.UploadResponse;
import com.calredor.greenwood.utils.Debug;

import java.io.File;
import java.io.IOException;

public class UploadHelper {
    /**
     * Upload type values passed through uploadUri to UploadRequest as its type argument.
     */
    public final static String UPLOAD_TYPE_PHOTO = "photo";
    public final static String UPLOAD_TYPE_PRIVATE_PHOTO = "private_photo";
    public final static String UPLOAD_TYPE_PRIVATE_GIF = "private_gif";

    private static final String TAG = "UploadHelper_TAG";
    private static final String CAMERA_PHOTO_FILE_URI = "CAMERA_PHOTO_FILE_URI";
    /**
     * The two request codes differ so that getUri can tell which picker produced a result.
     */
    private static final int GALLERY_PICK_REQUEST_CODE = 1987;
    private static final int CAMERA_PICK_REQUEST_CODE = 1988;
    /**
     * Shared by startCameraActivityForResult and getUri; only one capture can be pending, and
     * starting another overwrites it.
     */
    private static Uri cameraUri;


    public interface IActivityForResultStarter {
        /**
         * Receives GALLERY_PICK_REQUEST_CODE or CAMERA_PICK_REQUEST_CODE as its second argument,
         * so the host's result callback can pass the same code back to processActivityResult.
         */
        void startActivityForResult(Intent intent, int resultCode);
    }

    public interface ILocalFileUriListener {
        void onFileUriObtained(Photo photo);
    }

    private static Intent getImageChooseIntent() {
        Intent chooseIntent = new Intent(Intent.ACTION_GET_CONTENT);
        chooseIntent.addCategory(Intent.CATEGORY_OPENABLE);
        chooseIntent.setType("image/*");
        return chooseIntent;
    }

    public static void startGalleryActivityForResult(IActivityForResultStarter resultStarter) {
        resultStarter.startActivityForResult(getImageChooseIntent(), GALLERY_PICK_REQUEST_CODE);
    }

    private static Intent getImageCameraIntent() {
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

    }

    public static boolean hasCameraApp() {
        return hasCameraApp(getImageCameraIntent());
    }

    private static boolean hasCameraApp(Intent pictureIntent) {
        // resolveActivity returns null when no installed activity handles the intent.
        return pictureIntent.resolveActivity(App.getContext().getPackageManager()) != null;
    }

    public static void startCameraActivityForResult(IActivityForResultStarter resultStarter) {
        Intent pictureIntent = getImageCameraIntent();
        // Without a camera app this falls back to the gallery picker; if file creation returns
        // null or throws, nothing is started and the caller gets no result.
        if (hasCameraApp(pictureIntent)) {
            try {
                File imageFile = createImageFile();
                if (imageFile != null) {
                    // The authority is the package name plus ".share" and must match a
                    // FileProvider declared by the app, so the camera app can write into this
                    // app's cache file.
                    cameraUri = FileProvider.getUriForFile(App.getContext(), App.getContext().getPackageName() + ".share", imageFile);
                    pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                    pictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    resultStarter.startActivityForResult(pictureIntent, CAMERA_PICK_REQUEST_CODE);
                }
            } catch (Exception ex) {
                Log.d(TAG, ex.toString());
            }

        } else {
            startGalleryActivityForResult(resultStarter);
        }
    }

    private static File createImageFile() throws IOException {
        // createTempFile inserts a random part between this prefix and ".jpg", so two calls in the
        // same millisecond still get distinct files.
        String fileName = "bloomy_" + System.currentTimeMillis() + "_";
        File storageDir = StorageUtils.getCacheDirectory(App.getContext(), true);
        File imageFile = File.createTempFile(fileName, ".jpg", storageDir);
        return imageFile;
    }

    /**
     * Загрузка файла изображения по указанному uri
     *
     * @param type тип загрузки, может быть UPLOAD_TYPE_PHOTO, UPLOAD_TYPE_PRIVATE_PHOTO, UPLOAD_TYPE_PRIVATE_GIF
     */
    public static void uploadUri(String type, Context context, Uri fileUri, IApiListener<UploadResponse> listener, ILocalFileUriListener fileUriListener) {
        Debug.log("UPLOAD: uri " + fileUri);
        // The Photo is built and reported before the request starts, so the listener can show the
        // local image while the upload runs.
        Photo photo = Photo.createPhotoFromLocalStorageUri(fileUri);
        if (fileUriListener != null) {
            fileUriListener.onFileUriObtained(photo);
        }
        new UploadRequest(type, fileUri, context, photo).setListener(listener).exec();
    }


    public static Uri processActivityResult(String type, int requestCode, int resultCode, Intent data, Context context, IApiListener<UploadResponse> listener, ILocalFileUriListener fileUriListener) {
        // Returns the uploaded Uri, or null for cancelled or unrelated results, in which case
        // nothing is uploaded.
        Uri fileUri = getUri(requestCode, resultCode, data);
        if (fileUri != null) {
            uploadUri(type, context, fileUri, listener, fileUriListener);
            return fileUri;
        }
        return null;

    }

    private static Uri getUri(int requestCode, int resultCode, Intent data) {
        Uri fileUri = null;
        // A gallery result needs the returned Intent's data, while a camera result ignores data
        // and uses the Uri passed as EXTRA_OUTPUT. Any other request code yields null, so a host
        // can forward every result here.
        if (requestCode == GALLERY_PICK_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            fileUri = data.getData();
        } else if (requestCode == CAMERA_PICK_REQUEST_CODE && resultCode == Activity.RESULT_OK && cameraUri != null) {
            fileUri = cameraUri;
        }
        return fileUri;
    }

    public static void onRestoreInstanceState(Bundle bundle) {
        // Yields null when nothing was saved; the bundle itself must be non-null.
        cameraUri = bundle.getParcelable(CAMERA_PHOTO_FILE_URI);

    }

    public static void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(CAMERA_PHOTO_FILE_URI, cameraUri);
    }
}
