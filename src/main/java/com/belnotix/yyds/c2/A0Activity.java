/*
 * Sets its content from one layout resource and copies each incoming touch event to Tracker before
 * the activity dispatches it as usual. Seven static methods share the same body, which writes one
 * line to standard output and touches no activity state.
 */
package com.belnotix.yyds.c2;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;

import com.bytedance.applog.tracker.Tracker;
import com.dalroria.tube.video.R;

public class A0Activity extends Activity {
    /**
     * The superclass must run first, as Android requires of activities. After that the layout is
     * inflated.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.yyds_com_belnotix_yyds_c2_activity_a0);
    }

    /**
     * The parameter is unused, so the output is the same for a null or empty array.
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
     * Whatever Tracker returns is dropped, so this override does not change which view receives
     * the touch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Tracker.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }
}
