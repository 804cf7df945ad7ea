/*
 * Lazily created singleton that initialises the library's global ImageLoader once, with memory and
 * disk caching as the default display options; getImageLoader returns that global instance.
 */
package com.calredor.greenwood.imageloader;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Universal Image Loader set up once for the application, with memory and disk caches.
 */
public class DefaultImageLoader {

    private static DefaultImageLoader sInstance;

    private DefaultImageLoader(Context context) {
        // If the library was already initialised elsewhere, that configuration is kept and nothing
        // is set here.
        if (!ImageLoader.getInstance().isInited()) {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
            ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context)
                    .defaultDisplayImageOptions(options)
                    .build());
        }
    }

    /**
     * Synchronized so concurrent first calls build only one instance; contexts passed on later
     * calls are ignored.
     */
    public static synchronized DefaultImageLoader getInstance(Context context) {
        if (sInstance == null) {
            // The application context is passed so the configuration does not hold on to an
            // Activity.
            sInstance = new DefaultImageLoader(context.getApplicationContext());
        }
        return sInstance;
    }

    public ImageLoader getImageLoader() {
        return ImageLoader.getInstance();
    }
}
