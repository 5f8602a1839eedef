/*
 * Shows a full-screen countdown dialog that displays the remaining time as "HH : MM : SS" and
 * closes itself when the time runs out. onCreate inflates the binding and stretches the window.
 * setupListeners then wires the close button, posts tickTask with no delay, and registers a
 * dismiss listener that removes tickTask. tickTask and formatRemaining share remainingMillis: each
 * run shows the current value, subtracts one second, and then either dismisses or reposts itself
 * one second later. However the dialog is dismissed, the listener stops the loop.
 */
package com.dalroria.tube.video.ui.cash;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.applog.tracker.Tracker;
import com.dalroria.tube.video.ui.base.BaseDialog;
import com.dalroria.tube.video.utils.ThreadUtils;
import com.prirato.sdk.core.binding.DialogCountdownLayoutBinding;

public class CountdownDialog extends BaseDialog {

    /**
     * Milliseconds left. Each tick lowers it by a fixed 1000 rather than by measured elapsed time,
     * so a delayed handler stretches the countdown.
     */
    private long remainingMillis;
    private DialogCountdownLayoutBinding binding;
    private final FragmentActivity activity;

    public CountdownDialog(FragmentActivity activity, long remainingMillis) {
        super(activity);
        this.activity = activity;
        this.remainingMillis = remainingMillis;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DialogCountdownLayoutBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());

        // The window is widened to full width and height after the content view is set.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        setupListeners();
    }

    private void onCloseClick(View view) {
        Tracker.onClick(view);
        dismiss();
    }

    private void setupListeners() {
        this.binding.ivClose.setOnClickListener(view -> onCloseClick(view));
        // A zero delay makes the starting value appear at once instead of after the first second.
        ThreadUtils.postDelayed(tickTask, 0);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Removing the pending tick keeps tickTask from updating the binding or calling
                // dismiss after the dialog has closed.
                ThreadUtils.removeCallbacks(tickTask);
            }
        });
    }

    // Updates the countdown text once per second and closes the dialog when time is up
    Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            // Returns without reposting, which ends the loop for good while the host activity is
            // finishing or destroyed.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            // The text is set before the decrement. Starting at 3000 it shows 00 : 00 : 03, 00 :
            // 00 : 02 and 00 : 00 : 01, then reaches 0 and dismisses, so zero is never displayed.
            binding.tvCountdown.setText(formatRemaining());
            remainingMillis -= 1000;
            if (remainingMillis <= 0) {
                dismiss();
            } else {
                ThreadUtils.postDelayed(tickTask, 1000);
            }
        }
    };

    private String formatRemaining() {
        // Each unit is taken from what the larger units leave over. For 3725000 ms: hours = 1,
        // then 125000 ms leave minutes = 2, then 5000 ms leave seconds = 5, giving "01 : 02 : 05".
        // Sub-second remainders are truncated.
        long hours = remainingMillis / (60 * 60 * 1000);
        long minutes = (remainingMillis - hours * 60 * 60 * 1000) / (60 * 1000);
        long seconds = (remainingMillis - hours * 60 * 60 * 1000 - minutes * 60 * 1000) / 1000;

        StringBuilder sb = new StringBuilder();
        // Each field gets a leading zero below 10. Hours of 100 or more print every digit.
        if (hours < 10) {
            sb.append("0");
        }
        sb.append(hours).append(" : ");

        if (minutes < 10) {
            sb.append("0");
        }
        sb.append(minutes).append(" : ");

        if (seconds < 10) {
            sb.append("0");
        }
        sb.append(seconds);

        return sb.toString();
    }
}
