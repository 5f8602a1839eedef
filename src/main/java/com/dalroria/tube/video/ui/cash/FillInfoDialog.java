package com.dalroria.tube.video.ui.cash;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.bytedance.applog.tracker.Tracker;
import com.dalroria.tube.video.ui.base.BaseDialog;
import com.dalroria.tube.video.ui.withdraw.WithdrawActionListener;
import com.prirato.sdk.core.binding.BrazilWithdrawDialogBinding;

/**
 * Asks for three values and reports confirm or cancel to the listener.
 */
public class FillInfoDialog extends BaseDialog {

    public FillInfoDialog(Context context) {
        super(context);
    }

    private WithdrawActionListener listener = null;

    public FillInfoDialog setListener(WithdrawActionListener listener) {
        this.listener = listener;

        return this;
    }

    @Nullable
    private BrazilWithdrawDialogBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = BrazilWithdrawDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Stretches the dialog window to fill the screen in both directions.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);

        bindListeners();
    }

    private void bindListeners() {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit re-reads all three fields. Values are trimmed, so a field holding only
                // spaces counts as empty.
                inputOne = binding.nameInput.getText().toString().trim();
                inputTwo = binding.documentInput.getText().toString().trim();
                inputThree = binding.accountInput.getText().toString().trim();

                boolean isInputValid = isInputValid();
                // The alpha only signals the state. The confirm handler checks validity again
                // before acting.
                binding.okButton.setAlpha(isInputValid ? 1f : 0.5f);
            }
        };
        binding.nameInput.addTextChangedListener(textWatcher);
        binding.documentInput.addTextChangedListener(textWatcher);
        binding.accountInput.addTextChangedListener(textWatcher);

        binding.closeButton.setOnClickListener(v -> onCancelClick(v));
        binding.okButton.setOnClickListener(v -> onConfirmClick(v));
    }

    private void onCancelClick(View v) {
        Tracker.onClick(v);
        // Dismisses before notifying, so the listener runs with the dialog already closed.
        dismiss();
        if (listener != null) {
            listener.onCancel();
        }
    }

    private void onConfirmClick(View v) {
        Tracker.onClick(v);
        // Taps while any field is empty do nothing.
        if (isInputValid()) {
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        }
    }

    /**
     * These stay null until the first edit in any field, so confirm is inert before the user
     * types.
     */
    private String inputOne = null;
    private String inputTwo = null;
    private String inputThree = null;


    /**
     * True only when all three cached values are non-empty.
     */
    private boolean isInputValid() {
        return !TextUtils.isEmpty(inputOne)
                && !TextUtils.isEmpty(inputTwo)
                && !TextUtils.isEmpty(inputThree);
    }

}
