/*
 * Picks a photo link that suits this view's size and loads it with
 * ImageUtils.loadSimpleProfileImage; a null photo clears the image.
 */
package com.gartavo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.gartavo.utils.ImageUtils;
import com.calredor.greenwood.api.fatwood.responses.Photo;

/**
 * An ImageView that loads a server photo in the size closest to its own.
 */
public class ImageViewRemote extends ImageView {

    public ImageViewRemote(Context context) {
        super(context);
    }

    public ImageViewRemote(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewRemote(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPhoto(Photo photo) {
        if (photo == null) {
            setImageDrawable(null);
            return;
        }
        // Before layout the size is 0, so the layout params are used instead: 200 by 150 asks
        // getSuitableLink(200, 150), while MATCH_PARENT or WRAP_CONTENT are negative and lead to
        // the default link.
        int width = getWidth() > 0 ? getWidth() : getLayoutParams() != null ? getLayoutParams().width : 0;
        int height = getHeight() > 0 ? getHeight() : getLayoutParams() != null ? getLayoutParams().height : 0;
        String link = width > 0 && height > 0 ? photo.getSuitableLink(width, height) : photo.getDefaultLink();
        ImageUtils.loadSimpleProfileImage(link, this);
    }
}
