/*
 * Shows one fixed layout and hands each touch event to Tracker before the activity's normal touch
 * handling. Its static methods only print a line.
 */
package com.belnotix.yyds.b1;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;

import com.bytedance.applog.tracker.Tracker;
import com.dalroria.tube.video.R;

public class A0Activity extends Activity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.yyds_com_belnotix_yyds_b1_activity_a0);
    }

    /**
     * The array argument is never read, so any value, null included, prints the same line.
     */
    public static void sayHelloOne(String[] s) {
        System.out.println("Hello");
    }

    public static void sayHelloTwo(String[] s) {
        System.out.println("Hello");
    }

    public static void sayHelloThree(String[] s) {
        System.out.println("Hello");
    }

    /**
     * Tracker's own result is ignored. Only the superclass's return value reports whether the
     * touch was consumed.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Tracker.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }
}
