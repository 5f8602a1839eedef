package com.dalroria.tube.video.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.animation.AnimatorSet;
import android.content.Context;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.dalroria.tube.video.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ViewAnimationsTest {

    @Test
    public void pulseRestartsTheSameSetAndStops() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Tube Video", context.getString(R.string.app_name));
        View view = new View(context);

        ViewAnimations.startPulse(view);
        AnimatorSet set = (AnimatorSet) view.getTag();
        assertTrue(set.isRunning());
        ViewAnimations.stopPulse(view);
        assertFalse(set.isRunning());
        ViewAnimations.startPulse(view);
        assertSame(set, view.getTag());
        assertTrue(set.isRunning());
    }
}
