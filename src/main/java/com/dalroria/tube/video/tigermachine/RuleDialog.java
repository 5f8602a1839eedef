/*
 * A Dialog that inflates its own view binding in onCreate, makes the window background
 * transparent, and dismisses itself when the close button is tapped. show(Activity) is the guarded
 * entry point, and it checks the activity passed to it.
 */
package com.dalroria.tube.video.tigermachine;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import com.prirato.sdk.core.binding.TigerMachineRuleDialogBinding;

/**
 * The slot machine's rules picture with a close button.
 */
public class RuleDialog extends Dialog {

    public RuleDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TigerMachineRuleDialogBinding binding = TigerMachineRuleDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // getWindow can return null, so the background is set only when a window exists.
        if (getWindow() != null) {
            // The transparent background removes the default dialog frame colour, so only what the
            // layout draws is visible.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        binding.ivClose.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Shows the dialog unless the activity is already going away.
     */
    public void show(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        show();
    }
}
