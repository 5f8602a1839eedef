/*
 * Runs a one-time "newtask" mission through PriraToManager and shows a diamond reward dialog for
 * it. showNewTaskReward submits the mission with a NewTaskMissionCallback. On success, that
 * callback saves the "ru_new_task_diamond" flag, which turns canShowNewTaskReward false, and posts
 * the dialog through ThreadUtils. The caller's NewTaskCallback gets onTaskFinished when the dialog
 * is dismissed, when building or showing it throws, or when the mission fails.
 */
package com.dalroria.tube.video.utils

import android.app.Activity
import android.content.DialogInterface
import android.text.TextUtils
import com.dalroria.tube.video.ui.dialog.DiamondRewardDialog
import com.prirato.strategy.normal.bean.NormalMissionResult
import com.prirato.sdk.core.callback.ErrorMessages
import com.prirato.sdk.core.callback.PriraToManager
import com.prirato.sdk.core.callback.ResultCallback
import com.prirato.sdk.core.coin.CoinConfigManager
import com.prirato.sdk.core.config.UserInfoStore

object NewTaskHelper {

    /**
     * True only when CoinConfigManager.isWithdrawSupported() holds, UserInfoStore.getCountryId()
     * equals "RU", and "ru_new_task_diamond" is unset. Once that flag is saved, this stays false.
     */
    fun canShowNewTaskReward(): Boolean {
        return CoinConfigManager.isWithdrawSupported()
                && TextUtils.equals(
            "RU",
            UserInfoStore.getCountryId()
        ) && !PrefsUtil.getPrefBoolean("ru_new_task_diamond", false)
    }

    /**
     * 显示 RU 的 newtask 奖励
     */
    fun showNewTaskReward(
        activity: Activity?,
        rewardAmount: Int?,
        callback: NewTaskCallback?
    ) {
        // A missing, finishing or destroyed activity ends here: nothing is submitted and the
        // callback is not called.
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return
        }
        PriraToManager.submitTask(
            activity,
            "newtask",
            NewTaskMissionCallback(rewardAmount, activity, callback)
        )
    }

    interface NewTaskCallback {
        fun onTaskFinished()
    }


    /**
     * Keeps the activity and amount from submit time so the dialog can be built when the result
     * arrives.
     */
    private class NewTaskMissionCallback(val rewardAmount: Int?, val activity: Activity, private val callback: NewTaskCallback?) :
        ResultCallback<NormalMissionResult>() {
        override fun onSuccess(result: NormalMissionResult?) {
            // The flag is saved before the dialog is shown, so a dialog that fails to show still
            // counts as delivered.
            PrefsUtil.savePrefBoolean("ru_new_task_diamond", true)
            ThreadUtils.post {
                showRewardDialog(rewardAmount, activity, callback)
            }
        }

        private fun showRewardDialog(rewardAmount: Int?, activity: Activity?, callback: NewTaskCallback?) {
            if(rewardAmount != null){
                try {
                    val dialog = DiamondRewardDialog(activity!!, rewardAmount)
                    dialog.setOnDismissListener(DialogInterface.OnDismissListener { di: DialogInterface ->
                        onDialogDismissed(callback, di)
                    })
                    dialog.showIfAlive(activity)
                } catch (e: Exception) {
                    callback?.onTaskFinished()
                }
            }
        }

        private fun onDialogDismissed(callback: NewTaskCallback?, di: DialogInterface) {
            callback?.onTaskFinished()
        }

        override fun onFailure(code: Int, msg: String?) {
            // Only final codes (ErrorMessages.isFinal) set the flag; other failures leave it unset for another
            // attempt.
            if (ErrorMessages.isFinal(code)) {
                PrefsUtil.savePrefBoolean("ru_new_task_diamond", true)
            }
            if (LogUtils.debugEnabled) {
                LogUtils.logDebug("code=$code,msg=$msg")
            }
            callback?.onTaskFinished()
        }
    }

}
