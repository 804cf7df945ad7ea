/*
 * Passes each non-null bitmap to BitmapUtils.getScaleAndRoundBitmapOut, using the source width as
 * both target sizes, and returns the result.
 */
package com.calredor.greenwood.imageloader.processor;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.process.BitmapProcessor;
import com.calredor.greenwood.imageloader.BitmapUtils;
import com.calredor.greenwood.utils.Debug;

/**
 * Обрезает из картинки квадрат (сторона которого равна длинне диаметра окружности, описанной вокруг изображения).
 */
public class CircumCircleProcessor implements BitmapProcessor {
    @Override
    public Bitmap process(Bitmap bitmap) {
        if (bitmap!=null){
            try {
                // On OutOfMemoryError the assignment never happens, so the original bitmap is
                // returned after logging.
                bitmap = BitmapUtils.getScaleAndRoundBitmapOut(
                        bitmap, bitmap.getWidth(), bitmap.getWidth(), 1.2F
                );
            } catch (OutOfMemoryError e) {
                Debug.error(e);
            }
        }

        return bitmap;
    }
}
