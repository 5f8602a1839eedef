/*
 * Shows a full-screen dialog after a withdrawal, filled from constructor values: an amount line, a
 * progress bar with a "progress/max" label, and an icon. onCreate inflates the binding, stretches
 * the window and calls initViews, which binds the data and wires two buttons. Close only
 * dismisses. Return-to-home starts MainActivity and then dismisses. Both handlers report the click
 * to Tracker first.
 */
package com.dalroria.tube.video.ui.cash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.dalroria.tube.video.R;
import com.dalroria.tube.video.ui.MainActivity;
import com.dalroria.tube.video.ui.base.BaseDialog;
import com.prirato.sdk.core.binding.DialogWithdrawSuccess2LayoutBinding;
import com.safedk.android.utils.Logger;

public class WithdrawSuccessDialog2 extends BaseDialog {

    private String amount;
    private int progress;
    private int max;
    private int iconRes;
    private DialogWithdrawSuccess2LayoutBinding binding;

    public WithdrawSuccessDialog2(Context context, String amount, int progress, int max, int iconRes) {
        super(context);
        this.amount = amount;
        this.progress = progress;
        this.max = max;
        this.iconRes = iconRes;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DialogWithdrawSuccess2LayoutBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        initViews();
    }

    private void initViews() {
        this.binding.ivClose.setOnClickListener(view -> onCloseClick(view));
        // The amount string resource serves as a format pattern with the amount inserted, and the
        // result is parsed as HTML so any markup in the resource renders.
        this.binding.tvText.setText(Html.fromHtml(String.format(getContext().getString(R.string.amount), amount)));
        this.binding.progressBar.setMax(max);
        this.binding.progressBar.setProgress(progress);

        // These views are looked up with findViewById instead of the binding. Each id must exist
        // in the content view set in onCreate, or the lookup returns null and the next call
        // throws.
        TextView tv_progressbar = findViewById(R.id.tv_progressbar);
        // For progress 3 and max 10 the label reads "3/10".
        tv_progressbar.setText(progress + "/" + max);

        TextView tv_withdraw_btn = findViewById(R.id.tv_withdraw_btn);
        // Only the unselected state is set. No click listener is attached to this button here.
        tv_withdraw_btn.setSelected(false);

        TextView tv_return_to_home = findViewById(R.id.tv_return_to_home);
        tv_return_to_home.setOnClickListener(view -> onHomeClick(view));

        ImageView ivIcon = findViewById(R.id.ic);
        ivIcon.setImageResource(iconRes);
    }

    private void onCloseClick(View view){
        Tracker.onClick(view);
        dismiss();
    }

    private void onHomeClick(View view){
        Tracker.onClick(view);
        Intent intent = new Intent(getContext(), MainActivity.class);
        // The activity is started from the dialog's context before the dialog is dismissed.
        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(getContext(), intent);
        dismiss();
    }

    /**
     * Writes a fixed trace line to Logger, then starts the activity from the given context. A null
     * intent is skipped without error.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent != null) context.startActivity(intent);
    }
}
