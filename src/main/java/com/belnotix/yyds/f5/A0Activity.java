/*
 * Inflates a single layout and copies each touch event to Tracker ahead of regular dispatch. Two
 * static helpers write a fixed greeting.
 */
package com.belnotix.yyds.f5;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;

import com.bytedance.applog.tracker.Tracker;
import com.dalroria.tube.video.R;

public class A0Activity extends Activity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.yyds_com_belnotix_yyds_f5_activity_a0);
    }

    public static void sayHelloOne(String[] s) {
        System.out.println("Hello");
    }

    public static void sayHelloTwo(String[] s) {
        System.out.println("Hello");
    }

    /**
     * Because Tracker is called first, it receives events even when child views consume them. The
     * flag returned is the superclass's.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Tracker.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }
}
