/*
 * Renders a list of withdrawal options as RecyclerView rows and keeps one selected position that
 * drives each row's background, icon and text selected state. A click stores the new position,
 * rebinds the old and new rows, then passes this adapter to the SelectManager given through
 * setManager. clearSelection sets the position to -1, after which getSelection returns null.
 * getSelection copies coins, icon and title of the selected item into one reused SelectionResult
 * tagged TEL. setManager has to be called before the first click, since onItemClick calls the
 * manager without a null check.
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

public class WithdrawTelAdapter extends RecyclerView.Adapter implements SelectManager.Selectable {

    /**
     * Starts at 0, so the first item shows as selected before any click; -1 means nothing is
     * selected.
     */
    private int selectedPosition  = 0;
    private List<WithdrawItem> items = null;
    private SelectManager selectManager;
    /**
     * Created lazily and then reused, so every getSelection call returns the same object with its
     * fields overwritten.
     */
    private SelectManager.SelectionResult selectionInfo = null;

    static class WithdrawTelViewHolder extends RecyclerView.ViewHolder {
        final ImageView selectedBgView;
        final ImageView background;
        final ImageView phoneIcon;
        final TextView moneyText;
        final TextView goldText;


        public WithdrawTelViewHolder(View itemView) {
            super(itemView);
            moneyText = itemView.findViewById(R.id.tvMoney);
            goldText = itemView.findViewById(R.id.tvGold);
            phoneIcon = itemView.findViewById(R.id.ivPhone);
            selectedBgView = itemView.findViewById(R.id.bgView);
            background = itemView.findViewById(R.id.tvBg);
        }

    }

    public WithdrawTelAdapter(List<WithdrawItem> items) {
        this.items = items;
    }

    @Override
    public void setSelectedIndex(int position) {
        this.selectedPosition = position;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @NonNull
    public WithdrawTelViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_withdraw_tel, parent, false);
        return new WithdrawTelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((WithdrawTelViewHolder) holder, position);
    }

    public void bindHolder(WithdrawTelViewHolder holder, int position) {
        // The highlight goes on the dedicated bgView when the layout has one, otherwise on the
        // whole row.
        View targetSetBgView = null;
        if (holder.selectedBgView != null) {
            targetSetBgView = holder.selectedBgView;
        } else {
            targetSetBgView = holder.itemView;
        }
        if (selectedPosition == position) {
            targetSetBgView.setBackgroundResource(R.drawable.bg_withdraw_tel_selected);
        } else {
            targetSetBgView.setBackgroundResource(R.drawable.bg_withdraw_tel_normal);
        }

        WithdrawItem item = items.get(position);
        // An item's own positive icon wins in both states; only items without one swap between the
        // selected and unselected default drawables.
        if (item.icon > 0) {
            holder.phoneIcon.setImageResource(item.icon);
        } else if (selectedPosition == position) {
            holder.phoneIcon.setImageResource(R.drawable.withdraw_phone_select);
        } else {
            holder.phoneIcon.setImageResource(R.drawable.withdraw_phone);
        }

        if (holder.background != null) {
            holder.background.setSelected(selectedPosition == position);
        }

        holder.moneyText.setSelected(selectedPosition == position);
        holder.goldText.setSelected(selectedPosition == position);
        holder.moneyText.setText(item.title);
        holder.goldText.setText(item.goldText);

        // The listener captures the item, not the position, so the click resolves its position
        // later through indexOf.
        holder.itemView.setOnClickListener(v -> onItemClick(item, v));
    }

    private void onItemClick(WithdrawItem item, View view) {
        Tracker.onClick(view);

        int previousSelected = selectedPosition;
        // indexOf returns the first equal element, so with two equal items a click on the second
        // selects the first.
        selectedPosition = items.indexOf(item);

        // Both rows are rebound so the old highlight is removed and the new one drawn.
        notifyItemChanged(previousSelected);
        notifyItemChanged(selectedPosition);

        selectManager.select(this);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void clearSelection() {
        // Only the previously selected row is rebound; with -1 stored, every row binds as
        // unselected.
        int previousSelected = selectedPosition;
        selectedPosition = -1;
        notifyItemChanged(previousSelected);
    }

    @Override
    public void setManager(SelectManager selectManager) {
        this.selectManager = selectManager;
    }

    @Override
    public SelectManager.SelectionResult getSelection() {
        if (selectedPosition < 0) {
            return null;
        }
        if (selectionInfo == null) {
            selectionInfo = new SelectManager.SelectionResult();
            selectionInfo.type = SelectManager.SelectTypes.TEL;
        }
        selectionInfo.coins = items.get(selectedPosition).coins;
        selectionInfo.icon = items.get(selectedPosition).icon;
        selectionInfo.title = items.get(selectedPosition).title;
        return selectionInfo;
    }
}
