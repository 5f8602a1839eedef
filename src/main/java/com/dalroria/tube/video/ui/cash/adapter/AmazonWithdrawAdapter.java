/*
 * Backs a RecyclerView of Amazon withdrawal amounts with one highlighted row tracked by
 * selectedIndex, starting at the first row. Each bind reads a stored withdrawal count and a
 * "withdrawn today" flag from preferences and paints the selected or normal background. For the
 * two special amounts, 600 and 300000 coins, it also shows a tip chosen from that state or from
 * the days since install. Amounts are shown as US currency converted from the coin value. A row
 * click moves selectedIndex and rebinds the old and new rows. Callers read the choice with
 * getSelectedItem and can force a rebind with refreshItem.
 */
package com.dalroria.tube.video.ui.cash.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.applog.tracker.Tracker;
import com.dalroria.tube.video.App;
import com.dalroria.tube.video.R;
import com.dalroria.tube.video.manager.contries.CountryConfig;
import com.dalroria.tube.video.utils.LogUtils;
import com.dalroria.tube.video.utils.PrefsUtil;
import com.dalroria.tube.video.utils.TimeUtils;

import java.util.List;

public class AmazonWithdrawAdapter extends RecyclerView.Adapter<AmazonWithdrawAdapter.AmazonViewHolder> {

    /**
     * Position in items of the highlighted row. With the starting value of 0, items must hold at
     * least one entry before getSelectedItem is called.
     */
    private int selectedIndex = 0; //默认选中第一个
    private List<WithdrawItem> items = null;

    public AmazonWithdrawAdapter(List<WithdrawItem> items) {
        this.items = items;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @NonNull
    @Override
    public AmazonWithdrawAdapter.AmazonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull AmazonWithdrawAdapter.AmazonViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public AmazonViewHolder createItemView(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grid_item_withdraw_amazon, parent, false);
        return new AmazonWithdrawAdapter.AmazonViewHolder(view);
    }

    public void bindItem(@NonNull AmazonWithdrawAdapter.AmazonViewHolder holder, int position) {
        // Both values are read on every bind, so refreshItem picks up preference changes made
        // after the list was first shown.
        int amazon_withdraw_count = PrefsUtil.getPrefInt("amazon_withdraw_count", 0);
        boolean withdraw_today = PrefsUtil.getSafeBoolean("amazon_withdraw_today", false);
        if (selectedIndex == position) {
            holder.bgView.setImageResource(R.drawable.ic_withdraw_amazon_selected);
        } else {
            holder.bgView.setImageResource(R.drawable.ic_withdraw_other_normal);
        }

        WithdrawItem item = this.items.get(position);
        if (item != null) {
            // Restores the layout's own colours first, because a recycled holder may still carry
            // the grey from a disabled 600-coin row.
            holder.amountText.setTextColor(holder.defaultAmountColors);
            if(item.coins == 600 || item.coins == 300000) {
                holder.tipText.setVisibility(View.VISIBLE);
                if(item.coins == 600) {
                    if(withdraw_today) {
                        // After a withdrawal today, the 600-coin row is drawn grey even when it is
                        // the selected row, overriding the background set above. This method does
                        // not stop the row from being selected.
                        holder.bgView.setImageResource(R.drawable.ic_withdraw_amazon_unselected);
                        holder.tipText.setText(R.string.amazon_coins_withdraw_tip_4);
                        holder.amountText.setTextColor(Color.parseColor("#AEAEAE"));
                    } else {
                        // A stored count of 0 picks tip_1; any other count picks tip_2.
                        if (amazon_withdraw_count == 0) {
                            holder.tipText.setText(R.string.amazon_coins_withdraw_tip_1);
                        } else {
                            holder.tipText.setText(R.string.amazon_coins_withdraw_tip_2);
                        }
                    }
                } else if (item.coins == 300000) {
                    // Exactly one day since install shows tip_3; every other day count shows the
                    // fixed seven-day login text.
                    if (TimeUtils.getDaysSinceInstall(App.getAppContext()) == 1) {
                        holder.tipText.setText(R.string.amazon_coins_withdraw_tip_3);
                    } else {
                        holder.tipText.setText("Log in for 7 consecutive days");
                    }
                }
            } else {
                // Hiding the tip for all other amounts keeps a recycled holder from showing a
                // stale tip.
                holder.tipText.setVisibility(View.GONE);
            }
            // The US country config is used whatever the device region, so every row shows the
            // same currency.
            holder.amountText.setText(CountryConfig.forCountryCode("US").formatCoinsAsCurrency(item.coins));
            holder.goldText.setText(item.goldText);
            holder.itemView.setOnClickListener(v -> onItemClick(item,v));
        }
    }

    private void onItemClick(WithdrawItem item, View view) {
        Tracker.onClick(view);
        int lastSelectItem = selectedIndex;
        // WithdrawItem does not override equals, so indexOf matches this exact object and returns
        // its position.
        selectedIndex = items.indexOf(item);
        // Rebinding both positions clears the old highlight and draws the new one.
        notifyItemChanged(lastSelectItem);
        notifyItemChanged(selectedIndex);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public WithdrawItem getSelectedItem() {
        // Only a negative index returns null. An index past the end of the list would reach
        // items.get.
        if (selectedIndex < 0) { //没有选中的项
            LogUtils.logDebug("selectItem < 0 ,return null");
            return null;
        }
        return this.items.get(selectedIndex);
    }

    public void refreshItem(int pos) {
        notifyItemChanged(pos);
    }

    static class AmazonViewHolder extends RecyclerView.ViewHolder {
        final TextView amountText;
        final TextView goldText;
        final TextView tipText;
        final ImageView bgView;
        /**
         * Captured once, from the freshly inflated layout, so bindItem can undo the grey used for
         * disabled rows.
         */
        final ColorStateList defaultAmountColors;

        public AmazonViewHolder(@NonNull View itemView) {
            super(itemView);
            amountText = itemView.findViewById(R.id.tvMoney);
            goldText = itemView.findViewById(R.id.tvGold);
            tipText = itemView.findViewById(R.id.tvTip);
            bgView = itemView.findViewById(R.id.bgView);
            defaultAmountColors = amountText.getTextColors();
        }
    }
}
