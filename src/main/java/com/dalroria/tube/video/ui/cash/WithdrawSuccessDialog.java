package com.dalroria.tube.video.ui.cash;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.bytedance.applog.tracker.Tracker;
import com.dalroria.tube.video.ui.base.BaseActivity;
import com.dalroria.tube.video.ui.base.BaseDialog;
import com.dalroria.tube.video.utils.ThreadUtils;
import com.prirato.base.CommonCallback;
import com.prirato.sdk.core.binding.WithdrawSuccessDialogBinding;
import com.prirato.strategy.base.bean.StrategyWithdrawRecord;
import com.prirato.strategy.normal.bean.NormalAssetsInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the amount. Its action either opens the given url or looks up a code in the withdrawal
 * records.
 */
public class WithdrawSuccessDialog extends BaseDialog {

    private WithdrawSuccessDialogBinding binding;
    private float amount = 0;
    private String url = null;
    private Activity activity = null;

    public WithdrawSuccessDialog(Activity activity, String url, float amount) {
        super(activity);
        this.activity = activity;
        this.amount = amount;
        this.url = url;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = WithdrawSuccessDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
        // Back presses and outside taps are ignored, so the action handler decides when the dialog
        // closes.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        bindViews();
    }

    private void bindViews() {
        binding.buttonText.setOnClickListener(v -> onActionClick(v));
        binding.cashText.setText("$ " + amount);
    }

    private void onActionClick(View v) {
        Tracker.onClick(v);
        // With no url, the dialog stays open while the lookup runs and is dismissed only after a
        // successful result.
        if(url == null || url.isEmpty()) {
            showLoadingThenQuery();
        }
        else {
            openUrl(url);
            dismiss();
        }
    }

    /**
     * Exceptions, including no app being able to open the link, are logged and fall back to the
     * record screen.
     */
    private void openUrl(String urlStr) {
        try{
            Uri uri = Uri.parse(urlStr);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        }
        catch (Exception e) {
            Log.e("PriraTo", "open url failed", e);
            WithdrawAmazonRecordActivity.launch(activity, "DialogAmazonUsWithdrawSuccess");
        }
    }

    private void showLoadingThenQuery() {
        long startTime = System.currentTimeMillis();
        // startTime is taken just above, so this comes to 5000 - 0 = 5000 ms, a fixed delay before
        // the query.
        long delayed = Math.max(0, 5000 - (System.currentTimeMillis() - startTime));
        // The passed activity must be a BaseActivity on this path. Any other Activity throws here.
        BaseActivity baseActivity = (BaseActivity) activity;
        baseActivity.displayProgressDialog();
        ThreadUtils.postDelayed(() -> queryWithdrawRecord(baseActivity), delayed);
    }

    private void queryWithdrawRecord(BaseActivity baseActivity) {
        com.prirato.sdk.core.callback.PriraToManager.queryAssetsInfo(com.prirato.sdk.core.config.CountryConfigHelper.getCountryIntValue(com.prirato.sdk.core.config.UserInfoStore.getCountryId()), new CommonCallback<NormalAssetsInfo>() {

            @Override
            public void onSuccess(NormalAssetsInfo assets) {
                handleAssetsInfo(assets);
            }

            public void handleAssetsInfo(NormalAssetsInfo assets) {
                baseActivity.dismissProgressDialog();
                String code = null;
                // Only the first record with the matching task id counts. The loop stops there
                // whether or not it yields a code.
                for (StrategyWithdrawRecord record :assets.getWithdrawRecords()){
                    if("Amazongiftcard001".equals(record.getWithdrawTaskId())){
                        // A code comes only from a status 100 record whose comment is JSON with
                        // type 3. A parse error leaves the code null.
                        if(record.getStatus() == 100 && !TextUtils.isEmpty(record.getComment())){
                            try {
                                JSONObject jsonObject = new JSONObject( record.getComment());
                                if(jsonObject.getInt("type") == 3){
                                    code =jsonObject.getString("code");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    }
                }
                if(code != null && !code.isEmpty()) {
                    openUrl(code);
                }
                else {
                    // Without a code, this falls back to the record screen.
                    WithdrawAmazonRecordActivity.launch(activity, "DialogAmazonUsWithdrawSuccess");
                }
                dismiss();
            }

            @Override
            public void onFailed(int code, String msg) {
                // On failure only the progress dialog is hidden. This dialog stays open so the
                // action can be tapped again.
                Log.d("PriraTo", "the code is " + code + " the msg is : " + msg);
                baseActivity.dismissProgressDialog();
            }
        });
    }

    @Override
    public void showIfAlive(Activity activity) {
        // Showing a dialog on a finishing or destroyed activity fails, so it is skipped in those
        // cases.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            this.show();
        }
    }
}
