/*
 * Shows punch records as grouped RecyclerView rows, a progress bar counting completions toward 20,
 * and a daily reward box. onCreate binds the layout and TaskMinderViewModel, builds the adapter,
 * asks for tasks, wires clicks and then observes taskList and doneCount, whose updates refill the
 * adapter and progress views. A tapped record goes through PunchManager.checkPunch, which picks
 * the clock-in, make-up or failure path. Clock-in and make-up submissions reload the tasks whether
 * they succeed or fail. Today's date, stored under "punch_20_big_reward_key", both blocks a second
 * box claim and stops the box's wobble.
 */
package com.dalroria.tube.video.tracker.business;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.applog.tracker.Tracker;
import com.dalroria.tube.video.R;
import com.dalroria.tube.video.ad.AdCallback;
import com.dalroria.tube.video.ad.AdManager;
import com.dalroria.tube.video.ad.AdUnitIds;
import com.dalroria.tube.video.tracker.database.entity.PunchRecord;
import com.dalroria.tube.video.tracker.database.entity.TaskMinderType;
import com.dalroria.tube.video.ui.base.BaseActivity;
import com.dalroria.tube.video.ui.dialog.SuccessRewardDialog;
import com.dalroria.tube.video.utils.ClickThrottleUtils;
import com.dalroria.tube.video.utils.DensityUtils;
import com.dalroria.tube.video.utils.LogUtils;
import com.dalroria.tube.video.utils.NewTaskHelper;
import com.dalroria.tube.video.utils.PrefsUtil;
import com.dalroria.tube.video.utils.SystemUiHelper;
import com.dalroria.tube.video.utils.TimeUtils;
import com.dalroria.tube.video.utils.ToastHelper;
import com.dalroria.tube.video.utils.ViewAnimations;
import com.prirato.sdk.core.binding.ActivityPunchLayoutBinding;
import com.prirato.sdk.core.punch2.PunchManager;
import com.prirato.strategy.normal.bean.NormalMissionResult;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;

public class TrackerActivity extends BaseActivity {
    /**
     * Set first in onCreate; every view access below, including the animation cancel in onDestroy,
     * goes through it.
     */
    private ActivityPunchLayoutBinding binding;

    private TaskMinderViewModel viewModel;

    /**
     * Created in setupRecycler, which onCreate runs before initViews sets the item listener and
     * before observeData can deliver lists to onDataLoaded.
     */
    private com.prirato.sdk.core.punch.PunchGroupAdapter adapter;

    /**
     * Records a "home_correct_click" event with the caller's source under "from", then starts this
     * screen from the given context.
     */
    public static void gotoStartAct(Context context, String from) {
        HashMap<String, String> map = new HashMap<>();
        map.put("from", from);
        com.prirato.sdk.core.analytics.AnalyticsManager.getInstance().trackEventWithProperties("home_correct_click", map);
        context.startActivity(new Intent(context, TrackerActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPunchLayoutBinding.inflate(getLayoutInflater());
        // ViewModelProvider scoped to this activity returns the same TaskMinderViewModel across
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(TaskMinderViewModel.class);
        setContentView(binding.getRoot());
        SystemUiHelper.INSTANCE.configureWindow(getWindow());
        // With a lifecycle owner set, LiveData expressions in the bound layout update by
        // themselves while this activity is started.
        binding.setLifecycleOwner(this);
        binding.setPunchViewModel(viewModel);

        // 配置页面
        setupRecycler();
        // 加载任务
        loadData();
        // 点击
        initViews();
        // 数据
        observeData();
    }

    private void initViews() {
        // Taps on the progress bar and the box go through ClickThrottleUtils; a tap on the
        // progress bar only records an analytics event.
        ClickThrottleUtils.setThrottledClickListener(binding.recyclerViewProgress, this::onProgressClick);
        ClickThrottleUtils.setThrottledClickListener(binding.punchBoxIv, this::onBoxClick);
        adapter.setListener(this::onClockIn);
    }

    private void onProgressClick(View view) {
        Tracker.onClick(view);
        com.prirato.sdk.core.analytics.AnalyticsManager.getInstance().trackEvent("home_progress_click");
    }

    /**
     * Checks run in order: a box already claimed today returns silently, fewer than 20 completions
     * (or no count loaded yet) shows a toast, and otherwise a rewarded video is shown. For
     * example, a doneCount of 19 gives the toast and 20 opens the video.
     */
    private void onBoxClick(View view) {
        Tracker.onClick(view);
        // today is taken at tap time, and this same value is saved on success even if the video
        // ends after the date has changed.
        String today = TimeUtils.formatNow(TimeUtils.dateFormat);
        String todaysSign = PrefsUtil.getPrefString("punch_20_big_reward_key", "");
        if (today.equals(todaysSign)) {
            return;
        }
        Integer count = viewModel.doneCount.getValue();
        if (count == null || count < 20) {
            ToastHelper.INSTANCE.showToast("You can open it after all completed");
            return;
        }
        // The reward is claimed from onAdClosed, after the video is dismissed, not when it is
        // shown.
        boolean success = AdManager.INSTANCE.showRewardVideo2(this, AdUnitIds.getRewardVideoAdUnit(), new AdCallback() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Closing the video starts loading the next one, so a later box or make-up tap has
                // a video to show.
                AdManager.INSTANCE.loadRewardVideo2(TrackerActivity.this, AdUnitIds.getRewardVideoAdUnit(), new AdCallback() {
                    @Override
                    public void onLoaded() {
                        super.onLoaded();
                    }
                });
                // 增加打卡积分
                com.prirato.sdk.core.callback.PriraToManager.submitTask(TrackerActivity.this, "openbox", new com.prirato.sdk.core.callback.ResultCallback<NormalMissionResult>() {
                    @Override
                    public void onSuccess(NormalMissionResult result) {
                        // From here on, onBoxClick returns at its first check and resetBoxAnima
                        // stops the wobble, until the formatted date changes.
                        PrefsUtil.savePrefString("punch_20_big_reward_key", today);
                        // The box reward is ten times com.prirato.sdk.core.config.RuleConfig.getPunchPoint(). For example,
                        // 50 gives 500.
                        new SuccessRewardDialog(TrackerActivity.this)
                                .setAdScene(AdUnitIds.getSecondaryNativeAdUnit())
                                .setRate(1)
                                .setAmount(com.prirato.sdk.core.config.RuleConfig.getPunchPoint() * 10)
                                .setFrom("punch-bigBox")
                                .setTitle(getString(R.string.keep_good_health_habits))
                                .setCancelText(getString(R.string.cancel))
                                .setRewardText(getString(R.string.got_it))
                                .setIconResId(R.drawable.dialog_header_done_bg)
                                .showSafely(TrackerActivity.this);
                        // 刷新
                        resetBoxAnima();
                    }

                    @Override
                    public void onFailure(int internalCode, String errorInfo) {
                        super.onFailure(internalCode, errorInfo);
                        // Failure only logs; there is no toast and the date is not saved.
                        Log.d("PunchActivity", "onFailed: code:" + internalCode + "message:" + errorInfo);
                    }
                });
            }

            @Override
            public void onAdShown() {
                super.onAdShown();
            }
        });
        // false means no video was shown, and the user sees the preload_rv string instead.
        if (!success) {
            ToastHelper.INSTANCE.showToast(getString(R.string.preload_rv));
        }
    }

    /**
     * Item listener for the adapter: checkPunch receives the punch type mapped from
     * mission.punchType and calls back onClockIn, onCorrect or onFailed.
     */
    private void onClockIn(PunchRecord mission, int startPosition) {
        // onClockIn() submits the standard clock-in, onCorrect() plays a rewarded video and then submits
        // "correctitem", and onFailed() only logs. Amounts scale com.prirato.sdk.core.config.RuleConfig.getPunchPoint(). With 50,
        // clock-in submits 50, the double task 200, and the make-up 250.
        com.prirato.sdk.core.punch2.PunchManager.checkPunch(TaskMinderType.getPunchType(mission.punchType), new com.prirato.sdk.core.punch2.PunchManager.PunchCallback() {
            @Override
            public void onClockIn() {
                HashMap<String, String> map = new HashMap<>();
                map.put("status", "clock_in ");
                map.put("from", "secondpage");
                com.prirato.sdk.core.analytics.AnalyticsManager.getInstance().trackEventWithProperties("home_clock_in_click", map);
                LogUtils.logWithTag("PunchActivity", "onClockIn punch  ...");
                // 标准打卡任务
                com.prirato.sdk.core.punch2.PunchManager.submitPunch(
                        TrackerActivity.this,
                        TaskMinderType.getTaskId(),
                        com.prirato.sdk.core.config.RuleConfig.getPunchPoint(),
                        mission,
                        1,
                        new com.prirato.sdk.core.callback.ResultCallback<List<PunchRecord>>() {
                            @Override
                            public void onSuccess(List<PunchRecord> updatedTasks) {
                                super.onSuccess(updatedTasks);
                                LogUtils.logWithTag("PunchActivity", "onClockIn punch successful ...");
                                // Reloading pushes fresh taskList and doneCount values through the
                                // observers, which updates the rows and the progress bar.
                                viewModel.loadTasks();
                                // This dialog carries the rewarded video unit and rate 4, and its
                                // onRewardSkipped callback is the only path to the double
                                // submission below.
                                new SuccessRewardDialog(TrackerActivity.this)
                                        .setAdScene(AdUnitIds.getSecondaryNativeAdUnit())
                                        .setAdId(AdUnitIds.getRewardVideoAdUnit())
                                        .setRate(4)
                                        .setAmount(com.prirato.sdk.core.config.RuleConfig.getPunchPoint())
                                        .setFrom("onClockIn")
                                        .setTitle(getString(R.string.keep_good_health_habits))
                                        .setCancelText(getString(R.string.cancel))
                                        .setRewardText(getString(R.string.got_it))
                                        .setIconResId(R.drawable.dialog_header_clock_in_bg)
                                        .setCallback(new SuccessRewardDialog.RewardCallback() {
                                            @Override
                                            public void onRewardSkipped(SuccessRewardDialog dialog) {
                                                dialog.dismiss();
                                                LogUtils.logWithTag("PunchActivity", "punch onVideoPlayClosed , submitTask  Double Task");
                                                // 额外打卡任务
                                                com.prirato.sdk.core.punch2.PunchManager.submitPunch(
                                                        TrackerActivity.this,
                                                        TaskMinderType.getTaskDoubleId(),
                                                        com.prirato.sdk.core.config.RuleConfig.getPunchPoint() * 4,
                                                        mission,
                                                        3,
                                                        new com.prirato.sdk.core.callback.ResultCallback<List<PunchRecord>>() {
                                                            @Override
                                                            public void onSuccess(List<PunchRecord> updatedTasks) {
                                                                super.onSuccess(updatedTasks);
                                                                // 检查是否触发新人任务
                                                                if (NewTaskHelper.INSTANCE.canShowNewTaskReward()) {
                                                                    NewTaskHelper.INSTANCE.showNewTaskReward(TrackerActivity.this, com.prirato.sdk.core.config.RuleConfig.getPunchPoint() * 4, null);
                                                                } else {
                                                                    new SuccessRewardDialog(TrackerActivity.this)
                                                                            .setAdScene(AdUnitIds.getSecondaryNativeAdUnit())
                                                                            .setRate(1)
                                                                            .setAmount(com.prirato.sdk.core.config.RuleConfig.getPunchPoint() * 4)
                                                                            .setFrom("onClockIn")
                                                                            .setTitle(getString(R.string.congratulations))
                                                                            .setCancelText(getString(R.string.cancel))
                                                                            .setRewardText(getString(R.string.play_again))
                                                                            .setIconResId(R.drawable.dialog_header_done_bg)
                                                                            .showSafely(TrackerActivity.this);
                                                                }
                                                            }

                                                            @Override
                                                            public void onFailure(int internalCode, String errorInfo) {
                                                                super.onFailure(internalCode, errorInfo);
                                                                // 检查是否触发新人任务
                                                                if (NewTaskHelper.INSTANCE.canShowNewTaskReward()) {
                                                                    // On failure the new-user flow still runs when
                                                                    // allowed, with an amount of 0; otherwise nothing is
                                                                    // shown.
                                                                    NewTaskHelper.INSTANCE.showNewTaskReward(TrackerActivity.this, 0, null);
                                                                }
                                                            }
                                                        }
                                                );
                                            }
                                        })
                                        .showSafely(TrackerActivity.this);
                            }

                            @Override
                            public void onFailure(int internalCode, String errorInfo) {
                                super.onFailure(internalCode, errorInfo);
                                LogUtils.logWithTag("PunchActivity", "punch onFailed ... message:" + errorInfo);
                                // errorInfo is shown as is, and the reload brings the rows back in
                                // line with whatever state the submission left.
                                ToastHelper.INSTANCE.showToast(errorInfo);
                                viewModel.loadTasks();
                            }
                        }
                );
            }

            @Override
            public void onCorrect() {
                HashMap<String, String> map = new HashMap<>();
                map.put("status", "correct ");
                map.put("from", "secondpage");
                com.prirato.sdk.core.analytics.AnalyticsManager.getInstance().trackEventWithProperties("home_clock_in_click", map);
                LogUtils.logWithTag("PunchActivity", "onCorrect punch  ...");
                // 补卡任务
                boolean success = AdManager.INSTANCE.showRewardVideo2(TrackerActivity.this, AdUnitIds.getRewardVideoAdUnit(), new AdCallback() {
                    @Override
                    public void onAdClosed() {
                        LogUtils.logWithTag("PunchActivity", "onCorrect onAdClosed  ...");
                        super.onAdClosed();
                        // Preloads the next video, as in onBoxClick.
                        AdManager.INSTANCE.loadRewardVideo2(TrackerActivity.this, AdUnitIds.getRewardVideoAdUnit(), new AdCallback() {
                            @Override
                            public void onLoaded() {
                                super.onLoaded();
                            }
                        });
                        // 广告关闭后上报补打卡任务
                        com.prirato.sdk.core.punch2.PunchManager.submitPunch(
                                TrackerActivity.this,
                                "correctitem",
                                com.prirato.sdk.core.config.RuleConfig.getPunchPoint() * 5,
                                mission,
                                3,
                                new com.prirato.sdk.core.callback.ResultCallback<List<PunchRecord>>() {
                                    @Override
                                    public void onSuccess(List<PunchRecord> updatedTasks) {
                                        LogUtils.logWithTag("PunchActivity", "onCorrect punch successful ...");
                                        viewModel.loadTasks();
                                        new SuccessRewardDialog(TrackerActivity.this)
                                                .setAdScene(AdUnitIds.getSecondaryNativeAdUnit())
                                                .setRate(1)
                                                .setAmount(com.prirato.sdk.core.config.RuleConfig.getPunchPoint() * 5)
                                                .setFrom("onCorrect")
                                                .setTitle(getString(R.string.keep_good_health_habits))
                                                .setRewardText(getString(R.string.play_again))
                                                .setCancelText(getString(R.string.cancel))
                                                .setIconResId(R.drawable.dialog_header_done_bg)
                                                .showSafely(TrackerActivity.this);
                                    }

                                    @Override
                                    public void onFailure(int internalCode, String errorInfo) {
                                        super.onFailure(internalCode, errorInfo);
                                        ToastHelper.INSTANCE.showToast(errorInfo);
                                        LogUtils.logWithTag("PunchActivity", "punch onFailed ... message:" + errorInfo);
                                        viewModel.loadTasks();
                                    }
                                }
                        );
                    }

                    @Override
                    public void onAdShown() {
                        super.onAdShown();
                    }
                });
                if (!success) {
                    ToastHelper.INSTANCE.showToast(getString(R.string.preload_rv));
                }
            }

            @Override
            public void onFailed() {
                // onFailed() only logs, with no toast and no reload.
                LogUtils.logWithTag("PunchActivity", "punch onFailed ... ");
            }
        });
    }

    /**
     * Both observers are tied to this activity's lifecycle: taskList feeds onDataLoaded and
     * doneCount feeds updateProgress, and LiveData stops delivering to them once the activity is
     * destroyed.
     */
    private void observeData() {
        viewModel.taskList.observe(this, this::onDataLoaded);
        viewModel.doneCount.observe(this, this::updateProgress);
    }

    private void onDataLoaded(List<PunchRecord> tasks) {
        // Flat records are grouped before they reach the adapter, whose rows are groups, not
        // single records.
        List<TaskMinderGroup> taskMinderGroups = com.prirato.sdk.core.punch.PunchGroupAdapter.groupPunches(tasks);
        // While adapter.getData() is empty, groups go through adapter.setList and the list scrolls
        // once. Later loads go through adapter.setDiffNewData and do not scroll again.
        if (adapter.getData().size() <= 0) {
            adapter.setList(taskMinderGroups);
            scrollToNotifiedItem(taskMinderGroups);
        } else {
            adapter.setDiffNewData(taskMinderGroups);
        }
    }

    /**
     * Runs on each doneCount change. The text shows the count over a fixed 20 (7 gives "7/20"),
     * and resetBoxAnima runs so the box starts to wobble as soon as the count reaches 20.
     */
    private void updateProgress(Integer count) {
        binding.progressTv.setText(MessageFormat.format("{0}/20", count));
        // 刷新
        resetBoxAnima();
        // The max is set before the progress on every update, so the bar always measures against
        // 20.
        binding.recyclerViewProgress.setMax(20);
        binding.recyclerViewProgress.setProgress(count);
    }

    /**
     * 查询状态为4的打卡数据并滚动到对应位置
     */
    private void scrollToNotifiedItem(List<TaskMinderGroup> taskMinderGroups) {
        // Every group that holds an open record triggers a scroll to its index, so the last such
        // group wins; for example, open records in groups 1 and 3 end at position 3. With no open
        // record, the scroll is left untouched.
        for (int j = 0; j < taskMinderGroups.size(); j++) {
            for (int i = 0; i < taskMinderGroups.get(j).tasks.size(); i++) {
                if (taskMinderGroups.get(j).tasks.get(i).punchStatus == PunchManager.STATUS_OPEN) {
                    binding.recyclerView.scrollToPosition(j);
                }
            }
        }
    }

    private void loadData() {
        viewModel.loadTasks();
    }

    private void setupRecycler() {
        // Called with true before the adapter exists; the rows come from viewModel.loadTasks
        // through the taskList observer.
        com.prirato.sdk.core.punch2.PunchManager.getPunches(true);
        binding.backIv.setOnClickListener(this::onBackClick);
        adapter =  new com.prirato.sdk.core.punch.PunchGroupAdapter(R.layout.item_punch_layout);

        // PREVENT keeps RecyclerView from restoring a saved scroll position into this adapter, so
        // the first-load scroll in onDataLoaded decides where the list starts.
        adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT);
        // 设置底部间距
        Space space = new Space(this);
        // A 15dp footer, converted to pixels, adds space below the last group.
        space.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(this, 15)));
        adapter.addFooterView(space);

        binding.recyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setItemViewCacheSize(5); // 增大缓存数量

        // Groups match by groupName, and because areContentsTheSame returns false, every matched
        // group rebinds on each diff, so changed records inside a group always show.
        adapter.setDiffCallback(new DiffUtil.ItemCallback<TaskMinderGroup>() {
            @Override
            public boolean areItemsTheSame(TaskMinderGroup oldItem, TaskMinderGroup newItem) {
                return oldItem.groupName.equals(newItem.groupName);
            }

            @Override
            public boolean areContentsTheSame(TaskMinderGroup oldItem, TaskMinderGroup newItem) {
                return false;
            }
        });
        // 刷新
        resetBoxAnima();
    }

    private void onBackClick(View view) {
        Tracker.onClick(view);
        finish();
    }

    /**
     * Three outcomes: a box claimed today stops the animation; otherwise 20 or more completions
     * start the wobble, and a lower count or no count stops it. Called during setup, on each
     * progress update and after a box claim.
     */
    public void resetBoxAnima() {
        String todaysSign = PrefsUtil.getPrefString("punch_20_big_reward_key", "");
        String today = TimeUtils.formatNow(TimeUtils.dateFormat);
        if (today.equals(todaysSign)) {
            // 停止动画
            ViewAnimations.cancelAnimation(binding.punchBoxIv);
        } else {
            Integer count = viewModel.doneCount.getValue();
            if (count != null && count >= 20) {
                // 开始闪动
                ViewAnimations.playWobbleAnimation(binding.punchBoxIv, 0.8f, 1.0f, 30, 2000);
            } else {
                ViewAnimations.cancelAnimation(binding.punchBoxIv);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the wobble on the box view as the screen is destroyed, so the animation does not
        // keep running.
        ViewAnimations.cancelAnimation(binding.punchBoxIv);
    }

}
