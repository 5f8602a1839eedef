/*
 * Inflates a single layout when created and gives every touch event reaching the activity to
 * Tracker ahead of standard dispatch. Two static methods write a greeting to standard output.
 */
package com.belnotix.yyds.b1;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;

import com.bytedance.applog.tracker.Tracker;
import com.dalroria.tube.video.R;

public class B1Activity extends Activity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.yyds_com_belnotix_yyds_b1_activity_b1);
    }

    public static void sayHelloOne(String[] s) {
        System.out.println("Hello");
    }

    public static void sayHelloTwo(String[] s) {
        System.out.println("Hello");
    }

    /**
     * Tracker is called first, so it sees events that child views later consume. Delivery itself
     * is left to the superclass.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Tracker.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }
}
