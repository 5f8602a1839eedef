/*
 * Fills the screen with a reward dialog that shows the amount passed in, offers two controls that
 * both dismiss it, and loads a native ad into its ad container. The activity is held through a
 * weak reference and checked before the ad request, so no ad loads once it is gone or finishing.
 */
package com.dalroria.tube.video.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bytedance.applog.tracker.Tracker;
import com.dalroria.tube.video.R;
import com.dalroria.tube.video.ad.AdCallback;
import com.dalroria.tube.video.ad.AdManager;
import com.dalroria.tube.video.ad.AdUnitIds;
import com.dalroria.tube.video.ui.base.BaseDialog;
import com.prirato.sdk.core.binding.AdjoeAwardDialogLayoutBinding;

import java.lang.ref.WeakReference;

public class AwardDialog extends BaseDialog {

    private WeakReference<Activity> activityRef;
    private AdjoeAwardDialogLayoutBinding binding;
    private int rewardAmount = 0;

    public AwardDialog(Activity activity, int amount) {
        super(activity);
        rewardAmount = amount;
        activityRef = new WeakReference<>(activity);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AdjoeAwardDialogLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The window attributes are changed after setContentView so the dialog window covers the
        // whole screen.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);

        setupViews();
    }

    private void setupViews() {
        // Concatenation turns the int into text, e.g. 120 becomes "120".
        binding.tvDiaValue.setText("" + rewardAmount);
        binding.tvBtn.setOnClickListener(this::onCloseClick);
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dismiss();
            }
        });

         // get() returns null once the activity has been collected, which skips the ad load.
         Activity activity = activityRef.get();
         if (activity != null && !activity.isFinishing()) {
            AdManager.INSTANCE.loadAndShowNative2(activity, binding.adContainer, AdUnitIds.getSecondaryNativeAdUnit(), R.layout.ad_fl_layout_for_award_dialog_alert_bottom,
                    new AdCallback() {
                        // Reports the hanging-dialog scene to AdManager for this ad request.
                        @Override
                        public AdManager.AdScence getAdScene() {
                            return AdManager.AdScence.DIALOG_HANG;
                        }
                    });
        }
    }

    private void onCloseClick(View v) {
        Tracker.onClick(v);
        this.dismiss();
    }
}
