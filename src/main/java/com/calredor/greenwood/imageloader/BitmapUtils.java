/*
 * Bitmap drawing helper; the result is always a new ARGB_8888 bitmap, and the source is only read.
 */
package com.calredor.greenwood.imageloader;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

public class BitmapUtils {

    /**
     * A width x height bitmap: the source, centre-cropped and shrunk by scale, cut by the circle of
     * the smaller side drawn around it (only the corners of the picture fall outside).
     */
    public static Bitmap getScaleAndRoundBitmapOut(Bitmap source, int width, int height, float scale) {
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        float w = width / scale;
        float h = height / scale;
        // The destination rectangle is centred in the output and shrunk by scale: width 100 and
        // scale 2 give w = 50, so x runs from 25 to 75; a scale below 1 makes it larger than the
        // output, and the excess is clipped.
        RectF dst = new RectF((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2);
        int srcW = source.getWidth();
        int srcH = source.getHeight();
        Rect src;
        // Aspect ratios are compared by cross-multiplying: a wider source is cropped in width, a
        // taller one in height. A 400x200 source into a 50x50 rectangle gives 20000 > 10000, cropW
        // = 200, columns 100 to 300.
        if (srcW * h > srcH * w) {
            int cropW = Math.round(srcH * w / h);
            src = new Rect((srcW - cropW) / 2, 0, (srcW + cropW) / 2, srcH);
        } else {
            int cropH = Math.round(srcW * h / w);
            src = new Rect(0, (srcH - cropH) / 2, srcW, (srcH + cropH) / 2);
        }
        canvas.drawBitmap(source, src, dst, paint);
        Path outside = new Path();
        outside.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        // Inverse fill covers everything outside the circle, and CLEAR makes those pixels
        // transparent, which relies on the alpha channel of ARGB_8888.
        outside.setFillType(Path.FillType.INVERSE_WINDING);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawPath(outside, paint);
        return result;
    }
}
