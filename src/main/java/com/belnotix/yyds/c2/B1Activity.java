/*
 * Shows one layout on creation and routes every touch to Tracker before the regular dispatch.
 * Three static methods print a fixed greeting.
 */
package com.belnotix.yyds.c2;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;

import com.bytedance.applog.tracker.Tracker;
import com.dalroria.tube.video.R;

public class B1Activity extends Activity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.yyds_com_belnotix_yyds_c2_activity_b1);
    }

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
     * Tracker runs before the superclass call, so it observes each event even if a view consumes
     * it. The returned flag comes only from the superclass.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Tracker.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }
}
