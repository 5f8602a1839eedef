/*
 * Full-screen message dialog with a title, body text and a single confirm button. The title and
 * content passed to the constructor are applied in initViews during onCreate, and a null or empty
 * value leaves the layout's own text in place. Confirm dismisses the dialog and then calls
 * ButtonClickListener.clickBtn if a listener was set.
 */
package com.dalroria.tube.video.ui.withdraw;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.bytedance.applog.tracker.Tracker;
import com.prirato.sdk.core.binding.DialogTextConfirmLayoutBinding;
import com.dalroria.tube.video.ui.base.BaseDialog;

public class TextConfirmDialog extends BaseDialog {
  private DialogTextConfirmLayoutBinding binding;

  private ButtonClickListener clickListener;

  private String title;
  private String content;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = DialogTextConfirmLayoutBinding.inflate(getLayoutInflater());

    setContentView(binding.getRoot());

    WindowManager.LayoutParams lp = getWindow().getAttributes();
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
    getWindow().setAttributes(lp);

    initViews();
  }

  private void initViews() {
    if (!TextUtils.isEmpty(title)) {
      binding.tvTitle.setText(title);
    }
    if (!TextUtils.isEmpty(content)) {
      binding.tvContent.setText(content);
    }
    binding.btnConfirm.setOnClickListener(v -> onConfirmClick(v));
  }

  private void onConfirmClick(View v) {
    Tracker.onClick(v);

    // Dismisses before the callback, so the callback runs with this dialog already closing.
    dismiss();
    if (clickListener != null) {
      clickListener.clickBtn();
    }
  }

  /**
   * Single callback, fired only by the confirm button.
   */
  public interface ButtonClickListener {
    void clickBtn();
  }

  public TextConfirmDialog setListener(ButtonClickListener btn2ClickListener) {
    this.clickListener = btn2ClickListener;
    return this;
  }

  public TextConfirmDialog(@NonNull Context context, String title, String content) {
    super(context);

    this.title = title;
    this.content = content;
  }
}
