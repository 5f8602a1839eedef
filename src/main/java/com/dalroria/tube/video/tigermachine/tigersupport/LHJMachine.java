/*
 * Draws three equal square windows side by side; each shows the shared icon list at a fractional
 * offset, and one decelerating ValueAnimator per reel spins them. playSingle fixes all three
 * results before any motion, then animates each offset through four, five and six passes of the
 * list to its result. Reel i runs for 1500 + 500·i ms, so the reels stop from left to right. Each
 * end callback snaps its offset to its result and counts the stopped reel, and the third one calls
 * onFinish. offsets, results, stoppedReels and the animators are shared by playSingle, the draw
 * pass and the cleanup on detach.
 */
package com.dalroria.tube.video.tigermachine.tigersupport;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A slot machine of three reels over the same list of icons. playSingle spins all reels and stops
 * them one after another on the results, then reports the three icon indexes.
 */
public class LHJMachine extends View {
    private static final int REELS = 3;
    private static final long FIRST_STOP = 1500L;
    private static final long STOP_STEP = 500L;
    /**
     * Full passes of the list before the result on the first reel; each later reel adds one pass,
     * so it travels further while it runs longer.
     */
    private static final int ROUNDS = 4;

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect src = new Rect();
    private final RectF dst = new RectF();
    private final Random random = new Random();
    private final float[] offsets = new float[REELS];
    private final int[] results = new int[REELS];
    private final ValueAnimator[] animators = new ValueAnimator[REELS];
    /**
     * Empty until setData replaces it; while it is empty, spinning and drawing both do nothing.
     */
    private List<Bitmap> bitmaps = new CopyOnWriteArrayList<>();
    private SlotMachineListener slotMachineListener;
    /**
     * Counts the end callbacks of the current spin; it equals REELS when no spin is running.
     */
    private int stoppedReels;

    public interface SlotMachineListener {
        /**
         * Asked when a random spin would stop all reels on the same icon; false turns it into a
         * miss.
         */
        boolean acceptResult(int index);

        void onFinish(int num1, int num2, int num3);
    }

    public LHJMachine(Context context) {
        this(context, null);
    }

    public LHJMachine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LHJMachine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        framePaint.setColor(Color.parseColor("#FFF8E1"));
    }

    /**
     * The icons and the index each reel shows before the first spin.
     */
    public void setData(CopyOnWriteArrayList<Bitmap> bitmaps, int first, int second, int third) {
        this.bitmaps = bitmaps;
        // Offsets start on the shown index, so the first draw shows those icons with no shift.
        offsets[0] = results[0] = first;
        offsets[1] = results[1] = second;
        offsets[2] = results[2] = third;
        invalidate();
    }

    public void setSlotMachineListener(SlotMachineListener listener) {
        this.slotMachineListener = listener;
    }

    private boolean isRunning() {
        // While the first animator is null, no spin has started; after that, a spin is running
        // until all three reels have reported stopping.
        return stoppedReels < REELS && animators[0] != null;
    }

    /**
     * Spins the reels. A result of 0 or more stops every reel on that icon; -1 draws a random
     * result for each reel. Ignored while a spin is running or before setData.
     */
    public void playSingle(int result) {
        int count = bitmaps.size();
        if (count == 0 || isRunning()) {
            return;
        }
        if (result >= 0) {
            // A fixed result wraps into range and skips acceptResult: result 7 with 5 icons stops
            // every reel on icon 2.
            results[0] = results[1] = results[2] = result % count;
        } else {
            for (int i = 0; i < REELS; i++) {
                results[i] = random.nextInt(count);
            }
            boolean allSame = results[0] == results[1] && results[1] == results[2];
            // A random triple stands only if the listener accepts it, so with no listener it is
            // always broken; with a single icon no other index exists, so the triple stands.
            if (allSame && count > 1 && (slotMachineListener == null || !slotMachineListener.acceptResult(results[0]))) {
                // An extra step of 1 to count-1 moves the third reel to any other icon with equal
                // chance and never back to the same one: with 5 icons and results[2] = 3, a draw
                // of 2 gives (3 + 1 + 2) % 5 = 1.
                results[2] = (results[2] + 1 + random.nextInt(count - 1)) % count;
            }
        }
        // Reset before the animators start, so isRunning reports true during the spin and later
        // calls are refused.
        stoppedReels = 0;
        for (int i = 0; i < REELS; i++) {
            final int reel = i;
            // Starting below count leaves the picture unchanged, because the draw pass reads
            // offsets modulo count.
            float start = offsets[i] % count;
            // The end value is a multiple of count plus the result: reel 1 with 5 icons and result
            // 2 runs to (4 + 1) * 5 + 2 = 27, which lands on icon 2.
            ValueAnimator animator = ValueAnimator.ofFloat(start, (ROUNDS + i) * count + results[i]);
            animator.setDuration(FIRST_STOP + STOP_STEP * i);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(animation -> {
                offsets[reel] = (Float) animation.getAnimatedValue();
                invalidate();
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Snapping to the small result index sets the reel exactly on its icon and
                    // keeps the next spin's start below count.
                    offsets[reel] = results[reel];
                    onReelStopped();
                }
            });
            animators[i] = animator;
            animator.start();
        }
    }

    private void onReelStopped() {
        stoppedReels++;
        invalidate();
        // onFinish waits for the third stop, which comes from the longest-running reel.
        if (stoppedReels == REELS && slotMachineListener != null) {
            slotMachineListener.onFinish(results[0], results[1], results[2]);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = bitmaps.size();
        if (count == 0) {
            return;
        }
        float reelWidth = getWidth() / (float) REELS;
        // Each window is a square of the smaller of the reel width and the view height, centred in
        // its third of the view.
        float cell = Math.min(reelWidth, getHeight());
        float top = (getHeight() - cell) / 2f;
        for (int i = 0; i < REELS; i++) {
            float left = i * reelWidth + (reelWidth - cell) / 2f;
            canvas.save();
            // The clip keeps the two sliding icons inside their window.
            canvas.clipRect(left, top, left + cell, top + cell);
            canvas.drawRect(left, top, left + cell, top + cell, framePaint);
            // The icon at floor(offset) slides up as the offset grows and the next one follows it.
            float position = offsets[i] % count;
            int index = (int) position;
            // Offset 12.25 with 5 icons gives position 2.25, so icon 2 is shifted up a quarter of
            // the cell and icon 3 fills the bottom quarter.
            float shift = (position - index) * cell;
            drawIcon(canvas, bitmaps.get(index), left, top - shift, cell);
            drawIcon(canvas, bitmaps.get((index + 1) % count), left, top - shift + cell, cell);
            canvas.restore();
        }
    }

    private void drawIcon(Canvas canvas, Bitmap bitmap, float left, float top, float size) {
        // A null entry in the list leaves its cell showing only the frame colour.
        if (bitmap == null) {
            return;
        }
        src.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        dst.set(left, top, left + size, top + size);
        canvas.drawBitmap(bitmap, src, dst, bitmapPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        for (ValueAnimator animator : animators) {
            if (animator != null) {
                // Listeners are removed before cancel, so the end callbacks do not run and
                // onFinish is not called for a detached view.
                animator.removeAllListeners();
                animator.cancel();
            }
        }
        // A spin cut short is settled in place: each reel jumps to its result and the counter is
        // set to idle, so a later playSingle is not refused.
        if (isRunning()) {
            for (int i = 0; i < REELS; i++) {
                offsets[i] = results[i];
            }
            stoppedReels = REELS;
        }
        super.onDetachedFromWindow();
    }
}
