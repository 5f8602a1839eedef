package com.dalroria.tube.video.ui.cash;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.applog.tracker.Tracker;
import com.dalroria.tube.video.R;
import com.dalroria.tube.video.ui.base.BaseDialog;
import com.dalroria.tube.video.utils.DensityUtils;
import com.prirato.sdk.core.binding.DialogBankWaitLayoutBinding;

/**
 * Shows the queue number between a prefix and a suffix string, with the number enlarged and
 * coloured.
 */
public class BankWaitDialog extends BaseDialog {

    private DialogBankWaitLayoutBinding binding;
    private int queueNum;

    public BankWaitDialog(FragmentActivity context, int queueNum) {
        super(context);
        this.queueNum = queueNum;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DialogBankWaitLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);

        bindViews();
    }

    private void onOkClick(View v) {
        Tracker.onClick(v);
        dismiss();
    }

    private void bindViews() {
        binding.btnOk.setOnClickListener(v -> onOkClick(v));

        // 设置排队文字
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(getContext().getString(R.string.bankwait_hint_prefix));
        // The spaces keep the enlarged number from touching the surrounding text.
        SpannableString queueSS = new SpannableString(" " + queueNum + " ");
        // 设置大小
        int textSize = DensityUtils.dpToPx(getContext(), 36);
        // EXCLUSIVE_EXCLUSIVE keeps the styling from spreading to the suffix appended next.
        queueSS.setSpan(new AbsoluteSizeSpan(textSize), 0, queueSS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        queueSS.setSpan(new ForegroundColorSpan(Color.parseColor("#ED3A01")), 0, queueSS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(queueSS);
        builder.append(getContext().getString(R.string.bankwait_hint_surffix));
        Html.fromHtml(
                getContext().getString(R.string.bankwait_hint_prefix)
                + " <font color='#FFFFFF' size='80px'>"
                + queueNum
                + "</font> "
                + getContext().getString(R.string.bankwait_hint_surffix)
        );

        // Only the spannable builder is displayed.
        binding.tvHint.setText(builder);
    }
}
