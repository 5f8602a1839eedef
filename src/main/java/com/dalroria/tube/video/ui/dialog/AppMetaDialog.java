/*
 * Shows a centered, non-cancellable dialog whose title has one phrase colored, with a close button
 * and a go button that opens a PriraToManager scene. showIfNeeded shows it only while the
 * has_appmeta_show_today flag is unset, and it sets the flag after a successful show. Each
 * creation also writes appmeta_can_show as false.
 */
package com.dalroria.tube.video.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.applog.tracker.Tracker;
import com.dalroria.tube.video.R;
import com.dalroria.tube.video.utils.PrefsUtil;
import com.prirato.sdk.core.binding.DialogAppMetaLayoutBinding;
import com.prirato.sdk.core.callback.PriraToManager;

public class AppMetaDialog extends Dialog {

    private Context context;
    private DialogAppMetaLayoutBinding binding;

    public AppMetaDialog(Context context) {
        super(context, R.style.dialogNoBg);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared on every creation, before the layout is inflated.
        PrefsUtil.savePrefBoolean("appmeta_can_show", false);
        binding = DialogAppMetaLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        setupViews();
    }

    private void setupViews() {
        findViewById(R.id.close).setOnClickListener(this::onCloseClick);
        findViewById(R.id.iv_go).setOnClickListener(this::onGoClick);

        // 设置颜色
        String colorText = getContext().getString(R.string.appmeta_dialog_title_colored);
        String all = getContext().getString(R.string.appmeta_dialog_title, colorText);
        // The formatted title has to contain the colored phrase, because indexOf would return -1
        // and setSpan rejects a negative start.
        int start = all.indexOf(colorText);
        SpannableString styledString = new SpannableString(all);
        // Example: for the title "Earn BIG coins" with phrase "BIG", start is 5 and the span
        // covers indexes 5 to 8. INCLUSIVE_EXCLUSIVE means text inserted at the start takes the
        // color and text inserted at the end does not.
        styledString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFCFF5C")), start, start + colorText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        binding.tvTitle.setText(styledString);
    }


    private void onCloseClick(View view) {
        Tracker.onClick(view);
        dismiss();
    }

    private void onGoClick(View view) {
        Tracker.onClick(view);
        // The cast requires the dialog to have been constructed with an Activity as its context.
        PriraToManager.openScene((Activity)context, "Dialog");
        dismiss();
    }

    public boolean showIfNeeded(Activity activity) {
        boolean result = false;
        // Showing a window on a finishing or destroyed activity would fail, so those cases return
        // false without touching the flag.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            if (!PrefsUtil.getSafeBoolean("has_appmeta_show_today", false)) {
                try {
                    show();
                    // The flag is set only after show returns, so a show that throws leaves it
                    // unset and a later call can try again.
                    PrefsUtil.putSafeBoolean("has_appmeta_show_today", true);
                    result = true;

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                Log.d("PriraTo", " 今天展示过了, 不再展示Lazada");
            }
        }
        return result;
    }
}
