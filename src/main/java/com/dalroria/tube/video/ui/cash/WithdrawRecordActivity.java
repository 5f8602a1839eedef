package com.dalroria.tube.video.ui.cash;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.applog.tracker.Tracker;
import com.dalroria.tube.video.R;
import com.dalroria.tube.video.tracker.database.TaskMinderDatabase;
import com.dalroria.tube.video.tracker.database.entity.WithdrawRecord;
import com.dalroria.tube.video.ui.base.BaseActivity;
import com.dalroria.tube.video.utils.LogUtils;
import com.dalroria.tube.video.utils.ThreadUtils;
import com.prirato.sdk.core.binding.ActivityWithdrawRecordBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists stored withdrawal records and, on tap, runs a record through the withdrawal interceptors.
 */
public class WithdrawRecordActivity extends BaseActivity {

    /**
     * Only a WithdrawActivity can open this screen.
     */
    public static void launch(WithdrawActivity activity) {
        activity.startActivity(new Intent(activity, WithdrawRecordActivity.class));
    }

    @Nullable
    private ActivityWithdrawRecordBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityWithdrawRecordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initViews();
    }

    /**
     * Despite its name, this performs no check. It wires the back view and starts the record load.
     */
    private void initViews() {
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                finish();
            }
        });

        RecyclerView list = findViewById(R.id.list);
        // The database read runs off the main thread. The RecyclerView is only touched again in
        // setupAdapter, after the result is posted back.
        ThreadUtils.postOnBackground(() -> loadRecords(list));
    }

    /**
     * Reads every record synchronously, so this must stay off the main thread. The list is passed
     * to the main thread as returned.
     */
    @WorkerThread
    private void loadRecords(RecyclerView list) {
        List<WithdrawRecord> records = TaskMinderDatabase.getInstance().withdrawRecordDao().getAll();
        ThreadUtils.post(() -> setupAdapter(records, list));
    }

    /**
     * Must run on the main thread because it attaches the adapter to the view.
     */
    @MainThread
    private void setupAdapter(List<WithdrawRecord> records, RecyclerView list) {
        RecordAdapter adapter = new RecordAdapter(records);
        list.setAdapter(adapter);
        adapter.setRecordListener(new RecordAdapter.OnRecordClickListener() {
            @Override
            public void onRecordClick(WithdrawRecord record) {
                WithdrawRecordActivity.this.onRecordClick(record);
            }
        });
    }

    /**
     * Builds a pending withdrawal from the record and offers it to each interceptor in turn.
     */
    private void onRecordClick(WithdrawRecord record) {

        WithdrawActivity.PendingWithdraw data = toWithdrawData(record);

        // 初始化拦截器列表
        List<WithdrawCallback> callbackList = new ArrayList<>();
        // Order matters. The countdown check runs before the queue check, and the first
        // interceptor that returns true ends the loop, so at most one of them acts.
        callbackList.add(new CountdownInterceptor());
        callbackList.add(new BankQueueInterceptor());

        // 执行所有的拦截器
        for (WithdrawCallback callback : callbackList) {
            boolean stopExecute = callback.handleWithdraw(data, this);
            if (stopExecute) {
                LogUtils.logDebug("被拦截器拦截 " + callback.getClass().getSimpleName());
                break;
            }
        }
    }

    /**
     * Copies e to label, a to timestampMillis, b to rate and d to status. Every other
     * PendingWithdraw field keeps its default.
     */
    private WithdrawActivity.PendingWithdraw toWithdrawData(WithdrawRecord record) {
        WithdrawActivity.PendingWithdraw data = new WithdrawActivity.PendingWithdraw();
        data.label = record.amountString;
        data.timestampMillis = record.date;
        data.rate = record.bankQueueNum;
        data.status = record.countdownVideoCount;
        return data;
    }

    /**
     * One row per record. A null list is treated as empty.
     */
    private static class RecordAdapter extends RecyclerView.Adapter {

        private List<WithdrawRecord> records;

        public RecordAdapter(List<WithdrawRecord> records) {
            this.records = records;
        }

        private OnRecordClickListener recordListener;

        public RecordAdapter setRecordListener(OnRecordClickListener listener) {
            this.recordListener = listener;
            return this;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.withdraw_record_item, parent, false);
            return new RecordViewHolder(root);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            RecordViewHolder recordHolder = (RecordViewHolder) holder;
            WithdrawRecord record = records.get(position);
            String amount = String.format(recordHolder.amountText.getContext().getString(R.string.amount), record.amountString);
            recordHolder.amountText.setText(amount);
            // The position is stored as a tag so the shared click listener can find the record. It
            // stays valid because the list is never replaced or changed after construction.
            recordHolder.actionButton.setTag(position);
            recordHolder.actionButton.setOnClickListener(itemClickListener);

            // Hides the separator on the last row only.
            boolean isShowBottomLine = (position != getItemCount() - 1);
            recordHolder.bottomLine.setVisibility(isShowBottomLine ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getItemCount() {
            return records == null ? 0 : records.size();
        }

        private static class RecordViewHolder extends RecyclerView.ViewHolder {

            TextView amountText;
            TextView actionButton;
            View bottomLine;

            public RecordViewHolder(@NonNull View itemView) {
                super(itemView);
                amountText = itemView.findViewById(R.id.tv_amount);
                actionButton = itemView.findViewById(R.id.tv_btn);
                bottomLine = itemView.findViewById(R.id.v_bottom_line);
            }
        }


        /**
         * A single listener shared by all rows. Taps are ignored until a record listener is set.
         */
        View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (recordListener == null) return;

                Object tag = v.getTag();
                if (tag != null) {
                    int position = (int) tag;
                    WithdrawRecord data = records.get(position);
                    recordListener.onRecordClick(data);
                } else {
                    LogUtils.logDebug("tag == null");
                }
            }
        };

        public interface OnRecordClickListener {
            void onRecordClick(WithdrawRecord data);
        }
    }
}
