/*
 * Shows a full-screen new-user gift popup that cannot be cancelled by the back key or an outside
 * touch. Its artwork and analytics event depend on the stored country id: "US" gets one image set,
 * and every other value, including null, gets the other. onCreate inflates the binding, stretches
 * the window and then calls setupContent, which wires the claim button and starts its endless
 * pulse. A tap on the button records the click, calls the registered GiftClaimCallback and
 * dismisses. setCallback is expected before the dialog is shown, because onClaimClick invokes the
 * callback directly.
 */
package com.dalroria.tube.video.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.annotation.NonNull;

import com.bytedance.applog.tracker.Tracker;
import com.dalroria.tube.video.R;
import com.dalroria.tube.video.ui.base.BaseDialog;
import com.prirato.sdk.core.binding.DialogCountryGiftLayoutBinding;

public class CountryGiftDialog extends BaseDialog {

    private DialogCountryGiftLayoutBinding binding;
    private Context context;

    /**
     * Abstract, with an empty default onClaim, so callers override only what they need.
     */
    public abstract static class GiftClaimCallback {
        public void onClaim() {
        }
    }

    ;

    private GiftClaimCallback callback;
    private ScaleAnimation scaleAnimation;

    public CountryGiftDialog(@NonNull Context context) {
        super(context, R.style.dialogNoBg);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogCountryGiftLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // This logcat line uses the same tag and text for every country; the per-country analytics
        // event is chosen in setupContent.
        Log.d("PriraTo", "new_user_gift_brazil_show");
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT; // 全屏宽度
        params.height = WindowManager.LayoutParams.MATCH_PARENT; // 全屏高度
        getWindow().setAttributes(params);
        // Back-key and outside-touch cancellation are both off, so the dialog closes through
        // onClaimClick or an explicit dismiss call.
        this.setCancelable(false);
        setCanceledOnTouchOutside(false);
        setupContent();
    }

    private void setupContent() {
        String country = com.prirato.sdk.core.config.UserInfoStore.getCountryId();
        // TextUtils.equals tolerates null: a null country id does not equal "US" and falls into
        // the else branch.
        if (TextUtils.equals("US", country)) {
            com.prirato.sdk.core.analytics.AnalyticsManager.getInstance().trackEvent("new_user_gift_amazon_us_show");
            binding.bgIv.setImageResource(R.drawable.bg_amazon_new_gift);
            binding.btnIv.setImageResource(R.drawable.img_amazon_new_gift_bt);
        } else {
            com.prirato.sdk.core.analytics.AnalyticsManager.getInstance().trackEvent("new_user_gift_brazil_show");
            binding.bgIv.setImageResource(R.drawable.bg_brazil_new_gift);
            binding.btnIv.setImageResource(R.drawable.img_brazil_new_gift_bt);
        }
        if (binding.btnIv != null) {
            binding.btnIv.setOnClickListener(this::onClaimClick);
            startPulseAnimation(binding.btnIv);
        }
    }

    private void onClaimClick(View v) {
        Tracker.onClick(v);
        callback.onClaim();
        dismiss();
    }

    private void startPulseAnimation(View target) {
        // Scales the view from 100% to 105% around its center. With REVERSE and INFINITE, each 300
        // ms leg either grows or shrinks the view, so one full pulse takes 600 ms and never stops
        // on its own.
        scaleAnimation = new ScaleAnimation(
                1f, 1.05f,
                1f, 1.05f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setDuration(300);
        target.startAnimation(scaleAnimation);
    }

    public void setCallback(GiftClaimCallback callback) {
        this.callback = callback;
    }

    @Override
    public void showIfAlive(Activity activity) {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            show();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
