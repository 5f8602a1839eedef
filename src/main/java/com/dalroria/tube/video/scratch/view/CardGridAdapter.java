/*
 * Binds each Integer item, a drawable resource id, into the item_grid_iv image of the row layout
 * passed to the constructor; the list itself comes through the adapter's data methods.
 */
package com.dalroria.tube.video.scratch.view;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalroria.tube.video.R;

/**
 * The six icons under the scratch layer.
 */
public class CardGridAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public CardGridAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Integer iconRes) {
        ImageView icon = holder.getView(R.id.item_grid_iv);
        icon.setImageResource(iconRes);
    }
}
