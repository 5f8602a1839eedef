/*
 * Binds prize-table cells into item_scratch_grid_layout rows. The cell type picks the text, and a
 * non-zero iconRes shows the icon. The constructor hands the list to setDiffNewData rather than to
 * the base constructor.
 */
package com.dalroria.tube.video.scratch.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalroria.tube.video.R;

import java.util.List;

/**
 * The prize table: row heads, the icons with their match counts, the red packet and the boxes.
 */
public class ScratchGridAdapter extends BaseQuickAdapter<ScratchItem.ScratchItemCell, BaseViewHolder> {

    public ScratchGridAdapter(List<ScratchItem.ScratchItemCell> data) {
        super(R.layout.item_scratch_grid_layout);
        setDiffNewData(data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ScratchItem.ScratchItemCell item) {
        ImageView icon = holder.getView(R.id.scratch_cell_icon);
        String text;
        // Type 0 shows the match count, so count 3 gives "x3". Type 1 shows the amount as plain
        // digits, and types 3 and 4 show fixed row-head strings. Type 2, or any other value, gets
        // blank text.
        switch (item.getItemType()) {
            case 0:
                text = "x" + item.count;
                break;
            case 1:
                text = String.valueOf(item.amount);
                break;
            case 3:
                text = holder.itemView.getContext().getString(R.string.scratch_row_match);
                break;
            case 4:
                text = holder.itemView.getContext().getString(R.string.scratch_row_prize);
                break;
            default:
                text = "";
                break;
        }
        holder.setText(R.id.scratch_cell_text, text);
        // An iconRes of 0 hides the image with GONE so the text takes its space. Visibility is set
        // both ways because row views are recycled between cells.
        if (item.iconRes != 0) {
            icon.setImageResource(item.iconRes);
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
    }
}
