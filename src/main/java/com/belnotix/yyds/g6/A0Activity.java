/*
 * Sets its content view from one layout resource and passes each incoming touch to Tracker before
 * regular dispatch. Seven static methods share one body that prints a line and ignores its
 * argument.
 */
package com.belnotix.yyds.g6;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;

import com.bytedance.applog.tracker.Tracker;
import com.dalroria.tube.video.R;

public class A0Activity extends Activity {
    /**
     * The superclass must be initialised before the layout is inflated into the activity.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.yyds_com_belnotix_yyds_g6_activity_a0);
    }

    /**
     * The parameter is never dereferenced, so a null, empty or full array produces identical
     * output.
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


    public static void sayHelloSeven(String[] s) {
        System.out.println("Hello");
    }

    /**
     * Tracker runs first and its result is dropped, so whether the touch counts as handled rests
     * only on the superclass's return.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Tracker.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }
}
