/*
 * Fills the screen with a non-cancellable dialog that records a show event, offers a close button
 * and a button that opens the Adjoe offerwall, and loads a native ad beneath. Both buttons dismiss
 * the dialog first. Only the offerwall button, when an activity was supplied, also records an
 * enter-click event tagged from=dialog before the offerwall opens.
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
import com.dalroria.tube.video.utils.AdjoeManager;
import com.prirato.sdk.core.binding.GuidedDialogBinding;

import java.util.HashMap;

public class PendantDialog extends BaseDialog {

    private Activity activity = null;
    private GuidedDialogBinding binding;

    public PendantDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = GuidedDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
        setupViews();
    }


    private void setupViews() {
        // Fires from setupViews, so a show event is recorded each time onCreate runs.
        com.prirato.sdk.core.analytics.AnalyticsManager.getInstance().trackEvent("adjoe_pendant_show");
        // Back press and outside taps are disabled, so only the two buttons can close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dismiss();
            }
        });

        binding.buttonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dismiss();
                // Without an activity the button only dismisses; no click event is recorded and no
                // offerwall opens.
                if (activity != null) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("from", "dialog");
                    com.prirato.sdk.core.analytics.AnalyticsManager.getInstance().trackEventWithProperties("adjoe_enter_click", map);
                    AdjoeManager.showOfferwall(getContext());
                }
            }
        });

        // A finishing activity gets no ad request, which avoids loading into a window that is
        // about to go away.
        if (activity != null && !activity.isFinishing()) {
            AdManager.INSTANCE.loadAndShowNative2(activity, binding.adContainer, AdUnitIds.getSecondaryNativeAdUnit(), R.layout.ad_fl_layout_for_award_dialog_alert_bottom,
                    new AdCallback() {
                        @Override
                        public AdManager.AdScence getAdScene() {
                            return AdManager.AdScence.DIALOG_HANG;
                        }
                    });
        }
    }
}
