/*
 * Keeps an off-screen ARGB bitmap the size of the view, filled with grey plus an optional
 * watermark, and draws only that bitmap, so the views beneath show through its transparent pixels.
 * Touch events build a path, and a CLEAR-mode stroke paints that path into the bitmap. When a
 * stroke ends, onStrokeEnd counts the fully transparent pixels and reports their share. Once the
 * share reaches maxPercent, it marks the view completed and clears the whole bitmap. Touches do
 * nothing until onSizeChanged has created the bitmap, and reset refills the bitmap and accepts
 * touches again.
 */
package com.dalroria.tube.video.scratch.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * A scratch layer over the content below it. Touch erases the layer along the finger's path;
 * after each stroke the erased share is reported, and at the max percent the whole layer clears
 * and the listener is told the card is complete.
 */
public class ScratchView extends View {
    /**
     * Opaque grey fill of the layer, written over every pixel by reset.
     */
    private static final int LAYER_COLOR = Color.parseColor("#C0C0C0");

    private final Paint eraserPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final Paint watermarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path erasePath = new Path();
    private Bitmap layer;
    private Canvas layerCanvas;
    private Drawable watermark;
    /**
     * Compared with >=, so with the default of 70 the card completes once at least 70% of the
     * pixels are erased.
     */
    private int maxPercent = 70;
    private int percent;
    /**
     * Once set, every touch is refused until reset clears it.
     */
    private boolean completed;
    /**
     * The previous touch point, used as the control point of the next curve segment.
     */
    private float lastX, lastY;
    private ScratchViewListener eraseStatusListener;

    public interface ScratchViewListener {
        void onEraseProgress(int percent);

        void onEraseComplete(View view);
    }

    public ScratchView(Context context) {
        this(context, null);
    }

    public ScratchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScratchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // CLEAR turns every stroked pixel of the layer transparent; the round cap and join give
        // the stroke a round brush shape.
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        eraserPaint.setStyle(Paint.Style.STROKE);
        eraserPaint.setStrokeCap(Paint.Cap.ROUND);
        eraserPaint.setStrokeJoin(Paint.Join.ROUND);
        eraserPaint.setStrokeWidth(60f);
    }

    public void setEraseStatusListener(ScratchViewListener listener) {
        this.eraseStatusListener = listener;
    }

    /**
     * The drawable is tiled over the layer.
     */
    public void setWatermark(int resId) {
        watermark = ContextCompat.getDrawable(getContext(), resId);
        // The old shader is dropped first, so a non-bitmap drawable is not hidden behind the tiles
        // of an earlier bitmap.
        watermarkPaint.setShader(null);
        if (watermark instanceof BitmapDrawable) {
            watermarkPaint.setShader(new BitmapShader(((BitmapDrawable) watermark).getBitmap(), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        }
        // Repaints now if the layer exists; otherwise the reset in onSizeChanged paints the
        // watermark later.
        reset();
    }

    public void setEraserSize(float size) {
        eraserPaint.setStrokeWidth(size);
    }

    public void setMaxPercent(int max) {
        this.maxPercent = max;
    }

    /**
     * Covers the content again.
     */
    public void reset() {
        percent = 0;
        completed = false;
        if (layerCanvas != null) {
            // SRC mode replaces every pixel with opaque grey, including pixels that were erased.
            layerCanvas.drawColor(LAYER_COLOR, PorterDuff.Mode.SRC);
            // A bitmap watermark tiles from the top-left corner, while any other drawable is
            // stretched once over the whole layer.
            if (watermarkPaint.getShader() != null) {
                layerCanvas.drawPaint(watermarkPaint);
            } else if (watermark != null) {
                watermark.setBounds(0, 0, layer.getWidth(), layer.getHeight());
                watermark.draw(layerCanvas);
            }
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bitmap.createBitmap rejects a zero or negative size, so the layer waits for a real one.
        if (w <= 0 || h <= 0) {
            return;
        }
        // A size change replaces the layer, so any scratching done so far is lost and the card is
        // covered again.
        layer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        layerCanvas = new Canvas(layer);
        reset();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (layer != null) {
            canvas.drawBitmap(layer, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false for ACTION_DOWN also means the view gets none of that gesture's later
        // events.
        if (layerCanvas == null || completed) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                erasePath.reset();
                erasePath.moveTo(x, y);
                // A tap alone erases a dot.
                erasePath.lineTo(x + 0.1f, y + 0.1f);
                break;
            case MotionEvent.ACTION_MOVE:
                // Each move curves the path through the previous point to the midpoint of the
                // previous and new points, which smooths the line; for example, last (0,0) and new
                // (10,20) give control (0,0) and end (5,10).
                erasePath.quadTo(lastX, lastY, (x + lastX) / 2f, (y + lastY) / 2f);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ending at the lift point covers the last half-segment that the midpoint
                // smoothing left out.
                erasePath.lineTo(x, y);
                layerCanvas.drawPath(erasePath, eraserPaint);
                erasePath.reset();
                invalidate();
                onStrokeEnd();
                return true;
            default:
                return true;
        }
        lastX = x;
        lastY = y;
        // The whole path so far is drawn again on each move; clearing pixels that are already
        // clear changes nothing, so only the new segment shows.
        layerCanvas.drawPath(erasePath, eraserPaint);
        invalidate();
        return true;
    }

    private void onStrokeEnd() {
        // The percentage is measured only when a stroke ends, because measuring scans every pixel.
        percent = erasedPercent();
        if (eraseStatusListener != null) {
            eraseStatusListener.onEraseProgress(percent);
        }
        if (percent >= maxPercent) {
            completed = true;
            // Clears the whole layer, not only the strokes, so the full content shows.
            layerCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            invalidate();
            if (eraseStatusListener != null) {
                eraseStatusListener.onEraseComplete(this);
            }
        }
    }

    /**
     * Share of the layer's pixels that are fully transparent, 0 to 100.
     */
    private int erasedPercent() {
        int w = layer.getWidth();
        int h = layer.getHeight();
        // One int per pixel: a 1080 × 600 layer allocates 648,000 ints, about 2.6 MB, for every
        // stroke.
        int[] pixels = new int[w * h];
        layer.getPixels(pixels, 0, w, 0, 0, w, h);
        int erased = 0;
        for (int pixel : pixels) {
            // Only alpha 0 counts, so antialiased stroke edges with partial alpha still count as
            // covered.
            if (Color.alpha(pixel) == 0) {
                erased++;
            }
        }
        // Multiplying in long before dividing avoids int overflow, and the result truncates:
        // 453,600 clear pixels out of 648,000 give 70.
        return (int) (erased * 100L / pixels.length);
    }
}
