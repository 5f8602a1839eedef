/*
 * Builds the welfare tab: it inflates the data-bound page with its EarnViewModel, fills a
 * seven-column sign-in grid, and lists one watch-time goal per entry of watchTimeList. Goal rows
 * are rebuilt from preferences on each watch-time update. Today's watched seconds decide which
 * goals are reached, and a per-goal flag decides whether each one is claimed. Tapping a reached,
 * unclaimed row submits its coins, and only a successful submission stores the flag and rebuilds
 * the rows. The binding is cleared in onDestroyView, so late callbacks check it for null first.
 */
package com.dalroria.tube.video.ui.earn;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalroria.tube.video.App;
import com.dalroria.tube.video.R;
import com.dalroria.tube.video.ui.base.AppInitializer;
import com.dalroria.tube.video.ui.base.BaseFragment;
import com.dalroria.tube.video.ui.cash.WithdrawActivity;
import com.dalroria.tube.video.ui.dialog.AppMetaDialog;
import com.dalroria.tube.video.ui.dialog.PendantDialog;
import com.dalroria.tube.video.ui.video.tab.trending.TrendingAdapter;
import com.dalroria.tube.video.ui.video.tab.trending.WatchTimeBean;
import com.dalroria.tube.video.utils.AdjoeManager;
import com.dalroria.tube.video.utils.PrefsUtil;
import com.prirato.sdk.core.binding.WelfarePageFragmentBinding;
import com.prirato.sdk.core.config.RuleConfig;
import com.prirato.sdk.core.config.UserInfoStore;

import java.util.ArrayList;
import java.util.List;
import com.prirato.sdk.core.callback.PriraToManager;
import com.prirato.sdk.core.callback.ResultCallback;
import com.prirato.strategy.normal.bean.NormalMissionResult;

/**
 * The welfare tab: the welfare page bound to EarnViewModel, the 7-day sign-in strip and the
 * watch-time task rows, with the offerwall and shop entries.
 */
public class WelfareFragment extends BaseFragment {
    /**
     * Watch-time goals in minutes; goal i pays RuleConfig.getWatchVideoPoint(watchTimeList[i]),
     * drawn once per row. App clears each goal's WATCH_TOTAL_TIME_TASK_ flag once a day.
     */
    public static final int[] watchTimeList = {1, 10, 20, 40, 60};

    private WelfarePageFragmentBinding binding;
    private TrendingAdapter watchTimeAdapter;
    /**
     * Reward per goal, at the same index as watchTimeList. It is filled in onViewCreated before
     * the first refreshWatchTime reads it.
     */
    private final int[] watchTimeRewards = new int[watchTimeList.length];

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.welfarepage_fragment, container, false);
        // Lets the layout's LiveData bindings follow the view's lifecycle, so they stop updating
        // once the view is destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        EarnViewModel viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory
                .getInstance(requireActivity().getApplication())).get(EarnViewModel.class);
        viewModel.busy.setValue(!AppInitializer.isOrganicUser());
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Seven columns, one cell per day of the sign-in week.
        binding.historyRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 7));
        binding.historyRecyclerView.setAdapter(new SignDayAdapter());

        for (int i = 0; i < watchTimeList.length; i++) {
            // Drawn here rather than in refreshWatchTime, so the rewards stay fixed for the life
            // of the view even though the rows are rebuilt often.
            watchTimeRewards[i] = RuleConfig.getWatchVideoPoint(watchTimeList[i]);
        }
        watchTimeAdapter = new TrendingAdapter();
        watchTimeAdapter.setOnItemClickListener((item, position) -> claimWatchTime(item));
        binding.watchTimeRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.watchTimeRecycleView.setAdapter(watchTimeAdapter);
        // Fills the rows at once. The observer below rebuilds them on each emission, but it reads
        // the watch time from preferences, not from the emitted seconds.
        refreshWatchTime();
        App.getAppState().getWatchTimeLiveData().observe(getViewLifecycleOwner(), seconds -> refreshWatchTime());

        binding.ivCashoutBg.setOnClickListener(v -> WithdrawActivity.launch(requireActivity()));
        binding.appMetaIv.setOnClickListener(v -> new AppMetaDialog(requireActivity()).showIfNeeded(requireActivity()));
        // Hidden until the AdjoeManager listener below reports the offerwall as available.
        binding.adjoeIv.setVisibility(View.GONE);
        binding.adjoeIv.setOnClickListener(v -> new PendantDialog(requireActivity()).show());
        // This listener can fire after onDestroyView has nulled the binding; the null check skips
        // the update in that case.
        AdjoeManager.addListener(available -> {
            if (binding != null) {
                binding.adjoeIv.setVisibility(available ? View.VISIBLE : View.GONE);
            }
        });
        AdjoeManager.initAdjoe(requireActivity(), UserInfoStore.getUserId(), UserInfoStore.getCountryId());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private void refreshWatchTime() {
        // The stored total is in seconds, and integer division floors it. For example, 599 s gives
        // 9 minutes, which reaches the 1-minute goal but not the 10-minute one.
        long minutes = PrefsUtil.getPrefLong("real_watch_total_time", 0L) / 60;
        binding.todayWatchTimeTv.setText(String.valueOf(minutes));
        List<WatchTimeBean> items = new ArrayList<>();
        for (int i = 0; i < watchTimeList.length; i++) {
            WatchTimeBean bean = new WatchTimeBean();
            // One key per goal, for example WATCH_TOTAL_TIME_TASK_20. claimWatchTime saves true
            // under this key when a claim succeeds.
            bean.setSpKey("WATCH_TOTAL_TIME_TASK_" + watchTimeList[i]);
            bean.setIsGot(PrefsUtil.getPrefBoolean(bean.getSpKey(), false));
            bean.setTime(getString(R.string.watch_time_minutes, watchTimeList[i]));
            bean.setReward(watchTimeRewards[i]);
            // 2 marks a reached goal and 3 one not yet reached; claimWatchTime acts only on 2.
            bean.setStatus(minutes >= watchTimeList[i] ? 2 : 3);
            items.add(bean);
        }
        watchTimeAdapter.refreshDataList(items);
    }

    /**
     * A reached goal not yet claimed grants its coins once; the flag keeps it claimed for the day.
     */
    private void claimWatchTime(WatchTimeBean item) {
        // Returns early for goals not yet reached and for goals already claimed. This includes a
        // claim still in flight, because isGot is set before the request.
        if (item.getStatus() != 2 || item.isGot()) {
            return;
        }
        // Set before the request so a second tap on this row does nothing meanwhile. onFailure
        // clears it again so the goal can be retried.
        item.setIsGot(true);
        PriraToManager.submitCoinTask(requireActivity(), "watchtime", item.getReward(), new ResultCallback<NormalMissionResult>() {
            @Override
            public void onSuccess(NormalMissionResult result) {
                // The flag is saved only after success, so a failed submission leaves the goal
                // claimable.
                PrefsUtil.savePrefBoolean(item.getSpKey(), true);
                // The result can arrive after the view is gone; rebuilding the rows then would
                // touch a null binding.
                if (binding != null) {
                    refreshWatchTime();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                item.setIsGot(false);
            }
        });
    }
}
