/*
 * Uploads one file, local or remote, to a URL that the server supplies, and reports the outcome
 * through the Fatwood request machinery. exec first runs UploadGetUrlRequest for the upload type.
 * On success, upload opens an input stream for mFileUri, wraps it in a stream body that reports
 * progress, and posts it with the shared AsyncHttpClient. The response text is parsed as a
 * FatwoodApiResponse container and passed to processResponse, and onDataParsed attaches the Photo
 * given as fakePhoto to the parsed result. A missing URI, a failed URL request, a stream that
 * cannot be opened and an unparsable response each end in processError.
 */
package com.gartavo.api.fatwood.requests;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.text.TextUtils;

import com.gartavo.App;
import com.gartavo.R;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpPost;
import com.koushikdutta.async.http.AsyncHttpResponse;
import com.koushikdutta.async.http.body.StreamBody;
import com.calredor.greenwood.api.ApiError;
import com.calredor.greenwood.api.IApiListener;
import com.calredor.greenwood.api.fatwood.requests.FatwoodApiRequest;
import com.calredor.greenwood.api.fatwood.responses.FatwoodApiResponse;
import com.calredor.greenwood.api.fatwood.responses.Photo;
import com.calredor.greenwood.api.fatwood.responses.UploadResponse;
import com.calredor.greenwood.api.fatwood.responses.UploadUrlResponse;
import com.calredor.greenwood.utils.BackgroundThread;
import com.calredor.greenwood.utils.Debug;
import com.calredor.greenwood.utils.JsonUtils;
import com.calredor.greenwood.utils.upload.ProgressListener;
import com.calredor.greenwood.utils.upload.UploadStreamBody;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.List;

public class UploadRequest extends FatwoodApiRequest<UploadResponse> {

    /**
     * Source of the upload; its scheme decides in initInputStream whether the bytes come from the
     * network, a plain file or the content resolver.
     */
    private transient Uri mFileUri;

    /**
     * Used only to reach the content resolver in initInputStream, for URIs whose scheme is neither
     * an internet scheme nor file.
     */
    private transient Context mContext;

    private transient Photo mFakePhoto;

    /**
     * Byte count handed to StreamBody, set together with mInputStream by whichever branch of
     * initInputStream runs; a value of exactly 0 makes initInputStream throw.
     */
    private transient int mContentLength;

    /**
     * Opened inside the background upload and released by closeInputStream once the post completes
     * or fails.
     */
    private transient InputStream mInputStream;

    private transient String mUploadType;

    /**
     * Opens the file and records its size; a zero-length file leaves mContentLength at 0, which
     * initInputStream then rejects.
     */
    private void initFromFile(final File file) throws FileNotFoundException {
        mInputStream = new FileInputStream(file);
        mContentLength = (int) file.length();
    }

    public UploadRequest(String type, Uri fileUri, Context context, Photo fakePhoto) {
        super();
        this.mFileUri = fileUri;
        this.mContext = context;
        this.mFakePhoto = fakePhoto;
        this.mUploadType = type;
    }

    /**
     * Fills mInputStream and mContentLength by scheme: http, https and ftp go through
     * URLConnection, file goes through initFromFile, and anything else goes through the content
     * resolver. A null URI leaves the stream null, so it ends in the RuntimeException below, which
     * upload catches and turns into an error.
     */
    private void initInputStream(final Uri uri) throws IOException {
        if (uri == null) {
            mInputStream = null;
        } else if (isInternetUri(uri)) {
            URL url = new URL(uri.toString());
            URLConnection connection = url.openConnection();
            mInputStream = connection.getInputStream();
            // URLConnection reports -1 when the server sends no length, and that value also passes
            // the check below.
            mContentLength = connection.getContentLength();
        } else if (TextUtils.equals(uri.getScheme(), ContentResolver.SCHEME_FILE)) {
            initFromFile(new File(uri.getPath()));
        } else {
            AssetFileDescriptor afd = mContext.getContentResolver().openAssetFileDescriptor(uri, "r");
            mInputStream = afd.createInputStream();
            // getLength returns -1 when the provider reports no length, and -1 still passes the
            // zero check below.
            mContentLength = (int) afd.getLength();
        }
        if (mInputStream != null && mContentLength != 0) {
            Debug.log(String.format("UPLOAD: input stream inited for uri %s (length %d)", uri, mContentLength));
        } else {
            throw new RuntimeException("File upload input stream is empty");
        }
    }

    @Override
    public Class<UploadResponse> getResponseClass() {
        return UploadResponse.class;
    }

    /**
     * After the base handling, attaches the Photo passed to the constructor to the parsed
     * response.
     */
    @Override
    protected void onDataParsed(UploadResponse data) {
        super.onDataParsed(data);
        data.setFakePhoto(mFakePhoto);
    }

    /**
     * Closes and drops the stream and ignores close errors; nulling the field makes a second call
     * do nothing, whether it comes from the completion callback or from the exception path.
     */
    private void closeInputStream() {
        if (mInputStream != null) {
            try {
                mInputStream.close();
            } catch (IOException ignored) {
            }
            mInputStream = null;
        }
    }

    /**
     * Matches the scheme exactly and case-sensitively against http, https and ftp; a URI with no
     * scheme gives false.
     */
    private static boolean isInternetUri(final Uri uri) {
        List<String> internetSchemas = Arrays.asList(
                "http",
                "https",
                "ftp"
        );
        return internetSchemas.contains(uri.getScheme());
    }

    @Override
    public void exec() {
        // Without a URI the upload URL is never requested, and the listener gets error -3 at once.
        if (mFileUri != null) {
            // The upload target comes from a separate request keyed by the upload type; only its
            // success leads to upload, and its errors are forwarded unchanged.
            new UploadGetUrlRequest(mUploadType).setListener(new IApiListener<UploadUrlResponse>() {
                @Override
                public void onSuccess(UploadUrlResponse response) {
                    Debug.log("UPLOAD: upload url " + response.url);
                    upload(response.url);
                }

                @Override
                public void onError(ApiError error) {
                    processError(error);
                }

                @Override
                public void onEnd() {

                }
            }).exec();
        } else {
            processError(new ApiError(-3, "UPLOAD: upload url is null"));
        }
    }

    private void upload(final String url) {
        // The flag is set before any background work, so it is already true if opening the stream
        // fails later.
        App.setTempPhotoUploadStarted(true);
        new BackgroundThread() {
            @Override
            public void execute() {
                try {
                    // Because the stream is opened here and not in exec, any failure to open it,
                    // including the empty-stream RuntimeException, lands in the catch below.
                    initInputStream(mFileUri);
                    AsyncHttpPost post = new AsyncHttpPost(url);
                    post.setBody(
                            new UploadStreamBody(new StreamBody(mInputStream, mContentLength), new ProgressListener() {
                                @Override
                                public void onProgress(int completed, int total) {
                                    Debug.log("UPLOAD: progress " + completed + "/" + total);
                                }
                            }));

                    AsyncHttpClient.getDefaultInstance().executeString(post, new AsyncHttpClient.StringCallback() {
                        @Override
                        public void onCompleted(Exception e, AsyncHttpResponse response, String s) {
                            // The stream is closed first, before any parsing, on success and on
                            // failure alike.
                            closeInputStream();
                            Debug.log("UPLOAD: upload result " + s);
                            // The exception argument e is not examined; a null response string
                            // alone selects the -1 error.
                            if (s != null) {
                                try {
                                    FatwoodApiResponse.ResponseContainer resp = JsonUtils.fromJson(s, FatwoodApiResponse.ResponseContainer.class);
                                    // A container without an id gets a fixed one before
                                    // processResponse sees it.
                                    if (resp.id == null) {
                                        resp.id = "UploadRequest";
                                    }
                                    FatwoodApiResponse.processResponse(UploadRequest.this, resp);
                                } catch (Exception ex) {
                                    Debug.error(ex);
                                    processError(new ApiError(500, App.getContext().getString(R.string.photo_upload_error)));
                                }
                            } else {
                                processError(new ApiError(-1, "Upload error. Response is null"));
                            }
                        }
                    });
                } catch (Exception e) {
                    // Reached when opening the stream or building the post throws; the stream is
                    // closed in case it was already opened.
                    closeInputStream();
                    processError(new ApiError(-3, "UPLOAD: can't open input stream " + e));
                }
            }
        };
    }

    @Override
    public String getMethodName() {
        return "upload";
    }

}
