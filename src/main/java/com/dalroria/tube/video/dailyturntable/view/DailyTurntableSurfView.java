/*
 * Draws an eight-slot prize wheel as a child WheelView, with a red circular button centred over
 * it, and turns the wheel by animating that child's view rotation. A tap on the button only
 * forwards to the listener's onGoClick, so the caller picks the slot and calls startRotate. The
 * turn reports every frame through onRotateUpdate and, when the animation ends, the slot and its
 * label through onRotateEnd. The rotation animator is the only state the turn keeps: startRotate
 * will not replace a running one, and detaching the view drops its listeners and cancels it.
 */
package com.dalroria.tube.video.dailyturntable.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Lucky wheel of eight slots with a centre button. startRotate turns the wheel a few rounds and
 * stops it with the given slot under the pointer at the top.
 */
public class DailyTurntableSurfView extends FrameLayout {
    private static final int SLOT_COUNT = 8;
    /**
     * Full turns added on top of the stop angle, so every turn spins at least five rounds from
     * wherever the wheel stands.
     */
    private static final int ROUNDS = 5;
    private static final long DURATION = 4000L;
    /**
     * Slots alternate between these two colours, so with eight slots the even slots get the first
     * colour and the odd slots the second.
     */
    private static final int[] SLOT_COLORS = {Color.parseColor("#FFD54F"), Color.parseColor("#FF8A65")};

    public final ImageView mStart;
    private final WheelView wheel;
    private DailyTurntableRotateListener listener;
    private ValueAnimator rotateAnimator;

    public DailyTurntableSurfView(Context context) {
        this(context, null);
    }

    public DailyTurntableSurfView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DailyTurntableSurfView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        wheel = new WheelView(context);
        addView(wheel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // 72 dp converted to pixels for the button's width and height; at density 2.0 that is 144
        // px.
        int size = (int) (72 * getResources().getDisplayMetrics().density);
        GradientDrawable go = new GradientDrawable();
        go.setShape(GradientDrawable.OVAL);
        go.setColor(Color.parseColor("#E53935"));
        mStart = new ImageView(context);
        mStart.setImageDrawable(go);
        mStart.setOnClickListener(this::onStartClick);
        addView(mStart, new LayoutParams(size, size, Gravity.CENTER));
    }

    private void onStartClick(View view) {
        if (listener != null) {
            listener.onGoClick(mStart);
        }
    }

    public void setDailyTurntableRotateListener(DailyTurntableRotateListener listener) {
        this.listener = listener;
    }

    /**
     * Slot i spans [i * 45, (i + 1) * 45) degrees clockwise from the top; the wheel stops with the
     * middle of that slot at the top. A call while a turn is running is ignored.
     */
    public void startRotate(int index) {
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            return;
        }
        // Folds any int, negatives included, into 0..7: index -1 gives ((-1 % 8) + 8) % 8 = 7, and
        // index 10 gives 2.
        final int slot = ((index % SLOT_COUNT) + SLOT_COUNT) % SLOT_COUNT;
        float sweep = 360f / SLOT_COUNT;
        // The current angle is reduced below 360 so the rotation value does not keep growing
        // across turns; the end angle is at least 1822.5, so the wheel still always turns forward.
        float start = wheel.getRotation() % 360f;
        // A clockwise rotation by θ moves a slot centre at angle a to a + θ, so it reaches the top
        // when θ = 360 - a. For slot 2, a = 2 * 45 + 22.5 = 112.5, and end = 1800 + 247.5 = 2047.5
        // degrees.
        float end = ROUNDS * 360f + (360f - (slot * sweep + sweep / 2f));
        rotateAnimator = ValueAnimator.ofFloat(start, end);
        rotateAnimator.setDuration(DURATION);
        rotateAnimator.setInterpolator(new DecelerateInterpolator());
        rotateAnimator.addUpdateListener(animation -> {
            // Only the wheel child rotates, so the centre button stays upright.
            wheel.setRotation((Float) animation.getAnimatedValue());
            if (listener != null) {
                listener.onRotateUpdate(animation);
            }
        });
        rotateAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onRotateEnd(slot, wheel.label(slot));
                }
            }
        });
        rotateAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Listeners are removed before cancel, which ends the animator, so onRotateEnd is not
        // delivered for a view that has left the window.
        if (rotateAnimator != null) {
            rotateAnimator.removeAllListeners();
            rotateAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * The wheel face: alternating coloured slots, each labelled with its number.
     */
    private static class WheelView extends View {
        private final Paint slotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF oval = new RectF();

        WheelView(Context context) {
            super(context);
            textPaint.setColor(Color.parseColor("#5D4037"));
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(18 * context.getResources().getDisplayMetrics().scaledDensity);
        }

        String label(int slot) {
            return String.valueOf(slot + 1);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The face is a circle with the diameter of the smaller side, centred, so a non-square
            // view leaves margins on its longer side.
            float radius = Math.min(getWidth(), getHeight()) / 2f;
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
            float sweep = 360f / SLOT_COUNT;
            for (int i = 0; i < SLOT_COUNT; i++) {
                slotPaint.setColor(SLOT_COLORS[i % SLOT_COLORS.length]);
                // Canvas angles start at 3 o'clock; -90 puts slot 0 at the top.
                float startAngle = -90f + i * sweep;
                canvas.drawArc(oval, startAngle, sweep, true, slotPaint);
                double mid = Math.toRadians(startAngle + sweep / 2f);
                // Labels sit at 70% of the radius along each slot's middle angle and are centred
                // horizontally by the CENTER alignment; the y value is the text baseline.
                canvas.drawText(label(i), cx + (float) (Math.cos(mid) * radius * 0.7),
                        cy + (float) (Math.sin(mid) * radius * 0.7), textPaint);
            }
        }
    }
}
