/*
 * Shows one layout when created and forwards every touch event to Tracker before the activity's
 * normal handling. Six static methods ignore their array and each write the same line to standard
 * output.
 */
package com.belnotix.yyds.f5;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;

import com.bytedance.applog.tracker.Tracker;
import com.dalroria.tube.video.R;

public class B1Activity extends Activity {
    /**
     * The super call precedes layout inflation, which the activity lifecycle requires.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.yyds_com_belnotix_yyds_f5_activity_b1);
    }

    /**
     * Since the parameter is never read, null does not cause an exception here.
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

    public static void sayHelloFour(String[] s) {
        System.out.println("Hello");
    }

    public static void sayHelloFive(String[] s) {
        System.out.println("Hello");
    }

    public static void sayHelloSix(String[] s) {
        System.out.println("Hello");
    }

    /**
     * Tracker's return value is not used. The superclass's decision is returned unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Tracker.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }
}
