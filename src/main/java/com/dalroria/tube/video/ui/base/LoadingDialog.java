/*
 * Non-cancellable loading dialog that can dismiss itself after a timeout. When auto-dismiss is on,
 * onCreate builds a CountDownTimer once. onStart starts it and onStop cancels it, so each show
 * restarts the full timeout. When the timer ends, the dialog closes only if its activity is still
 * alive.
 */
package com.dalroria.tube.video.ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.dalroria.tube.video.R;

public class LoadingDialog extends Dialog {
    /**
     * Default timeout in milliseconds, used by the one-argument constructor: 6000 ms, or six
     * seconds.
     */
    private long timeoutMillis = 6000;
    private boolean autoDismiss = false;
    private Context activityContext;
    private CountDownTimer dismissTimer;

    public LoadingDialog(Context context, int style,boolean isSelleAd) {
        super(context, R.style.dialogNoBg);
        autoDismiss = isSelleAd;
        activityContext = context;
    }

    /**
     * Auto-dismiss is always on here. For example, an outTime of 3000 closes the dialog about
     * three seconds after it is shown.
     */
    public LoadingDialog(Context context,long outTime) {
        super(context, R.style.dialogNoBg);
        autoDismiss = true;
        timeoutMillis = outTime;
        // The context must be an Activity.
        activityContext = context;
    }

    public LoadingDialog(Context context) {
        // Turns auto-dismiss on, so the default six-second timeout applies.
        this(context, 0,true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progres_layout);
        // Back presses and outside taps cannot close the dialog. It closes only through dismiss or
        // the timer.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        if (autoDismiss) {
            /**
             * 设置自动消失的时间。
             */
            dismissTimer = new CountDownTimer(timeoutMillis,1000){
                @Override
                public void onTick(long l) {
                }
                @Override
                public void onFinish() {
                    if (activityContext!=null){
                        // The cast assumes the context is an Activity, as each constructor's
                        // caller must ensure.
                        Activity activity = (Activity) activityContext;
                        if (activity!=null && !activity.isDestroyed() && !activity.isFinishing()){
                            dismiss();
                        }
                    }
                }
            };
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (dismissTimer != null) {
            dismissTimer.start();
        }
    }

    @Override
    protected void onStop() {
        if (dismissTimer != null) {
            // Cancelled before super.onStop, so a dismissed dialog cannot fire a late dismiss.
            dismissTimer.cancel();
        }
        super.onStop();
    }
}
