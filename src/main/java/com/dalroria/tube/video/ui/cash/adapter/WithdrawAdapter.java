/*
 * Backs a RecyclerView of coin withdrawal amounts that joins a SelectManager group, so only one
 * list in the group shows a highlighted row. Each bind styles the row as selected or normal from
 * selectedIndex and fills in title, gold text and icon. A click moves the selection, rebinds the
 * old and new rows and calls manager.select(this), which clears the other lists. getSelection
 * reports the chosen amount as a COINS result.
 */
package com.dalroria.tube.video.ui.cash.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.applog.tracker.Tracker;
import com.dalroria.tube.video.R;
import com.dalroria.tube.video.utils.LogUtils;

import java.util.List;

/**
 * 金币提现的金额选择列表
 */
public class WithdrawAdapter extends RecyclerView.Adapter<WithdrawAdapter.CoinsViewHolder> implements SelectManager.Selectable {

    /**
     * Becomes -1 when clearSelection runs because another list in the group took the selection.
     */
    private int selectedIndex = 0; //默认选中第一个
    private List<WithdrawItem> items = null;
    private SelectManager manager;
    /**
     * A single result object is reused across calls, so a reference from an earlier getSelection
     * sees later values.
     */
    private SelectManager.SelectionResult selection = null;

    public WithdrawAdapter(List<WithdrawItem> items) {
        this.items = items;
    }

    @Override
    public void setSelectedIndex(int index) {
        // Only stores the index. Rows redraw on their next bind, since this method triggers no
        // notification.
        this.selectedIndex = index;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @NonNull
    @Override
    public CoinsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull CoinsViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public CoinsViewHolder createItemView(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grid_item_withdraw, parent, false);
        return new CoinsViewHolder(view);
    }

    public void bindItem(@NonNull CoinsViewHolder holder, int position) {
        if (selectedIndex == position) {
            // The background image and the selected state of both texts switch together, so the
            // layout's state-based styling follows the highlight.
            holder.bgView.setImageResource(R.drawable.ic_withdraw_selected);
            holder.amountText.setSelected(true);
            holder.goldText.setSelected(true);
        } else {
            holder.bgView.setImageResource(R.drawable.ic_withdraw_normal);
            holder.amountText.setSelected(false);
            holder.goldText.setSelected(false);
        }

        WithdrawItem item = this.items.get(position);
        if (item != null) {
            holder.amountText.setText(item.title);
            holder.goldText.setText(item.goldText);
            holder.iconView.setImageResource(item.icon);
            holder.itemView.setOnClickListener(v -> onItemClick(item,v));
        }
    }

    private void onItemClick(WithdrawItem item, View view) {
        Tracker.onClick(view);
        int lastSelectItem = selectedIndex;
        // Because WithdrawItem keeps identity equality, indexOf returns the position of this exact
        // instance.
        selectedIndex = items.indexOf(item);
        notifyItemChanged(lastSelectItem);
        notifyItemChanged(selectedIndex);

        // Needs the manager set through SelectManager.addItem before any click. select then clears
        // every other registered list.
        manager.select(this);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void clearSelection() {
        // With row 1 selected, the index becomes -1 and row 1 is rebound as normal.
        int lastSelectItem = selectedIndex;
        selectedIndex = -1;
        notifyItemChanged(lastSelectItem);
    }

    @Override
    public void setManager(SelectManager selectManager) {
        this.manager = selectManager;
    }

    @Override
    public SelectManager.SelectionResult getSelection() {
        if (selectedIndex < 0) { //没有选中的项
            LogUtils.logDebug("selectItem < 0 ,return null");
            return null;
        }

        // The COINS type is set once, when the object is created. The other fields are refreshed
        // from the current row on every call.
        if ( null == this.selection ) {
            this.selection = new SelectManager.SelectionResult();
            this.selection.type = SelectManager.SelectTypes.COINS;
        }

        this.selection.coins = this.items.get(selectedIndex).coins;
        this.selection.icon = this.items.get(selectedIndex).icon;
        this.selection.title = this.items.get(selectedIndex).title;
        return this.selection;
    }


    static class CoinsViewHolder extends RecyclerView.ViewHolder {
        final TextView amountText;
        final TextView goldText;
        final ImageView iconView;
        final ImageView bgView;

        public CoinsViewHolder(@NonNull View itemView) {
            super(itemView);
            amountText = itemView.findViewById(R.id.tvMoney);
            goldText = itemView.findViewById(R.id.tvGold);
            iconView = itemView.findViewById(R.id.ivIcon);
            bgView = itemView.findViewById(R.id.bgView);
        }
    }
}
