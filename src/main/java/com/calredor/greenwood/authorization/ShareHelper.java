/*
 * Both share methods report through IShareResultListener, the second also taking an image URL. The
 * button getters describe the share button, and the lifecycle methods take the host Activity's
 * callbacks of the same names.
 */
package com.calredor.greenwood.authorization;

import android.content.Intent;
import android.os.Bundle;

/**
 * Sharing through one platform. The host activity forwards its lifecycle to it.
 */
public interface ShareHelper {

    void share(String caption, String text, String url, IShareResultListener listener);

    void share(String caption, String text, String url, String imgUrl, IShareResultListener listener);

    String getShareButtonText();

    int getShareButtonBackground();

    void onCreate(Bundle savedInstanceState);

    void onResume();

    void onPause();

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onDestroy();

    interface IShareResultListener {

        void onSuccess();

        void onError();
    }
}
