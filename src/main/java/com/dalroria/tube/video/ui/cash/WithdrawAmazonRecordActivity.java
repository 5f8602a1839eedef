/*
 * Shows the user's past withdrawals for one gift-card task. launch logs an analytics event and
 * starts the screen. onCreate sets up the layout, and loadRecords then queries asset info for the
 * stored country behind a progress dialog. On success the matching records go to a new
 * RecordAdapter. Tapping a row's button sends the record to openRecord, which reads a URL from the
 * record's comment JSON and opens it in a viewer app.
 */
package com.dalroria.tube.video.ui.cash;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.applog.tracker.Tracker;
import com.dalroria.tube.video.R;
import com.dalroria.tube.video.ui.base.BaseActivity;
import com.dalroria.tube.video.utils.LogUtils;
import com.dalroria.tube.video.utils.SystemUiHelper;
import com.dalroria.tube.video.utils.ThreadUtils;
import com.prirato.base.CommonCallback;
import com.prirato.strategy.base.bean.StrategyWithdrawRecord;
import com.prirato.strategy.normal.bean.NormalAssetsInfo;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 亚马逊提现记录
 */
public class WithdrawAmazonRecordActivity extends BaseActivity {

    /**
     * Inflated in onCreate before initViews, because showRecords later writes binding.rv from the
     * query callback.
     */
    private com.prirato.sdk.core.by.ActivityWithdrawAmazonRecordBinding binding;

    /**
     * Records an analytics event carrying the caller's from value, then starts this screen through
     * the logging wrapper.
     */
    public static void launch(Activity activity, String from) {
        HashMap<String, String> eventData = new HashMap<>();
        eventData.put("from", from);
        com.prirato.sdk.core.analytics.AnalyticsManager.getInstance().trackEventWithProperties("amazon_page_record_show", eventData);
        Intent intent = new Intent(activity, WithdrawAmazonRecordActivity.class);
        safedk_Activity_startActivity(activity, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be the content view before initViews runs, since initViews finds ivBack
        // with findViewById.
        binding = com.prirato.sdk.core.by.ActivityWithdrawAmazonRecordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        SystemUiHelper.INSTANCE.setupInsets(binding.getRoot(), true);
        SystemUiHelper.INSTANCE.initActivity(this, false);
        SystemUiHelper.INSTANCE.applyStatusBarPadding(binding.getRoot());

        initViews();
    }

    private void initViews() {
        findViewById(R.id.ivBack).setOnClickListener(view -> {
            Tracker.onClick(view);
            finish();
        });

        loadRecords();
    }

    private void loadRecords() {
        // Converts the stored country id string into the int form that queryAssetsInfo takes.
        int countryId = com.prirato.sdk.core.config.CountryConfigHelper.getCountryIntValue(com.prirato.sdk.core.config.UserInfoStore.getCountryId());
        // The dialog opened here is closed in both onSuccess and onFailed, so it stays up only
        // until the query answers.
        displayProgressDialog();
        com.prirato.sdk.core.callback.PriraToManager.queryAssetsInfo(countryId,
                new CommonCallback<NormalAssetsInfo>() {

                    @Override
                    public void onSuccess(NormalAssetsInfo assets) {
                        List<StrategyWithdrawRecord> amazonRecords = new ArrayList<>();
                        // Keeps only records whose task id equals the gift-card task literal.
                        // Calling equals on the literal means a record with a null task id is
                        // skipped instead of throwing. For example, tasks [gift card, other, null]
                        // give a one-item list.
                        for (StrategyWithdrawRecord r : assets.getWithdrawRecords()) {
                            if ("Amazongiftcard001".equals(r.getWithdrawTaskId())) {
                                amazonRecords.add(r);
                            }
                        }

                        dismissProgressDialog();
                        // The list is built inside the callback, but the adapter is attached
                        // through ThreadUtils.post rather than directly.
                        ThreadUtils.post(() -> showRecords(amazonRecords));
                    }

                    // Each call builds a fresh adapter, so a new load replaces the whole list.
                    // Setting the listener after setAdapter works because the row click handler
                    // reads it only when a tap happens.
                    private void showRecords(List<StrategyWithdrawRecord> records) {
                        RecordAdapter adapter = new RecordAdapter(records);
                        binding.rv.setAdapter(adapter);
                        adapter.setListener(new RecordAdapter.OnRecordClickListener() {
                            @Override
                            public void onItemClick(StrategyWithdrawRecord record) {
                                openRecord(record);
                            }
                        });
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // On failure no adapter is attached, so the list stays empty; only the
                        // code and message are logged.
                        Log.d("PriraTo", "the code is " + code + " the msg is : " + msg);
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * The comment must parse as a JSON object with an int type. A non-JSON comment or a missing
     * type throws JSONException, which is printed, and nothing opens. Only type 3 reads a url from
     * the code field; any other type passes a null url on.
     */
    private void openRecord(StrategyWithdrawRecord record) {
        try {
            JSONObject object = new JSONObject(record.getComment());
            String url = null;
            if (object.getInt("type") == 3) {
                url = object.getString("code");
            }
            openWebUrl(url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * ACTION_VIEW lets the system pick an app for the uri's scheme. Any exception from parsing or
     * starting is caught and dropped, so a url that cannot be opened fails silently.
     */
    private void openWebUrl(String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent promotion = new Intent(Intent.ACTION_VIEW, uri);
            safedk_WithdrawAmazonRecordActivity_startActivity(this, promotion);
        } catch (Exception e) {
        }
    }

    /**
     * Logs a fixed line, then starts the intent, returning early only for a null intent.
     */
    public static void safedk_Activity_startActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    public static void safedk_WithdrawAmazonRecordActivity_startActivity(WithdrawAmazonRecordActivity activity,
            Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/dalroria/tube/video/ui/cash/WithdrawAmazonRecordActivity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Uses a raw RecyclerView.Adapter, so onBindViewHolder casts each holder to RecordViewHolder.
     * It keeps the list reference it was given and reads it at both bind and click time.
     */
    private static class RecordAdapter extends RecyclerView.Adapter {
        private List<StrategyWithdrawRecord> records;
        private OnRecordClickListener listener;

        public RecordAdapter(List<StrategyWithdrawRecord> records) {
            this.records = records;
        }

        /**
         * Returns this for chaining. The listener may stay null, in which case clicks do nothing.
         */
        public RecordAdapter setListener(OnRecordClickListener listener) {
            this.listener = listener;
            return this;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.withdraw_amazon_record_item, parent, false);
            RecordViewHolder recordViewHolder = new RecordViewHolder(view);
            return recordViewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            RecordViewHolder recordHolder = (RecordViewHolder) holder;
            StrategyWithdrawRecord record = records.get(position);
            Log.d("PriraTo", "WithdrawAmazonRecordActivity item = " + record.toString());
            // The amount text is a dollar sign followed by mCashAmount's own string form, with no
            // other formatting.
            String text = "$" + record.mCashAmount;
            recordHolder.amountView.setText(text);

            // Stores the position as the button's tag so the one shared itemClickListener can find
            // the record. Because it is rewritten on every bind, a recycled view always points at
            // its current row.
            recordHolder.actionButton.setTag(position);
            recordHolder.actionButton.setOnClickListener(itemClickListener);
            // Status 5 gets the fail style, 100 gets the check style with an arrow, and every
            // other value gets the in-progress style. The click listener is attached in all three
            // cases, so tapping Fail or in progress also reaches openRecord.
            if (record.getStatus() == 5) {
                recordHolder.buttonContainer.setBackgroundResource(R.drawable.bg_withdraw_amazon_record_fail);
                recordHolder.actionButton.setText("Fail");
                recordHolder.actionButton.setTextColor(Color.parseColor("#E75252"));
            } else if (record.getStatus() == 100) {
                recordHolder.buttonContainer.setBackgroundResource(R.drawable.bg_withdraw_amazon_record_ok);
                recordHolder.actionButton.setText("check" + "\u2192");// U+2192: 右箭头
                recordHolder.actionButton.setTextColor(Color.WHITE);
            } else {
                recordHolder.buttonContainer.setBackgroundResource(R.drawable.bg_withdraw_amazon_record_doing);
                recordHolder.actionButton.setText("in progress...");
                recordHolder.actionButton.setTextColor(Color.WHITE);
            }

            // Hides the divider under the final row only: with three records, positions 0 and 1
            // show it and position 2 hides it.
            boolean isLast = (position == getItemCount() - 1);
            recordHolder.bottomLine.setVisibility(isLast ? View.GONE : View.VISIBLE);
        }

        @Override
        public int getItemCount() {
            return records == null ? 0 : records.size();
        }

        /**
         * One instance serves every row. It returns early when no listener is set, and it logs
         * instead of unboxing when a view has no tag.
         */
        View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (listener == null) {
                    return;
                }
                Object tag = v.getTag();
                if (tag != null) {
                    int position = (int) tag;
                    StrategyWithdrawRecord record = records.get(position);
                    listener.onItemClick(record);
                } else {
                    LogUtils.logDebug("tag == null");
                }
            }
        };

        private static class RecordViewHolder extends RecyclerView.ViewHolder {
            TextView amountView;
            TextView actionButton;
            View bottomLine;
            LinearLayoutCompat buttonContainer;

            public RecordViewHolder(@NonNull View itemView) {
                super(itemView);
                amountView = itemView.findViewById(R.id.tv_amount);
                actionButton = itemView.findViewById(R.id.tv_btn);
                bottomLine = itemView.findViewById(R.id.v_bottom_line);
                buttonContainer = itemView.findViewById(R.id.ll_record_btn);
            }
        }

        public interface OnRecordClickListener {
            void onItemClick(StrategyWithdrawRecord item);
        }
    }
}
