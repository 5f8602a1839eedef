/*
 * Lists seven sign-in days in a RecyclerView and marks each one as claimed or not. Every SignDay
 * in the list holds the same claimed-day count. Its reward is taken, by index 0 to 6, from the
 * sign-in coin array of the coin config for the user's country. The constructor reads the claimed
 * count from preferences. refreshSignDays rebuilds the list from a new count and asks the
 * RecyclerView to rebind every row.
 */
package com.dalroria.tube.video.ui.earn;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalroria.tube.video.R;
import com.dalroria.tube.video.ui.base.BindingViewHolder;
import com.dalroria.tube.video.utils.PrefsUtil;
import com.prirato.sdk.core.binding.SignItemBaseBinding;
import com.prirato.sdk.core.coin.CoinConfigManager;
import com.prirato.sdk.core.config.UserInfoStore;

import java.util.ArrayList;
import java.util.List;

public class SignDayAdapter extends RecyclerView.Adapter  {

    private final List<SignDay> days = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This cast holds because createHolder is the only source of holders for this adapter.
        bindHolder((BindingViewHolder<SignItemBaseBinding>) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public SignDayAdapter() {
        // Defaults to 0 when nothing is stored, so all seven days then bind in the unclaimed
        // style.
        int claimedDays = PrefsUtil.getPrefInt("sp_is_sign_today_count", 0);
        String countryCode = UserInfoStore.getCountryId();
        for (int i = 0; i < 7; i++) {
            // Needs at least seven entries in getSignInCoins(), or indexing throws
            // ArrayIndexOutOfBoundsException.
            days.add(new SignDay(claimedDays, CoinConfigManager.getConfig(countryCode).getSignInCoins()[i]));
        }
    }


    public void refreshSignDays(int claimedDays) {
        List<SignDay> newDays = new ArrayList<>();
        String countryCode = UserInfoStore.getCountryId();
        for (int i = 0; i < 7; i++) {
            newDays.add(new SignDay(claimedDays, CoinConfigManager.getConfig(countryCode).getSignInCoins()[i]));
        }
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return days.size();
            }

            @Override
            public int getNewListSize() {
                return newDays.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                // Every position counts as the same item and as changed content, so with seven old
                // and seven new days the result is seven change events and no inserts or moves.
                // All rows are rebound.
                return true;
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return false;
            }
        });

        // The list is swapped before the updates are dispatched, so the rebinds read the new days.
        days.clear();
        days.addAll(newDays);
        diffResult.dispatchUpdatesTo(this);
    }
    
    public BindingViewHolder<SignItemBaseBinding> createHolder(@NonNull ViewGroup parent, int viewType) {
        return new BindingViewHolder<>(SignItemBaseBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot());
    }

    public void bindHolder(BindingViewHolder<SignItemBaseBinding> holder, int position) {
        if (holder.binding == null) {
            return;
        }

        SignDay data = days.get(position);
        // The label is the localized "day" string followed by position + 1, so position 0 shows
        // day 1.
        holder.binding.dayTv.setText(holder.binding.getRoot().getContext().getString(R.string.day) + (position + 1));
        holder.binding.diamondTv.setText("" + data.reward);

        // For example, with claimedDays 3, positions 0 to 2 (days 1 to 3) get the received style
        // and positions 3 to 6 get the unreceived style.
        if (position + 1 > data.claimedDays) {
            holder.binding.dayTv.setTextColor(Color.parseColor("#70FF8668"));
            holder.binding.diamondTv.setTextColor(Color.parseColor("#FF8668"));
            holder.binding.getRoot().setBackgroundResource(R.drawable.sign_un_received_bg);
        }else {
            holder.binding.getRoot().setBackgroundResource(R.drawable.sign_received_bg);
            holder.binding.dayTv.setTextColor(Color.parseColor("#80FFFFFF"));
            holder.binding.diamondTv.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    @Override
    public int getItemCount() {
        return days.size();
    }
}
