/*
 * Sets its content from one layout resource on creation and sends every touch event to Tracker
 * before the activity's standard dispatch. Seven static methods have identical bodies that print
 * one line and leave all state untouched.
 */
package com.belnotix.yyds.e4;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;

import com.bytedance.applog.tracker.Tracker;
import com.dalroria.tube.video.R;

public class B1Activity extends Activity {
    /**
     * The superclass must run before the layout is inflated, as Android requires.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.yyds_com_belnotix_yyds_e4_activity_b1);
    }

    /**
     * The argument goes unread, so an empty, null or populated array prints the same output.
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
     * The value Tracker returns is dropped, so touch delivery behaves as it would without Tracker.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Tracker.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }
}
