/*
 * Renders clock-in records as rows whose colours, backgrounds and icons follow each record's
 * status, and turns a tap on a row into a clock-in or a make-up request. A tap hands a
 * PunchActionListener to PunchManager.checkPunch, which calls back onClockIn, onCorrect or
 * onFailed. The first two submit a punch; the make-up waits until a rewarded video closes. The
 * clock-in and make-up results re-read all records through loadPunchInfo and refreshDataList, so
 * rows redraw from PunchManager's data rather than from the tapped item. Every result path casts
 * the row's context to Activity, so the RecyclerView must sit in an Activity context.
 */
package com.dalroria.tube.video.ui.video.tab.trending

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.applog.tracker.Tracker
import com.dalroria.tube.video.R
import com.dalroria.tube.video.ad.AdCallback
import com.dalroria.tube.video.ad.AdManager
import com.dalroria.tube.video.ad.AdUnitIds
import com.dalroria.tube.video.tracker.database.entity.PunchRecord
import com.dalroria.tube.video.tracker.database.entity.TaskMinderType
import com.dalroria.tube.video.ui.base.BindingViewHolder
import com.dalroria.tube.video.ui.dialog.SuccessRewardDialog
import com.dalroria.tube.video.utils.LogUtils
import com.dalroria.tube.video.utils.NewTaskHelper
import com.dalroria.tube.video.utils.ToastHelper
import com.prirato.sdk.core.binding.PunchItemLayoutBinding
import com.prirato.sdk.core.callback.ResultCallback
import com.prirato.sdk.core.punch2.PunchManager

/**
 * Shows the daily clock-in entries and handles clocking in and making up missed ones.
 */
class ClockInAdapter() : RecyclerView.Adapter<BindingViewHolder<PunchItemLayoutBinding>>() {
    /**
     * Backing list read by onBindViewHolder and getItemCount; only refreshDataList replaces its
     * contents, and it replaces them all at once.
     */
    private val dataList: MutableList<PunchRecord> = mutableListOf()

    /**
     * Title and time text colour for open and missed rows.
     */
    private val primaryColor = Color.parseColor("#FF8651")
    /**
     * Status text colour for done and corrected rows.
     */
    private val secondaryColor = Color.parseColor("#FFCEAA")

    companion object {
        // Log tag, taken from the class's simple name.
        val TAG: String = ClockInAdapter::class.java.simpleName
    }

    /**
     * The guide animation is hidden first because holders are recycled, and only the open branch
     * turns it back on. Each branch sets the same group of views (status text colour, ad icon,
     * status background, row background, title and time colours, coin shadow), so a recycled row
     * keeps nothing from its previous status. A status that matches no branch keeps whatever
     * styling the holder last had.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<PunchItemLayoutBinding>, position: Int) {
        val item = dataList[position]
        holder.binding.punchTitleTv.text = item.punchDesc
        holder.binding.punchTimeTv.text = item.punchPeriod
        holder.binding.punchStatusTv.text = item.punchStatusDesc
        holder.binding.guideLottieView.visibility = View.GONE

        // The listener captures the record bound at this moment, so a tap acts on that record.
        // checkPunch picks which PunchActionListener method runs from the record's punch type.
        holder.binding.rootLayout.setOnClickListener { view ->
            Tracker.onClick(view)
            val action = PunchActionListener(holder.binding, item)
            PunchManager.checkPunch(
                TaskMinderType.getPunchType(item.punchType),
                action
            )
        }
        // Done, pending and corrected rows get the faint white-40 background with white text and
        // no coin shadow. Open and missed rows get the white-90 background with primaryColor text
        // and a visible coin shadow. Only missed rows show the watch-ad icon.
        when (item.punchStatus) {
            PunchManager.STATUS_DONE -> {
                holder.binding.apply {
                    punchStatusTv.setTextColor(secondaryColor)
                    watchAdIc.visibility = View.GONE
                    punchStatusLayout.setBackgroundResource(android.R.color.transparent)
                    rootLayout.setBackgroundResource(R.drawable.shape_white_40_r_10)
                    punchTitleTv.setTextColor(Color.WHITE)
                    punchTimeTv.setTextColor(Color.WHITE)
                    shadowCoinBg.visibility = View.GONE
                }
            }

            PunchManager.STATUS_PENDING -> {
                holder.binding.apply {
                    // Pending status text uses its own darker orange, not primaryColor or
                    // secondaryColor.
                    punchStatusTv.setTextColor(Color.parseColor("#C86A42"))
                    watchAdIc.visibility = View.GONE
                    punchStatusLayout.setBackgroundResource(R.drawable.shape_status_pending_2_bg)
                    rootLayout.setBackgroundResource(R.drawable.shape_white_40_r_10)
                    punchTitleTv.setTextColor(Color.WHITE)
                    punchTimeTv.setTextColor(Color.WHITE)
                    shadowCoinBg.visibility = View.GONE
                }
            }

            PunchManager.STATUS_CORRECTED -> {
                holder.binding.apply {
                    punchStatusTv.setTextColor(secondaryColor)
                    punchStatusLayout.setBackgroundColor(Color.WHITE)
                    watchAdIc.visibility = View.GONE
                    punchStatusLayout.setBackgroundResource(R.drawable.shape_status_corrected_bg)
                    rootLayout.setBackgroundResource(R.drawable.shape_white_40_r_10)
                    punchTitleTv.setTextColor(Color.WHITE)
                    punchTimeTv.setTextColor(Color.WHITE)
                    shadowCoinBg.visibility = View.GONE
                }
            }

            PunchManager.STATUS_OPEN -> {
                holder.binding.apply {
                    punchStatusTv.setTextColor(Color.WHITE)
                    watchAdIc.visibility = View.GONE
                    punchStatusLayout.setBackgroundResource(R.drawable.shape_status_clock_in_bg)
                    // Open is the only status that brings back the guide animation hidden above.
                    guideLottieView.visibility = View.VISIBLE
                    rootLayout.setBackgroundResource(R.drawable.shape_white_90_r_10)
                    punchTitleTv.setTextColor(primaryColor)
                    punchTimeTv.setTextColor(primaryColor)
                    shadowCoinBg.visibility = View.VISIBLE
                }
            }

            PunchManager.STATUS_MISSED -> {
                holder.binding.apply {
                    punchStatusTv.setTextColor(Color.WHITE)
                    punchStatusLayout.setBackgroundResource(R.drawable.shape_status_correct_bg)
                    watchAdIc.visibility = View.VISIBLE
                    rootLayout.setBackgroundResource(R.drawable.shape_white_90_r_10)
                    punchTitleTv.setTextColor(primaryColor)
                    punchTimeTv.setTextColor(primaryColor)
                    shadowCoinBg.visibility = View.VISIBLE
                }
            }

        }
    }

    /**
     * Inflated with attachToRoot false because RecyclerView attaches item views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<PunchItemLayoutBinding> {
        val binding =
            PunchItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(binding.root)
    }

    /**
     * The diff callback treats every old and new position pair as the same item with changed
     * contents. The result is a change for each position both lists share, plus inserts or
     * removals for the difference in size. For example, 5 old rows and 7 new rows give 5 changes
     * and 2 inserts. calculateDiff runs synchronously and reads dataList's old size, so it must
     * run before the list is replaced.
     */
    fun refreshDataList(newDataList: List<PunchRecord>) {
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int {
                return dataList.size
            }

            override fun getNewListSize(): Int {
                return newDataList.size
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return true
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return false
            }
        })
        // The diff is already computed against the old contents, so the list is swapped here.
        // Dispatching afterwards lets the rebinds read the new records.
        dataList.clear()
        dataList.addAll(newDataList)
        result.dispatchUpdatesTo(this)
    }

    /**
     * Receives the checkPunch outcome for one tapped row. binding supplies the context for
     * submissions, ads and dialogs, and item is the record submitted.
     */
    inner class PunchActionListener(
        private val binding: PunchItemLayoutBinding,
        private val item: PunchRecord
    ) : PunchManager.PunchCallback {

        // Clock in for the current entry
        override fun onClockIn() {
            // Analytics event tagged with status clock_in and from head.
            val params = HashMap<String, String>()
            params["status"] = "clock_in"
            params["from"] = "head"
            com.prirato.sdk.core.analytics.AnalyticsManager.getInstance().trackEventWithProperties(
                "home_clock_in_click",
                params
            )
            LogUtils.logWithTag(TAG, "onClockIn punch  ...")
            // The base reward here is RuleConfig.getPunchPoint(). The make-up and double paths below use multiples
            // of it.
            PunchManager.submitPunch(
                binding.root.context,
                TaskMinderType.getTaskId(),
                com.prirato.sdk.core.config.RuleConfig.getPunchPoint(),
                item,
                1,
                ClockInCallback(binding, item)
            )
        }

        // Make up a missed clock-in after watching a rewarded video
        override fun onCorrect() {
            val params = HashMap<String, String>()
            params["status"] = "correct"
            params["from"] = "head"
            com.prirato.sdk.core.analytics.AnalyticsManager.getInstance().trackEventWithProperties(
                "home_clock_in_click",
                params
            )
            LogUtils.logWithTag(TAG, "onCorrect punch  ...")
            // The cast is needed because the rewarded video call takes an Activity.
            val ctx = binding.root.context as Activity
            // showRewardVideo2 reports whether an ad could be shown. The make-up submission
            // happens only in CorrectAdListener.onAdClosed, so when no ad is ready nothing is
            // submitted and only a toast appears.
            val isLoaded = AdManager.showRewardVideo2(
                ctx,
                AdUnitIds.getRewardVideoAdUnit(),
                CorrectAdListener(binding, item)
            )
            if (!isLoaded) {
                ToastHelper.INSTANCE.showToast(binding.root.context.getString(R.string.preload_rv))
            }
        }

        /**
         * Only logs; the row keeps its current look.
         */
        override fun onFailed() {
            LogUtils.logWithTag(TAG, "punch onFailed ... ")
        }

        /**
         * Ad callback for the make-up flow; closing the ad is what triggers the make-up
         * submission.
         */
        private inner class CorrectAdListener(
            private val binding: PunchItemLayoutBinding,
            private val item: PunchRecord
        ) : AdCallback() {
            override fun onAdClosed() {
                LogUtils.logWithTag(TAG, "onCorrect onAdClosed  ...")
                super.onAdClosed()
                val ctx = binding.root.context as Activity
                // Starts loading the next rewarded video with no callback, so a later onCorrect
                // can find one ready.
                AdManager.loadRewardVideo2(ctx, AdUnitIds.getRewardVideoAdUnit(), null)
                binding.apply {
                    // The make-up is worth five times the base punch point under the task id
                    // "correctitem", so a base of 10 submits 50. CorrectCallback shows the same
                    // product.
                    PunchManager.submitPunch(
                        binding.root.context,
                        "correctitem",
                        com.prirato.sdk.core.config.RuleConfig.getPunchPoint() * 5,
                        item,
                        3,
                        CorrectCallback(binding)
                    )
                }
            }

            /**
             * Result of the make-up submission. Both outcomes reload the records so the row's
             * status follows the stored state.
             */
            private inner class CorrectCallback(
                private val binding: PunchItemLayoutBinding
            ) : ResultCallback<List<PunchRecord>>() {
                override fun onSuccess(records: List<PunchRecord>?) {
                    // The reload runs before the dialog opens, so the list updates behind it.
                    loadPunchInfo()
                    LogUtils.logWithTag(TAG, "onCorrect punch successful ...")
                    val ctx = binding.root.context as Activity
                    // The amount repeats the ×5 value submitted. No callback is set here, so
                    // closing this dialog starts no further submission from this adapter.
                    SuccessRewardDialog(ctx).setAdScene(AdUnitIds.secondaryNativeAdUnit)
                        .setRate(1)
                        .setAmount(com.prirato.sdk.core.config.RuleConfig.getPunchPoint() * 5)
                        .setFrom("onCorrect")
                            .setTitle(binding.root.context.getString(R.string.keep_good_health_habits))
                        .setRewardText(binding.root.context.getString(R.string.play_again))
                            .setCancelText(binding.root.context.getString(R.string.cancel)).setIconResId(R.drawable.dialog_header_done_bg)
                            .showSafely(binding.root.context as Activity)
                }

                /**
                 * Shows the failure message as a toast and still reloads, so the row reflects the
                 * stored status.
                 */
                override fun onFailure(errorCode: Int, message: String?) {
                    super.onFailure(errorCode, message)
                    ToastHelper.INSTANCE.showToast(message)
                    LogUtils.logWithTag(TAG, "punch onFailed ... message:$message")
                    loadPunchInfo()
                }

            }

        }

        /**
         * Result of the base clock-in. On success it opens a dialog whose callback can submit the
         * double reward.
         */
        private inner class ClockInCallback(
            private val binding: PunchItemLayoutBinding,
            private val item: PunchRecord
        ) : ResultCallback<List<PunchRecord>>() {

            override fun onSuccess(records: List<PunchRecord>?) {
                loadPunchInfo()
                LogUtils.logWithTag(TAG, "onClockIn punch successful ...")
                val ctx = binding.root.context as Activity
                // The amount is the base point. Rate 4 is the factor the double submission
                // multiplies by, so a base of 10 gives 10 here and 40 for the double.
                SuccessRewardDialog(ctx).setAdScene(AdUnitIds.secondaryNativeAdUnit)
                    .setAdId(AdUnitIds.getRewardVideoAdUnit())
                    .setRate(4)
                    .setAmount(com.prirato.sdk.core.config.RuleConfig.getPunchPoint())
                    .setFrom("onClockIn")
                    .setTitle(binding.root.context.getString(R.string.keep_good_health_habits))
                    .setCancelText(binding.root.context.getString(R.string.cancel))
                    .setRewardText(binding.root.context.getString(R.string.got_it))
                    .setIconResId(R.drawable.dialog_header_clock_in_bg)
                    .setCallback(DoubleTaskDialogListener(binding, item))
                    .showSafely(binding.root.context as Activity)
            }

            /**
             * Toasts the failure message and reloads the records, as the make-up failure path
             * does.
             */
            override fun onFailure(errorCode: Int, message: String?) {
                super.onFailure(errorCode, message)
                LogUtils.logWithTag(TAG, "punch onFailed ... message:$message")
                ToastHelper.INSTANCE.showToast(message)
                loadPunchInfo()
            }

            /**
             * Listener for the clock-in dialog. Only onRewardSkipped is overridden, and it is the
             * only path here to the double submission.
             */
            private inner class DoubleTaskDialogListener(
                private val binding: PunchItemLayoutBinding,
                private val item: PunchRecord
            ) : SuccessRewardDialog.RewardCallback() {
                override fun onRewardSkipped(dialog: SuccessRewardDialog) {
                    // The dialog is dismissed before submitting, so the follow-up dialog from
                    // DoubleTaskCallback does not open on top of it.
                    dialog.dismiss()
                    LogUtils.logWithTag(TAG, "punch onVideoPlayClosed , submitTask  Double Task")
                    // Submits TaskMinderType.getTaskDoubleId() for four times the base point
                    // against the same record.
                    binding.apply {
                        PunchManager
                            .submitPunch(
                                binding.root.context,
                                TaskMinderType.getTaskDoubleId(),
                                com.prirato.sdk.core.config.RuleConfig.getPunchPoint() * 4,
                                item,
                                3,
                                DoubleTaskCallback(binding)
                            )
                    }
                }
                /**
                 * Result of the double submission. Neither outcome calls loadPunchInfo, so the
                 * list keeps the state reloaded after the clock-in.
                 */
                private inner class DoubleTaskCallback(
                    private val binding: PunchItemLayoutBinding
                ) : ResultCallback<List<PunchRecord>>() {

                    override fun onSuccess(records: List<PunchRecord>?) {
                        super.onSuccess(records)
                        // When NewTaskHelper allows it, its reward flow with the same ×4 amount
                        // replaces the congratulations dialog.
                        if (NewTaskHelper.canShowNewTaskReward()) {
                            NewTaskHelper.showNewTaskReward(
                                binding.root.context as Activity,
                                rewardAmount = com.prirato.sdk.core.config.RuleConfig.getPunchPoint() * 4,
                                callback = null
                            )
                        } else {
                            SuccessRewardDialog(binding.root.context as Activity).setAdScene(AdUnitIds.secondaryNativeAdUnit)
                                .setRate(1)
                                .setAmount(com.prirato.sdk.core.config.RuleConfig.getPunchPoint() * 4)
                                .setFrom("onClockIn")
                                .setTitle(
                                    binding.root.context.getString(
                                        R.string.congratulations
                                    )
                                )
                                .setCancelText(binding.root.context.getString(R.string.cancel))
                                .setRewardText(
                                    binding.root.context.getString(
                                        R.string.play_again
                                    )
                                )
                                .setIconResId(R.drawable.dialog_header_done_bg)
                                .showSafely(binding.root.context as Activity)
                        }
                    }

                    override fun onFailure(errorCode: Int, message: String?) {
                        super.onFailure(errorCode, message)
                        // On failure, only the new-task flow is offered, with an amount of 0.
                        // Otherwise nothing is shown.
                        if (NewTaskHelper.canShowNewTaskReward()) {
                            NewTaskHelper.showNewTaskReward(
                                binding.root.context as Activity,
                                rewardAmount = 0,
                                callback = null
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the current records from PunchManager, passing true, and pushes them through
     * refreshDataList's diff. The clock-in and make-up callbacks call this on both outcomes.
     */
    private fun loadPunchInfo() {
        val punchInfo: MutableList<PunchRecord> = PunchManager.getPunches(true)

        refreshDataList(punchInfo)
    }

    /**
     * The count follows dataList, so it changes only through refreshDataList.
     */
    override fun getItemCount(): Int {
        return dataList.size;
    }
}
