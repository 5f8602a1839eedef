/*
 * Full-screen dialog that asks for the same account value twice, in two fields, and then reports
 * confirm or cancel to a WithdrawActionListener. A shared text watcher calls updateConfirmButton
 * after each edit, and that method attaches the stored confirmClickListener only while both fields
 * are non-empty. On confirm, onConfirmClick compares the trimmed entries. On a mismatch it shows
 * an error toast and stays open; on a match it dismisses and notifies the listener. The entered
 * text itself is not passed to the listener.
 */
package com.dalroria.tube.video.ui.withdraw;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.bytedance.applog.tracker.Tracker;
import com.dalroria.tube.video.R;
import com.dalroria.tube.video.ui.base.BaseDialog;
import com.dalroria.tube.video.utils.ToastHelper;
import com.prirato.sdk.core.binding.DialogInputConfirmLayoutBinding;

public class InputConfirmDialog extends BaseDialog {

  private WithdrawActionListener listener;

  private DialogInputConfirmLayoutBinding binding;

  public InputConfirmDialog setListener(WithdrawActionListener listener) {
    this.listener = listener;
    return this;
  }

  /**
   * Kept as a field so that the same listener instance is attached again each time both fields
   * become filled.
   */
  View.OnClickListener confirmClickListener = v -> {
    onConfirmClick(v);
  };

  public InputConfirmDialog(@NonNull Context context) {
    super(context);

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DialogInputConfirmLayoutBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    WindowManager.LayoutParams lp = getWindow().getAttributes();
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
    getWindow().setAttributes(lp);

    initViews();
  }

  private void initViews() {
    binding.ivClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
      Tracker.onClick(v);

        // Closing dismisses first and then reports cancel.
        dismiss();
        if (listener != null) {
          listener.onCancel();
        }
      }
    });

    TextWatcher textWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        updateConfirmButton();
      }
    };
    binding.etFirst.addTextChangedListener(textWatcher);
    binding.etSecond.addTextChangedListener(textWatcher);
  }

  private void updateConfirmButton() {
    // Checks the raw text, so entries made only of spaces count as filled here even though
    // onConfirmClick trims them.
    boolean hasInput = binding.etFirst.getText() != null
        && !TextUtils.isEmpty(binding.etFirst.getText().toString())
        && binding.etSecond.getText() != null
        && !TextUtils.isEmpty(binding.etSecond.getText().toString());

    binding.tvConfirm.setAlpha(hasInput?1.0f:0.5f);
    if (hasInput) {
      binding.tvConfirm.setOnClickListener(this.confirmClickListener);
    } else {
      binding.tvConfirm.setOnClickListener(null);
    }
  }

  private void onConfirmClick(View v) {
      Tracker.onClick(v);

    String accountName = binding.etFirst.getText().toString().trim();
    String accountOwer = binding.etSecond.getText().toString().trim();
    // The trimmed values must match exactly and case-sensitively: " abc " and "abc" match, while
    // "abc" and "ABC" do not. On a mismatch the dialog stays open so the user can correct it.
    if (!TextUtils.equals(accountName, accountOwer)) {
      ToastHelper.INSTANCE.showToast(StringUtils.getString(R.string.fill_info_confirm_error));
      return;
    }

    dismiss();

    if (listener != null) {
      listener.onConfirm();
    }
  }
}
