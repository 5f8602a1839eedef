/*
 * RecyclerView holder that keeps the data binding attached to its item view.
 */
package com.dalroria.tube.video.ui.base;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class BindingViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {
    public final T binding;

    public BindingViewHolder(View view) {
        super(view);
        // DataBindingUtil.bind returns null when the view was not inflated from a data-binding
        // layout, so binding is null in that case.
        binding = DataBindingUtil.bind(view);
    }
}
