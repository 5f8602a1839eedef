/*
 * Glide transformation that crops an image to a centred circle and strokes a ring around it. The
 * output size comes from the source bitmap alone; outWidth and outHeight are ignored. equals,
 * hashCode and the disk cache key all come from one string built from the class name, the scaled
 * border width and the colour, so instances with the same settings share cache entries.
 */
package com.dalroria.tube.video.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class CircleBorderTransform extends BitmapTransformation {
    private Paint borderPaint;
    private float borderWidth;

    /**
     * The border width argument is multiplied by the system display density, so 2 becomes 6.0 on a
     * density-3 screen.
     */
    public CircleBorderTransform(Context context, int borderWidth, int borderColor) {
        super();
        // border size
        this.borderWidth = borderWidth * Resources.getSystem().getDisplayMetrics().density;
        // border paint
        borderPaint = new Paint();
        borderPaint.setDither(true);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(this.borderWidth);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return cropCircle(pool, toTransform);
    }

    private Bitmap cropCircle(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        // The side is the shorter edge minus half the border, truncated to int. For a 200x300
        // source with a 4 px border it is 198, and the crop starts at x (200-198)/2=1 and y
        // (300-198)/2=51.
        int size = (int) (Math.min(source.getWidth(), source.getHeight()) - (borderWidth / 2));
        Bitmap squared = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        // Takes a reused bitmap from Glide's pool when one is available, otherwise allocates a new
        // one.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader paints the cropped square. Filling a circle of radius size/2 with it keeps
        // only the round centre.
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        if (borderPaint != null) {
            // A stroke is centred on its path, so shrinking the radius by half the width keeps the
            // whole ring inside the bitmap.
            canvas.drawCircle(r, r, r - borderWidth / 2, borderPaint);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(cacheId().getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CircleBorderTransform && cacheId().equals(((CircleBorderTransform) o).cacheId());
    }

    @Override
    public int hashCode() {
        return cacheId().hashCode();
    }

    private String cacheId() {
        // Uses the scaled float width, so two instances match only when both the scaled width and
        // the colour are equal.
        return CircleBorderTransform.class.getName() + ":" + borderWidth + ":" + borderPaint.getColor();
    }
}
