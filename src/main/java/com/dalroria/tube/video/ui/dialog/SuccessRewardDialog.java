/*
 * Configurable reward popup: callers chain setters for the amount, texts, images, ad ids and
 * listeners, then call showSafely, which stores the activity, runs bindViews and then shows the
 * dialog. bindViews preloads an interstitial and, when an ad id is given, a reward video. It then
 * fills the views, starts an endless rotation on binding.lightIv and wires throttled clicks on
 * "get more" and cancel. "Get more" with both an adId and a RewardCallback plays a reward video
 * whose skip and reward outcomes go to the callback; otherwise it may show an interstitial and
 * then closes. Cancel closes, may show an interstitial, and notifies the CancelListener. dismiss
 * also stops the rotation.
 */
package com.dalroria.tube.video.ui.dialog;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.bytedance.applog.tracker.Tracker;
import com.dalroria.tube.video.R;
import com.dalroria.tube.video.ad.AdCallback;
import com.dalroria.tube.video.ad.AdManager;
import com.dalroria.tube.video.ad.AdUnitIds;
import com.dalroria.tube.video.utils.ClickThrottleUtils;
import com.dalroria.tube.video.utils.NewTaskHelper;
import com.dalroria.tube.video.utils.ToastHelper;
import com.prirato.sdk.core.binding.DialogCommonRewardLayoutBinding;
import com.dalroria.tube.video.ui.base.AppInitializer;

import java.util.HashMap;
import java.util.Locale;

public class SuccessRewardDialog extends Dialog {

    private final DialogCommonRewardLayoutBinding binding;

    private String title;
    /**
     * Source tag sent as "from" in each analytics event here and mapped to an ad scene in
     * showRewardAd; it stays "NU-KNOW" when setFrom is not called.
     */
    private String from = "NU-KNOW";
    /**
     * 0 means unset: an iconResId of 0 leaves iconIv as inflated, and an imageResId of 0 makes
     * bindViews use dialog_coin_ic.
     */
    private int iconResId;
    private int imageResId;

    private int amount;

    private String rewardText;

    private String cancelText;
    private RewardCallback callback;
    /**
     * Reward video ad id. When it is empty or null, moreTv becomes visible at once and "get more"
     * takes the interstitial-and-dismiss branch.
     */
    private String adId;
    /**
     * Passed as the ad-unit argument to loadAndShowNative2 for the bottom native ad.
     */
    private String adScene;
    /**
     * A rate above 1 replaces rewardText with the formatted get_x_reward string; e.g. rate 3 is
     * formatted in with "3".
     */
    private int rate;

    /**
     * Set by showSafely and used for the bottom native ad; ownerActivity, fixed in the
     * constructor, serves the strings and the other ad calls.
     */
    private Activity activity;
    private ObjectAnimator rotateAnimator;
    private Activity ownerActivity;

    private CancelListener cancelListener2;
    /**
     * Read at click time: showDismissAd gates the interstitial on the get-more fallback, and
     * showCancelAd gates the one on cancel.
     */
    private boolean showDismissAd = true;

    private boolean showCancelAd = true;
    /**
     * Both flags are read once in bindViews, so they must be set before showSafely to take effect.
     */
    private boolean showBottomAd = true;
    private boolean showRotateIcon = true;

    /**
     * Both constructors apply the dialogNoBg style.
     */
    public SuccessRewardDialog(Activity context) {
        this(context, 0);
    }

    public SuccessRewardDialog setShowDismissAd(boolean b) {
        showDismissAd = b;
        return this;
    }

    public SuccessRewardDialog setShowCancelAd(boolean b) {
        showCancelAd = b;
        return this;
    }

    public SuccessRewardDialog setShowBottomAd(boolean b) {
        showBottomAd = b;
        return this;
    }

    public SuccessRewardDialog setShowRotateIcon(boolean b) {
        showRotateIcon = b;
        return this;
    }

    /**
     * Runs from showSafely just before show; if the dialog is shown through show() alone, the
     * views stay as inflated and no ads are loaded.
     */
    private void bindViews() {
        preloadAds();
        applyWindowLayout();
        HashMap<String, String> param = new HashMap<>();
        param.put("from", from);
        param.put("rate", "" + rate);
        com.prirato.sdk.core.analytics.AnalyticsManager.getInstance().trackEventWithProperties("success_dialog_getmore_show", param);
        if (imageResId == 0) {
            binding.rewardIv.setImageResource(R.drawable.dialog_coin_ic);
        } else {
            binding.rewardIv.setImageResource(imageResId);
        }
        if (!TextUtils.isEmpty(title)) {
            binding.titleTv.setText(title);
        } else {
            binding.titleTv.setText("");
        }
        if (iconResId != 0) {
            binding.iconIv.setImageResource(iconResId);
        }
        // amount + "" gives decimal text, e.g. 150 becomes "150".
        binding.amountTv.setText(amount + "");

        if (!TextUtils.isEmpty(cancelText)) {
            binding.cancelTv.setText(cancelText);
        } else {
            binding.cancelTv.setText(R.string.cancel);
        }

        // Example: rate 2 formats get_x_reward with "2" in the default locale. A rate of 0 or 1
        // shows rewardText, and a null rewardText shows as empty text.
        if (rate > 1) {
            binding.rewardTv.setText(String.format(Locale.getDefault(), ownerActivity.getString(R.string.get_x_reward), rate+""));
        } else {
            binding.rewardTv.setText(rewardText);
        }

        // With no callback, binding.moreLayout and the cancel view are hidden and no pulse starts.
        // showRewardAd then takes the interstitial-and-dismiss branch.
        if (callback != null) {
            binding.moreLayout.setVisibility(View.VISIBLE);
            binding.cancelTv.setVisibility(View.VISIBLE);
            startPulseAnimation(binding.moreTv);
        } else {
            binding.moreLayout.setVisibility(View.GONE);
            binding.cancelTv.setVisibility(View.GONE);
        }

        if (showRotateIcon){
            binding.rotateIconIv.setVisibility(View.VISIBLE);
        }else {
            binding.rotateIconIv.setVisibility(View.GONE);
        }
        // Rotates lightIv through a full turn every 3 seconds, restarting from 0 each time, until
        // dismiss cancels it.
        rotateAnimator = ObjectAnimator.ofFloat(binding.lightIv, "rotation", 0f, 359f);
        rotateAnimator.setDuration(3000);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotateAnimator.start();

        ClickThrottleUtils.setThrottledClickListener(binding.moreTv, v -> {
            onGetMoreClick(v);
        });
        ClickThrottleUtils.setThrottledClickListener(binding.cancelTv, v -> {
            onCancelClick(v);
        });
    }

    /**
     * Logs the click with the same from and rate properties as the show event, then hands off to
     * showRewardAd.
     */
    private void onGetMoreClick(View v) {
        Tracker.onClick(v);
        HashMap<String, String> param = new HashMap<>();
        param.put("from", from);
        param.put("rate", "" + rate);
        com.prirato.sdk.core.analytics.AnalyticsManager.getInstance().trackEventWithProperties("success_dialog_getmore_click", param);
        showRewardAd();
    }

    /**
     * The dialog closes before any interstitial. The cancel listener fires at once when no ad is
     * shown: for an organic user, when showCancelAd is false, or when showInterstitial2 returns
     * false. After a skipped ad it fires through the new-task reward when canShowNewTaskReward,
     * else at once. No other ad outcome notifies it here.
     */
    private void onCancelClick(View v) {
        Tracker.onClick(v);
        HashMap<String, String> param = new HashMap<>();
        param.put("from", from);
        param.put("rate", "" + rate);
        com.prirato.sdk.core.analytics.AnalyticsManager.getInstance().trackEventWithProperties("success_dialog_cancel_click", param);

        dismiss();
        if (!AppInitializer.isOrganicUser() && showCancelAd) {
            if (!AdManager.INSTANCE.showInterstitial2(ownerActivity, AdUnitIds.getInterstitialAdUnit(), new AdCallback() {
                @Override
                public AdManager.AdScence getAdScene() {
                    return AdManager.AdScence.DIALOG_CANCEL;
                }

                @Override
                public void onAdSkipped() {
                    super.onAdSkipped();
                    if (NewTaskHelper.INSTANCE.canShowNewTaskReward()){
                        NewTaskHelper.INSTANCE.showNewTaskReward(ownerActivity, 0, new NewTaskHelper.NewTaskCallback() {
                            @Override
                            public void onTaskFinished() {
                                if (cancelListener2 != null) {
                                    cancelListener2.onClickCancel();
                                }
                            }
                        });
                    } else if (cancelListener2 != null) {
                        cancelListener2.onClickCancel();
                    }
                }
            })) {
                if (cancelListener2 != null) {
                    cancelListener2.onClickCancel();
                }
            }
        } else {
            if (cancelListener2 != null) {
                cancelListener2.onClickCancel();
            }
        }
    }

    /**
     * Pulse of 100% to 105% about the view's center, 300 ms each way, repeating without end.
     */
    private void startPulseAnimation(View target) {
        ScaleAnimation pulse = new ScaleAnimation(
                1f, 1.05f,
                1f, 1.05f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(Animation.INFINITE);
        pulse.setDuration(300);

        target.startAnimation(pulse);
    }

    /**
     * binding.moreTv becomes visible only once a reward video is ready, or at once when adId is empty.
     * If the load never succeeds, it keeps its layout visibility. The interstitial is preloaded
     * here with no callback for later use by the cancel path.
     */
    private void preloadAds() {
        AdManager.INSTANCE.loadInterstitial2(ownerActivity, AdUnitIds.getInterstitialAdUnit(), null);
        if (!TextUtils.isEmpty(adId)) {
            // A video that is already ready skips a new load and makes moreTv visible at once.
            if (!AdManager.INSTANCE.isRewardVideoReady2(ownerActivity, adId)) {
                AdManager.INSTANCE.loadRewardVideo2(ownerActivity, adId, new AdCallback() {
                    @Override
                    public void onLoaded() {
                        super.onLoaded();
                        binding.moreTv.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                binding.moreTv.setVisibility(View.VISIBLE);
            }
        } else {
            binding.moreTv.setVisibility(View.VISIBLE);
        }
        if (showBottomAd) {
            // Uses the activity stored by showSafely and passes the adScene string as the ad unit.
            AdManager.INSTANCE.loadAndShowNative2(activity, binding.adContainer, adScene, R.layout.ad_fl_layout_for_award_dialog_alert_bottom, new AdCallback() {
                @Override
                public AdManager.AdScence getAdScene() {
                    return AdManager.AdScence.DIALOG_HANG;
                }
            });
        }
    }

    /**
     * The reward path needs both adId and callback. If showRewardVideo2 returns false, a preload
     * toast appears and the dialog stays open for another tap. On a reward the dialog dismisses
     * before onRewardClaimed; on a skip it stays open and onRewardSkipped receives it. Without
     * adId or callback, non-organic users with showDismissAd get an interstitial whose result is
     * ignored, and the dialog dismisses in every case.
     */
    private void showRewardAd() {
        if (!TextUtils.isEmpty(adId) && callback != null) {
            if (!AdManager.INSTANCE.showRewardVideo2(ownerActivity, adId, new AdCallback() {
                @Override
                public AdManager.AdScence getAdScene() {
                    // Matches the from tag exactly and case-sensitively; any other tag, including
                    // the default "NU-KNOW", gives UNKNOW.
                    if (from.equals("CONFIG_TYPE_SPINNER")) {
                        return AdManager.AdScence.SPINNER;
                    } else if (from.equals("CONFIG_TYPE_SCRATCH")) {
                        return AdManager.AdScence.SCRATCH;
                    } else if (from.equals("tiger-awardCoin")) {
                        return AdManager.AdScence.SLOT;
                    } else if (from.equals("new_user_gift")) {
                        return AdManager.AdScence.NEW_GIFT;
                    } else if (from.equals("checkIn")) {
                        return AdManager.AdScence.CHECKIN;
                    } else if (from.equals("watch_video")) {
                        return AdManager.AdScence.DOUBLE_VIDEOTIME;
                    }
                    return AdManager.AdScence.UNKNOW;
                }

                @Override
                public void onAdSkipped() {
                    super.onAdSkipped();
                    // Re-checked because the callback is read when the ad finishes, not when it
                    // was requested.
                    if (callback != null) {
                        callback.onRewardSkipped(SuccessRewardDialog.this);
                    }
                }

                @Override
                public void onReward() {
                    super.onReward();
                    // Dismissed before notifying, so the callback sees the dialog already closed
                    // and the rotation stopped.
                    dismiss();
                    if (callback != null) {
                        callback.onRewardClaimed(SuccessRewardDialog.this);
                    }
                }
            })) {
                ToastHelper.INSTANCE.showToast(getContext().getString(R.string.preload_rv));
            }
        } else {
            if (!AppInitializer.isOrganicUser() && showDismissAd) {
                AdManager.INSTANCE.showInterstitial2(ownerActivity, AdUnitIds.getInterstitialAdUnit(), new AdCallback() {
                    @Override
                    public AdManager.AdScence getAdScene() {
                        return AdManager.AdScence.DIALOG_CANCEL;
                    }
                });
            }
            dismiss();
        }
    }

    /**
     * Every setter returns this for chaining; the values that bindViews reads take effect only
     * when set before showSafely.
     */
    public SuccessRewardDialog setCallback(RewardCallback callback) {
        this.callback = callback;
        return this;
    }

    public SuccessRewardDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public SuccessRewardDialog setIconResId(int iconResId) {
        this.iconResId = iconResId;
        return this;
    }

    public SuccessRewardDialog setImageResId(int imageResId) {
        this.imageResId = imageResId;
        return this;
    }

    public SuccessRewardDialog setRate(int rate) {
        this.rate = rate;
        return this;
    }

    public SuccessRewardDialog setRewardText(String rewardText) {
        this.rewardText = rewardText;
        return this;
    }

    public SuccessRewardDialog setCancelText(String text) {
        cancelText = text;
        return this;
    }

    public SuccessRewardDialog setAdId(String adId) {
        this.adId = adId;
        return this;
    }

    public SuccessRewardDialog setAdScene(String adScene) {
        this.adScene = adScene;
        return this;
    }

    public SuccessRewardDialog setAmount(int amount) {
        this.amount = amount;
        return this;
    }

    public SuccessRewardDialog setFrom(String from) {
        this.from = from;
        return this;
    }

    public SuccessRewardDialog setCancelListener(CancelListener cancelListener) {
        this.cancelListener2 = cancelListener;
        return this;
    }

    /**
     * Inflates and sets the content here, so binding exists before any setter or showSafely runs.
     * Back-key and outside-touch dismissal are turned off.
     */
    public SuccessRewardDialog(Activity context, int themeResId) {
        super(context, R.style.dialogNoBg);
        ownerActivity = context;
        binding = DialogCommonRewardLayoutBinding.inflate(context.getLayoutInflater());
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(false); // 点击外部不取消
        setCancelable(false); // 返回键也不取消
    }

    /**
     * Stretches the window to full screen with a transparent background and no decor padding, so
     * the layout's own background reaches the display edges.
     */
    private void applyWindowLayout() {
        Window window = getWindow();
        if (window != null) {
            // 背景透明，防止边距黑色
            window.setBackgroundDrawableResource(android.R.color.transparent);

            // 设置 Window 布局参数
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT; // 全屏宽度
            params.height = ViewGroup.LayoutParams.MATCH_PARENT; // 全屏高度
            window.getDecorView().setPadding(0, 0, 0, 0); // 去掉内部 padding
            window.setAttributes(params);

            window.setGravity(Gravity.CENTER); // 内容居中
        }
    }

    /**
     * The activity is stored before bindViews because preloadAds passes it to the native ad load,
     * and bindViews runs before show so the views are filled when the window first draws.
     */
    public void showSafely(Activity a) {
        if (a != null && !a.isFinishing() && !a.isDestroyed()) {
            activity = a;
            bindViews();
            show();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
    }

    public interface CancelListener {
        public void onClickCancel();
    }

    /**
     * Abstract with empty defaults, so callers override just the outcomes they need; each method
     * receives this dialog, which is still open on a skip and already dismissed on a claim.
     */
    public static abstract class RewardCallback {
        public void onRewardSkipped(SuccessRewardDialog dialog) {
        }

        public void onRewardClaimed(SuccessRewardDialog dialog) {
        }
    }
}
