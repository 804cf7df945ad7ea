/*
 * Loads profile photos into an ImageView through Glide, either plain or blurred. Both methods skip
 * the request when the URI is empty or the view is null, so the view keeps what it already showed.
 * Each load caches on disk with DiskCacheStrategy.ALL, skips the fade animation and shows
 * empty_profile_photo on failure.
 */
package com.gartavo.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import com.gartavo.App;
import com.gartavo.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class ImageUtils {

    public static void loadSimpleProfileImage(String uri, ImageView imageView) {
        if (!TextUtils.isEmpty(uri) && imageView != null) {
            Glide
                    .with(App.getContext())
                    .load(uri)
                    .dontAnimate()
                    .error(R.drawable.empty_profile_photo)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }
    }

    /**
     * Same request as loadSimpleProfileImage, plus a BlurTransformation applied to the bitmap
     * before display.
     */
    public static void loadBluredProfileImage(String uri, ImageView imageView) {
        if (!TextUtils.isEmpty(uri) && imageView != null) {
            Glide
                    .with(App.getContext())
                    .load(uri)
                    .dontAnimate()
                    .error(R.drawable.empty_profile_photo)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .bitmapTransform(new BlurTransformation(App.getContext(), 50, 1))
                    .into(imageView);
        }
    }
}
