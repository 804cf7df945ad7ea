package com.gartavo.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.gartavo.R;

/**
 * Shows only the video call states; where a chat would be offered instead it shows nothing.
 */
public class ImageViewVideoCallAvailabilityNoChat extends ImageViewVideoCallAvailability {

    public ImageViewVideoCallAvailabilityNoChat(Context context) {
        super(context);
    }

    public ImageViewVideoCallAvailabilityNoChat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewVideoCallAvailabilityNoChat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int currentAvailabilityIconResId() {
        int resId = super.currentAvailabilityIconResId();
        return resId == R.drawable.btn_start_chat ? -1 : resId;
    }
}
