/*
 * Shows a bottom-sheet styled tip dialog whose single button closes it, using the Pagback tip
 * layout's tvBrazilTip and tvBtn views. Constructor text overrides the layout text only when
 * non-empty. The no-argument constructor leaves both fields null, so that instance shows the
 * layout defaults.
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
import com.prirato.sdk.core.binding.PagbackWithdrawTipDialogBinding;

public class DialogBagBackBrazilTip extends DialogFragment {
    private PagbackWithdrawTipDialogBinding mBinding;
    private String button_txt;
    private String content;

    /**
     * A null or empty value keeps that view's layout text, so callers may pass only the part they
     * want to change.
     */
    public DialogBagBackBrazilTip(String button_txt, String content) {
        this.button_txt = button_txt;
        this.content = content;
    }

    public DialogBagBackBrazilTip() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot stays false; DialogFragment attaches the returned root to its dialog
        // window.
        mBinding = PagbackWithdrawTipDialogBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!TextUtils.isEmpty(content)) {
            mBinding.tvBrazilTip.setText(content);
        }
        if (!TextUtils.isEmpty(button_txt)) {
            mBinding.tvBtn.setText(button_txt);
        }
        // The tap is logged through Tracker before dismiss(), which closes the dialog.
        mBinding.tvBtn.setOnClickListener(view1 -> {
            Tracker.onClick(view1);
            dismiss();
        });
    }
}
