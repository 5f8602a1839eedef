/*
 * Provides two independent looping effects on a View: a wobble that scales and rotates, and a
 * pulse that scales. The wobble animator is stored in the view's keyed tag under its own id, where
 * cancelAnimation looks for it. The pulse AnimatorSet is stored in the view's plain tag, where
 * startPulse reuses it and stopPulse cancels it. Because the pulse uses the plain tag, anything
 * else kept there is replaced, and a non-AnimatorSet tag is never treated as a pulse.
 */
package com.dalroria.tube.video.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.util.Property;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

public class ViewAnimations {

    private static final String TAG = ViewAnimations.class.getSimpleName();

    public static void playWobbleAnimation(View view, float startScale, float endScale, float rotation, long duration) {
        // Scale goes from 1 to startScale at the quarter point, holds endScale from half to three
        // quarters, and returns to 1. With a duration of 1000 ms, startScale is reached at 250 ms.
        PropertyValuesHolder scaleXH = PropertyValuesHolder.ofKeyframe(View.SCALE_X, Keyframe.ofFloat(0f, 1f), Keyframe.ofFloat(0.25f, startScale), Keyframe.ofFloat(0.5f, endScale), Keyframe.ofFloat(0.75f, endScale), Keyframe.ofFloat(1f, 1f));
        PropertyValuesHolder scaleYH = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, Keyframe.ofFloat(0f, 1f), Keyframe.ofFloat(0.25f, startScale), Keyframe.ofFloat(0.5f, endScale), Keyframe.ofFloat(0.75f, endScale), Keyframe.ofFloat(1f, 1f));
        Property<View, Float> rotationProperty = View.ROTATION;
        // Rotation swings between -rotation and rotation every tenth of the cycle and returns to 0
        // at the end, so each loop starts and ends upright.
        PropertyValuesHolder rotationH = PropertyValuesHolder.ofKeyframe(rotationProperty, Keyframe.ofFloat(0f, 0f), Keyframe.ofFloat(0.1f, -rotation), Keyframe.ofFloat(0.2f, rotation), Keyframe.ofFloat(0.3f, -rotation), Keyframe.ofFloat(0.4f, rotation), Keyframe.ofFloat(0.5f, -rotation), Keyframe.ofFloat(0.6f, rotation), Keyframe.ofFloat(0.7f, -rotation), Keyframe.ofFloat(0.8f, rotation), Keyframe.ofFloat(0.9f, -rotation), Keyframe.ofFloat(1f, 0f));
        // Cancels any previous wobble first, so repeated calls do not stack infinite animators on
        // the same view.
        cancelAnimation(view);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, scaleXH, scaleYH, rotationH);
        animator.setDuration(duration);
        // Loops until cancelled through cancelAnimation.
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.start();
        view.setTag(view.getId(), animator);
    }

    public static void cancelAnimation(View view) {
        Object tag = view.getTag(view.getId());
        if (tag instanceof Animator) {
            Animator animator = (Animator) tag;
            animator.cancel();
        }
    }

    public static void startPulse(View view) {
        Object tag = view.getTag();
        // An existing set is reused; it is restarted only when stopped and left alone while
        // running.
        if (tag instanceof AnimatorSet) {
            AnimatorSet animatorSet = (AnimatorSet) tag;
            if (!animatorSet.isRunning()) {
                animatorSet.start();
            }
            return;
        }
        AnimatorSet animSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.95f, 1.12f, 0.95f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.98f, 1.15f, 0.98f);
        // The value lists are already symmetric, so REVERSE only changes the direction of each
        // repeat.
        scaleX.setRepeatMode(ObjectAnimator.REVERSE);
        scaleY.setRepeatMode(ObjectAnimator.REVERSE);
        scaleX.setRepeatCount(ObjectAnimator.INFINITE);
        scaleY.setRepeatCount(ObjectAnimator.INFINITE);
        animSet.setInterpolator(new AccelerateInterpolator());
        // Duration and interpolator set on the AnimatorSet apply to both child animators, giving
        // 750 ms per cycle.
        animSet.setDuration(750);
        animSet.play(scaleX).with(scaleY);
        // Stored before starting, so a later stopPulse or startPulse finds this set.
        view.setTag(animSet);
        animSet.start();
    }

    public static void stopPulse(View view) {
        Object tag = view.getTag();

        if (tag instanceof AnimatorSet) {
            AnimatorSet animatorSet = (AnimatorSet) tag;
            // The set stays in the tag after cancelling, so the next startPulse restarts it rather
            // than building a new one.
            if (animatorSet.isRunning()) {
                animatorSet.cancel();
            }
        }
    }

}
