package com.dalroria.tube.video.scratch.view;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalroria.tube.video.R;

/**
 * The lights over the six icons once the card is scratched: lit where the icon matches.
 */
public class LightGridAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public LightGridAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Integer lightRes) {
        ImageView light = holder.getView(R.id.item_light_grid_iv);
        light.setImageResource(lightRes);
    }
}
