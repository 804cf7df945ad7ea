package com.gartavo.utils;

import android.content.Intent;
import android.net.Uri;

/**
 * Reads the parts of an external (deep) link the app was started with.
 */
public class ExternalLinkExecutor {

    public static String getScheme(Intent intent) {
        Uri data = intent != null ? intent.getData() : null;
        return data != null ? data.getScheme() : null;
    }

    public static String getHost(Intent intent) {
        Uri data = intent != null ? intent.getData() : null;
        return data != null ? data.getHost() : null;
    }
}
