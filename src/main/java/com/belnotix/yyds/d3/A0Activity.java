/*
 * Inflates a single layout on creation and forwards each touch event to Tracker before letting the
 * superclass dispatch it. Six static helpers ignore their argument and print the same line to
 * standard output.
 */
package com.belnotix.yyds.d3;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;

import com.bytedance.applog.tracker.Tracker;
import com.dalroria.tube.video.R;

public class A0Activity extends Activity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.yyds_com_belnotix_yyds_d3_activity_a0);
    }

    /**
     * The array is never dereferenced, so null is accepted without error.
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
     * Tracker's return value is discarded. The result is exactly what the superclass reports for
     * the event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Tracker.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }
}
