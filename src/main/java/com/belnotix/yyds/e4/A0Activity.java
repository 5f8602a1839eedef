/*
 * Shows one layout and reports each touch to Tracker before normal dispatch; a single static
 * method prints a line.
 */
package com.belnotix.yyds.e4;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;

import com.bytedance.applog.tracker.Tracker;
import com.dalroria.tube.video.R;

public class A0Activity extends Activity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.yyds_com_belnotix_yyds_e4_activity_a0);
    }

    public static void sayHelloOne(String[] s) {
        System.out.println("Hello");
    }

    /**
     * Tracker's result is ignored in favour of the superclass's.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Tracker.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }
}
