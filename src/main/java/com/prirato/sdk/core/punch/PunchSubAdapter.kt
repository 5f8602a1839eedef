/*
 * Binds each punch record to a row showing its description, period and status text, then styles
 * the status block by status code and starts or stops a coin spin. The spin animator is stored in
 * the coin view's tag, so a recycled view reuses one animator. startSpin builds the animator on
 * first use and pauses it while the view is detached. stopSpin cancels the animator and resets the
 * rotation shortly after. Throttled taps on the status block pass the record and holder position
 * to the listener.
 */
package com.prirato.sdk.core.punch

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.applog.tracker.Tracker
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalroria.tube.video.R
import com.dalroria.tube.video.tracker.business.OnItemClickListener
import com.dalroria.tube.video.tracker.database.entity.PunchRecord
import com.dalroria.tube.video.utils.ClickThrottleUtils
import com.prirato.sdk.core.punch2.PunchManager

class PunchSubAdapter(layoutResId: Int) : BaseQuickAdapter<PunchRecord, BaseViewHolder>(layoutResId) {
    private var listener: OnItemClickListener? = null

    fun setListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    override fun convert(holder: BaseViewHolder, trackerEntity: PunchRecord) {
        holder.setText(R.id.desc_tv, trackerEntity.punchDesc)
            .setText(R.id.date_tv, trackerEntity.punchPeriod)

        val statusTv = holder.getView<TextView>(R.id.punch_status_tv)
        statusTv.setText(trackerEntity.punchStatusDesc)

        val coinIc = holder.getView<ImageView>(R.id.coin_iv)
        val watchAdIc = holder.getView<ImageView>(R.id.watch_ad_ic)
        val layout = holder.getView<LinearLayout>(R.id.punch_status_layout)

        // The status code decides the colors, the background and whether the coin spins
        when (trackerEntity.punchStatus) {
            // There is no else branch, so a status matching none of these codes leaves the views
            // styled by whatever record the recycled holder showed last.
            PunchManager.STATUS_MISSED -> {
                statusTv.setTextColor(Color.WHITE)
                layout.setBackgroundResource(R.drawable.shape_status_correct_bg)
                coinIc.setVisibility(View.VISIBLE)
                watchAdIc.setVisibility(View.VISIBLE)
                startSpin(coinIc)
            }

            PunchManager.STATUS_DONE -> {
                statusTv.setTextColor(Color.parseColor("#FFCEAA"))
                coinIc.setVisibility(View.GONE)
                watchAdIc.setVisibility(View.GONE)
                layout.setBackgroundResource(android.R.color.transparent)
                stopSpin(coinIc)
            }

            PunchManager.STATUS_CORRECTED -> {
                statusTv.setTextColor(Color.parseColor("#FFCEAA"))
                layout.setBackgroundColor(Color.WHITE)
                coinIc.setVisibility(View.GONE)
                watchAdIc.setVisibility(View.GONE)
                // This resource replaces the white background color set just above, so the
                // drawable is what stays.
                layout.setBackgroundResource(R.drawable.shape_status_corrected_bg)
                stopSpin(coinIc)
            }

            PunchManager.STATUS_PENDING -> {
                statusTv.setTextColor(Color.parseColor("#A9E0FF"))
                coinIc.setVisibility(View.VISIBLE)
                watchAdIc.setVisibility(View.GONE)
                layout.setBackgroundResource(R.drawable.shape_status_pending_bg)
                stopSpin(coinIc)
            }

            PunchManager.STATUS_OPEN -> {
                statusTv.setTextColor(Color.WHITE)
                coinIc.setVisibility(View.VISIBLE)
                watchAdIc.setVisibility(View.GONE)
                startSpin(coinIc)
                layout.setBackgroundResource(R.drawable.shape_status_clock_in_bg)
            }
        }

        // The listener field is read when the tap happens, not at bind time. When it is null, the
        // tap is only passed to Tracker.
        ClickThrottleUtils.setThrottledClickListener(layout, View.OnClickListener { v ->
            Tracker.onClick(v)
            if (listener != null) {
                listener!!.onItemClick(trackerEntity, holder.getPosition())
            }
        })
    }

    private fun startSpin(view: View) {
        var spinAnimator: ObjectAnimator? = null

        // The animator is cached in the view's tag so it is created only once
        val tag = view.getTag()
        // A tag that is not an ObjectAnimator is overwritten by the new animator.
        if (tag != null && tag is ObjectAnimator) {
            spinAnimator = tag
        } else {
            // Makes one full linear turn around the vertical axis every 2000 ms and repeats
            // forever.
            spinAnimator = ObjectAnimator.ofFloat(view, "rotationY", 0f, 360f)
            spinAnimator.setInterpolator(LinearInterpolator())
            spinAnimator.setDuration(2000)
            spinAnimator.setRepeatCount(ValueAnimator.INFINITE)
            view.setTag(spinAnimator)
            // The attach listener is added only when the animator is created, so rebinding the
            // same view does not stack listeners.
            pauseWhileDetached(view, spinAnimator)
        }

        spinAnimator!!.start()
    }

    /**
     * Cancelling leaves the animator in the tag, so a later startSpin reuses it instead of
     * creating another.
     */
    private fun stopSpin(view: View) {
        val animator = view.getTag()

        if (animator != null) {
            if (animator is ObjectAnimator) {
                animator.cancel()
            }
        }

        // Cancel leaves the coin at whatever angle it had reached, so the rotation is set back to
        // zero 100 ms later through the view's message queue.
        view.postDelayed(object : Runnable {
            override fun run() {
                resetRotation(view)
            }
        }, 100)
    }

    private fun resetRotation(coinIc: View) {
        coinIc.setRotationY(0f)
    }

    // The spin is paused while the coin view is off the window and resumed when it returns.
    private fun pauseWhileDetached(view: View, animator: ObjectAnimator) {
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // resume runs only after a pause, so reattaching does not restart an animator that
                // was not paused.
                if (animator.isPaused) animator.resume()
            }

            override fun onViewDetachedFromWindow(v: View) {
                animator.pause()
            }
        })
    }
}
