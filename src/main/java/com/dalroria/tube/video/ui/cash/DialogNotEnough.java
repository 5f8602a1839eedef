/*
 * Shows a "not enough" dialog with a title, a description and one button that only dismisses it.
 * Constructor strings override the layout's text only when non-empty. The no-argument constructor
 * keeps both views at their layout defaults.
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
import com.prirato.sdk.core.binding.NotEnoughBinding;

public class DialogNotEnough extends DialogFragment {
    private NotEnoughBinding mBinding;
    private String title;
    private String content;

    /**
     * Null or empty title or content keeps the layout text for that view rather than clearing it.
     */
    public DialogNotEnough(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public DialogNotEnough() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = NotEnoughBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!TextUtils.isEmpty(title)) {
            mBinding.textView.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            mBinding.descriptionText.setText(content);
        }
        // Despite the view's name, this button does not start a withdrawal here; it records the
        // tap and closes the dialog.
        mBinding.withdrawButton.setOnClickListener(view1 -> {
            Tracker.onClick(view1);
            dismiss();
        });
    }
}
