/*
 * Full-screen confirm prompt with two actions: the withdraw button dismisses and then calls the
 * optional ClickListener, while the cancel text just dismisses. setListener returns the dialog so
 * it can be chained before show, and without a listener the confirm button simply closes. It calls
 * the BaseDialog constructor without a style and leaves the cancelable settings at their defaults.
 */
package com.dalroria.tube.video.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.bytedance.applog.tracker.Tracker;
import com.dalroria.tube.video.ui.base.BaseDialog;
import com.prirato.sdk.core.binding.TaskFinishDiamondTipDialogBinding;

public class SimpleConfirmDialog extends BaseDialog {
    private TaskFinishDiamondTipDialogBinding binding;
    private ClickListener listener;

    public SimpleConfirmDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TaskFinishDiamondTipDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT; // 全屏宽度
        params.height = WindowManager.LayoutParams.MATCH_PARENT; // 全屏高度
        getWindow().setAttributes(params);
        bindClicks();
    }

    private void bindClicks() {
        binding.btnWithdraw.setOnClickListener(this::onConfirmClick);
        binding.tvCancel.setOnClickListener(this::onCloseClick);
    }

    private void onConfirmClick(View v) {
        Tracker.onClick(v);
        // Dismisses first, so the listener runs after the dialog has begun closing and can open
        // another screen without this one on top.
        dismiss();
        if (listener != null) {
            listener.clickBtn();
        }
    }

    private void onCloseClick(@NonNull View v) {
        Tracker.onClick(v);
        dismiss();
    }
    public interface ClickListener{
        void  clickBtn();
    }
    public SimpleConfirmDialog setListener(ClickListener listener) {
        this.listener = listener;
        return this;
    }
}
