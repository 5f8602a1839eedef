package com.dalroria.tube.video.ui.cash;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.bytedance.applog.tracker.Tracker;
import com.dalroria.tube.video.ui.base.BaseDialog;
import com.dalroria.tube.video.utils.ToastHelper;
import com.prirato.sdk.core.binding.DialogPagbankInfoLayoutBinding;

/**
 * Collects an e-mail entered twice and hands it to the listener only when both entries match.
 */
public class PagbankInfoDialog extends BaseDialog {

    private DialogPagbankInfoLayoutBinding binding;

    public PagbankInfoDialog(Context context) {
        super(context);
    }

    private PagbankInfoListener listener = null;

    public PagbankInfoDialog setListener(PagbankInfoListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DialogPagbankInfoLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Logs an event each time the dialog is created.
        com.prirato.sdk.core.analytics.AnalyticsManager.getInstance().trackEvent("pagbank_info_dialog_show");

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);

        bindListeners();
    }

    private void bindListeners() {
        binding.ivClose.setOnClickListener(v -> onCloseClick(v));
        binding.tvSubmit.setOnClickListener(v -> onSubmitClick(v));

        binding.tvTerms.setText(Html.fromHtml("<a href='https://cadastro.pagseguro.uol.com.br/?type=customer&fromPage=digital-account'>Crie sua conta→</a>"));
        // Without this movement method, the link in the text would not respond to taps.
        binding.tvTerms.setMovementMethod(LinkMovementMethod.getInstance());

    }

    private void onCloseClick(View v) {
        Tracker.onClick(v);
        dismiss();
        if (listener != null) {
            listener.onClose();
        }
    }

    private void onSubmitClick(View v) {
        Tracker.onClick(v);

        // Not trimmed, so surrounding spaces must match as well.
        String inputOne = binding.pagbankAccount.getText().toString();
        String inputTwo = binding.pagbankName.getText().toString();
        if (TextUtils.isEmpty(inputOne) || TextUtils.isEmpty(inputTwo)) {
            ToastHelper.INSTANCE.showToast("Digite seu e-mail");
            return;
        }

        // The comparison is exact and case-sensitive.
        if (!inputOne.equals(inputTwo)) {
            ToastHelper.INSTANCE.showToast("Entrada inconsistente, reinsira!");
            return;
        }

        // Logged only after both checks pass.
        com.prirato.sdk.core.analytics.AnalyticsManager.getInstance().trackEvent("pagbank_info_dialog_submit_pass");

        if (listener != null) {
            listener.onSubmit(inputTwo);
        }

        // Unlike close, submit notifies the listener before dismissing.
        dismiss();
    }

}
