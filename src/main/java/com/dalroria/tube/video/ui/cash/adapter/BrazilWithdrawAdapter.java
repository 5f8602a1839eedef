/*
 * Backs a RecyclerView of Brazilian bank withdrawal amounts with one highlighted row, starting at
 * position 0. Each bind reads a stored withdrawal count and a "withdrawn today" flag from
 * preferences and draws the selected or normal background. It shows a tip only for the 100-coin
 * and 88000-coin rows, choosing the text from that state or from the days since install. Values
 * are formatted as Brazilian currency from the coin count. Clicking a row moves selectedIndex and
 * rebinds both affected rows. getSelectedItem exposes the current choice, and refreshItem rebinds
 * one position.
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

public class BrazilWithdrawAdapter extends  RecyclerView.Adapter<BrazilWithdrawAdapter.BrazilViewHolder> {

    /**
     * Row index of the highlighted item, starting at 0. The first call to getSelectedItem assumes
     * items is not empty.
     */
    private int selectedIndex = 0;
    private List<WithdrawItem> items = null;

    public BrazilWithdrawAdapter(List<WithdrawItem> items) {
        this.items = items;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @NonNull
    @Override
    public BrazilWithdrawAdapter.BrazilViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BrazilWithdrawAdapter.BrazilViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public BrazilViewHolder createItemView(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_withdraw_brazil, parent, false);
        return new BrazilViewHolder(view);
    }

    public void bindItem(@NonNull BrazilWithdrawAdapter.BrazilViewHolder holder, int position) {
        // Read on each bind rather than cached, so a later refreshItem reflects updated
        // preferences.
        int pag_bank_brazil_withdraw_count = PrefsUtil.getPrefInt("pag_bank_brazil_withdraw_count", 0);
        boolean withdraw_today = PrefsUtil.getSafeBoolean("pag_bank_brazil_withdraw_today", false);
        if (this.selectedIndex == position) {
            holder.bgView.setImageResource(R.drawable.ic_withdraw_brazil_selected);
        } else {
            holder.bgView.setImageResource(R.drawable.ic_withdraw_other_normal);
        }

        WithdrawItem item = this.items.get(position);
        if (item != null) {
            // A recycled holder may still be grey from a disabled 100-coin row, so the original
            // colours are reapplied before any special case.
            holder.amountText.setTextColor(holder.amountColors);
            if(item.coins == 100 || item.coins == 88000) {
                holder.tipText.setVisibility(View.VISIBLE);
                if(item.coins == 100) {
                    if(withdraw_today) {
                        // After a withdrawal today, the 100-coin row is painted as unavailable
                        // even when selected, replacing the background drawn above. This method
                        // does not prevent a click from selecting it.
                        holder.bgView.setImageResource(R.drawable.ic_withdraw_brazil_unselected);
                        holder.tipText.setText(R.string.br_coins_withdraw_tip_4);
                        holder.amountText.setTextColor(Color.parseColor("#AEAEAE"));
                    } else {
                        // No recorded withdrawal shows tip_1; any later count shows tip_2.
                        if (pag_bank_brazil_withdraw_count == 0) {
                            holder.tipText.setText(R.string.br_coins_withdraw_tip_1);
                        } else {
                            holder.tipText.setText(R.string.br_coins_withdraw_tip_2);
                        }
                    }
                } else if (item.coins == 88000) {
                    // Only day one since install uses tip_3. Any other day shows the fixed
                    // Portuguese seven-day login message.
                    if (TimeUtils.getDaysSinceInstall(App.getAppContext()) == 1) {
                        holder.tipText.setText(R.string.br_coins_withdraw_tip_3);
                    } else {
                        holder.tipText.setText("Login continuamente por 7 dias");
                    }
                }
            } else {
                // Every amount other than the two special ones hides the tip, so recycled rows
                // never keep one.
                holder.tipText.setVisibility(View.GONE);
            }
            // The BR config is always used, whatever the device locale.
            holder.amountText.setText(CountryConfig.forCountryCode("BR").formatCoinsAsCurrency(item.coins));
            holder.goldText.setText(item.goldText);
            holder.itemView.setOnClickListener((v)->{
                onItemClick(item,v);
            });
        }
    }

    private void onItemClick(WithdrawItem item, View view) {
        Tracker.onClick(view);
        int lastSelectItem = this.selectedIndex;
        // WithdrawItem uses identity equality, so indexOf returns the position of this exact
        // instance.
        this.selectedIndex = items.indexOf(item);
        // Both the previous and the new positions are rebound, removing one highlight and drawing
        // the other.
        this.notifyItemChanged(lastSelectItem);
        this.notifyItemChanged(selectedIndex);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public WithdrawItem getSelectedItem() {
        // A negative index yields null. Any non-negative index goes straight to items.get.
        if (this.selectedIndex < 0) {
            LogUtils.logDebug("selectItem < 0 ,return null");
            return null;
        } else {
            return this.items.get(this.selectedIndex);
        }
    }

    public void refreshItem(int pos) {
        this.notifyItemChanged(pos);
    }

    static class BrazilViewHolder extends RecyclerView.ViewHolder {
        final TextView amountText;
        final TextView goldText;
        final TextView tipText;
        final ImageView bgView;
        final ColorStateList amountColors;

        public BrazilViewHolder(@NonNull View itemView) {
            super(itemView);
            this.amountText = itemView.findViewById(R.id.tvMoney);
            this.goldText = itemView.findViewById(R.id.tvGold);
            this.tipText = itemView.findViewById(R.id.tvTip);
            this.bgView = itemView.findViewById(R.id.bgView);
            // The layout's starting text colours, saved so a rebind can undo the grey applied to
            // disabled rows.
            this.amountColors = this.amountText.getTextColors();
        }
    }
}
