/*
 * Shows a bottom-sheet styled tip dialog with one message and one button, and the button only
 * closes it. Text passed to the two-argument constructor replaces the layout's own text only when
 * it is non-empty. Both strings are held only in fields, so an instance made with the no-argument
 * constructor shows the layout's default text.
 */
package com.dalroria.tube.video.ui.cash;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.bytedance.applog.tracker.Tracker;
import com.dalroria.tube.video.R;
import com.prirato.sdk.core.binding.WithdrawTipDialogBinding;

public class DialogAmazonUsTip extends DialogFragment {
    private WithdrawTipDialogBinding mBinding;
    private String button_txt;
    private String content;

    /**
     * Either argument may be null or empty; such a value leaves the matching view with its layout
     * text instead of blanking it.
     */
    public DialogAmazonUsTip(String button_txt, String content) {
        this.button_txt = button_txt;
        this.content = content;
    }

    public DialogAmazonUsTip() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment adds the returned root view itself.
        mBinding = WithdrawTipDialogBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!TextUtils.isEmpty(content)) {
            mBinding.tipText.setText(content);
        }
        if (!TextUtils.isEmpty(button_txt)) {
            mBinding.buttonText.setText(button_txt);
        }
        // The tap is reported to the applog tracker first, then the dialog is dismissed.
        mBinding.buttonText.setOnClickListener(view1 -> {
            Tracker.onClick(view1);
            dismiss();
        });
    }
}
