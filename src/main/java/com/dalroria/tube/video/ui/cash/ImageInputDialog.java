package com.dalroria.tube.video.ui.cash;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.bytedance.applog.tracker.Tracker;
import com.dalroria.tube.video.R;
import com.dalroria.tube.video.ui.base.BaseDialog;
import com.dalroria.tube.video.ui.withdraw.WithdrawActionListener;
import com.prirato.sdk.core.binding.CommonCardFillInfoDialogBinding;

/**
 * A two-field dialog with an optional image. Confirm is enabled only while both fields hold text.
 */
public class ImageInputDialog extends BaseDialog {

    private CommonCardFillInfoDialogBinding binding;

    @DrawableRes
    private int imageResId = -1;

    public ImageInputDialog(Context context, @DrawableRes int imageResId) {
        super(context);
        this.imageResId = imageResId;
    }

    private WithdrawActionListener listener;

    public ImageInputDialog setListener(WithdrawActionListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = CommonCardFillInfoDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);

        bindListeners();
    }

    private void bindListeners() {

        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                updateConfirmState();
            }
        };

        binding.inputOne.addTextChangedListener(textWatcher);
        binding.inputTwo.addTextChangedListener(textWatcher);

        // Resource ids are positive, so 0 or the default -1 leaves the layout's own image in
        // place.
        if (imageResId > 0) {
            ((ImageView)findViewById(R.id.select_1)).setImageResource(imageResId);
        }
    }

    private void updateConfirmState() {
        // Fields are not trimmed, so spaces count as input.
        boolean valid = binding.inputOne.getText() != null
                && !TextUtils.isEmpty(binding.inputOne.getText().toString())
                && binding.inputTwo.getText() != null
                && !TextUtils.isEmpty(binding.inputTwo.getText().toString());

        binding.buttonText.setAlpha(valid ? 1f : 0.5f);
        // The click listener is toggled along with the alpha, so a dimmed view ignores taps. No
        // listener exists before the first text change.
        if (valid) binding.buttonText.setOnClickListener(v -> onConfirmClick(v));
        else binding.buttonText.setOnClickListener(null);
    }

    private void onConfirmClick(View v) {
        Tracker.onClick(v);
        // Dismisses before notifying the listener.
        dismiss();
        if (listener != null) {
            listener.onConfirm();
        }
    }

}
