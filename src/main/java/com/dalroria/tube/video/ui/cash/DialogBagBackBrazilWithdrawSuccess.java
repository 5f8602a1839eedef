/*
 * Shows a withdrawal-success dialog that prints the given cash amount after an "R$ " prefix, and
 * its confirm button only closes it. The amount lives only in a field, so the no-argument
 * constructor shows the default of 0.
 */
package com.dalroria.tube.video.ui.cash;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.bytedance.applog.tracker.Tracker;
import com.dalroria.tube.video.R;
import com.prirato.sdk.core.binding.PagbackWithdrawSuccessDialogBinding;

public class DialogBagBackBrazilWithdrawSuccess extends DialogFragment {
    private PagbackWithdrawSuccessDialogBinding mBinding;
    /**
     * Defaults to 0, which the no-argument constructor keeps, so that instance shows "R$ 0.0".
     */
    private float cash = 0;

    public DialogBagBackBrazilWithdrawSuccess(float cash) {
        this.cash = cash;
    }

    public DialogBagBackBrazilWithdrawSuccess() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = PagbackWithdrawSuccessDialogBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.confirmButton.setOnClickListener(view1 -> {
            Tracker.onClick(view1);
            dismiss();
        });
        // Plain float concatenation with no rounding or locale format: cash 5 gives "R$ 5.0" and
        // 12.5f gives "R$ 12.5".
        mBinding.cashText.setText("R$ " + cash);
    }
}
