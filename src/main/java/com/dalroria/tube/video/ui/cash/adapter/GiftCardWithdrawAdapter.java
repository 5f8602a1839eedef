/*
 * Backs a RecyclerView of gift-card withdrawal options and joins a SelectManager group, so only
 * one list in the group keeps a highlighted row. Each bind draws the selected or normal background
 * and view states from selectedIndex, then fills in the card icon, title and gold text. A click
 * moves the selection, rebinds both rows and calls manager.select(this), which clears every other
 * registered list. getSelection then reports the chosen card as a CARD result.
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

import java.util.List;

/**
 * 卡券提现的选择列表
 */
public class GiftCardWithdrawAdapter extends  RecyclerView.Adapter<GiftCardWithdrawAdapter.GiftCardViewHolder> implements SelectManager.Selectable {

    /**
     * A value of -1 means another list in the group holds the selection; clearSelection sets it.
     */
    private int selectedIndex = 0; //默认选中第一个
    private List<WithdrawItem> items = null;
    private SelectManager manager;
    /**
     * A single result object is reused. Each getSelection call overwrites its fields, so an
     * earlier reference changes with it.
     */
    private SelectManager.SelectionResult selection = null;

    public GiftCardWithdrawAdapter(List<WithdrawItem> items) {
        this.items = items;
    }

    /**
     * Stores the index without notifying, so rows show the change only on their next bind.
     * SelectManager.selectAt relies on this before calling select.
     */
    @Override
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @NonNull
    @Override
    public GiftCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull GiftCardViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public GiftCardViewHolder createItemView(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grid_item_withdraw_gift, parent, false);
        return new GiftCardViewHolder(view);
    }

    public void bindItem(@NonNull GiftCardViewHolder holder, int position) {
        if (selectedIndex == position) {
            holder.bgView.setBackgroundResource(R.drawable.bg_withdraw_tel_selected);
            holder.amountText.setSelected(true);
            holder.goldText.setSelected(true);
        } else {
            holder.bgView.setBackgroundResource(R.drawable.bg_withdraw_tel_normal);
            holder.amountText.setSelected(false);
            holder.goldText.setSelected(false);
        }

        // The tvBg view may be absent from the layout, in which case findViewById returned null.
        // The null check lets the holder work either way.
        if ( null != holder.cardBackground ) {
            holder.cardBackground.setSelected(selectedIndex == position);
        }

        WithdrawItem item = this.items.get(position);

        holder.cardIcon.setImageResource(item.icon);
        holder.amountText.setText(item.title);
        holder.goldText.setText(item.goldText);
        holder.itemView.setOnClickListener(v -> onItemClick(item,v));
    }

    private void onItemClick(WithdrawItem item, View view) {
        Tracker.onClick(view);
        int lastSelectItem = selectedIndex;
        selectedIndex = items.indexOf(item);
        notifyItemChanged(lastSelectItem);
        notifyItemChanged(selectedIndex);

        // setManager, which SelectManager.addItem calls, must run before the first click. select
        // then clears every other list in the group.
        manager.select(this);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void clearSelection() {
        // If row 2 was selected, the index becomes -1 and row 2 is rebound without its highlight.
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
            return null;
        }

        // The CARD type is set once, when the object is created. Coins, icon and title are
        // refreshed from the current item on every call.
        if ( null == this.selection ) {
            this.selection = new SelectManager.SelectionResult();
            this.selection.type = SelectManager.SelectTypes.CARD;
        }

        this.selection.coins = this.items.get(selectedIndex).coins;
        this.selection.icon = this.items.get(selectedIndex).icon;
        this.selection.title = this.items.get(selectedIndex).title;
        return this.selection;
    }


    static class GiftCardViewHolder extends RecyclerView.ViewHolder {
        final TextView amountText;
        final TextView goldText;
        final ImageView cardIcon;
        final ImageView bgView;
        final ImageView cardBackground;

        public GiftCardViewHolder(@NonNull View itemView) {
            super(itemView);
            amountText = itemView.findViewById(R.id.tvMoney);
            goldText = itemView.findViewById(R.id.tvGold);
            cardIcon = itemView.findViewById(R.id.ivCard);
            bgView = itemView.findViewById(R.id.bgView);
            // May be null if the layout has no view with this id; bindItem checks for that.
            cardBackground = itemView.findViewById(R.id.tvBg);
        }
    }
}
