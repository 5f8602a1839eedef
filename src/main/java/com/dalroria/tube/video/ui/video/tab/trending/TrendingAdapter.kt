/*
 * Binds a list of watch-time reward rows into a RecyclerView and styles each row by its status and
 * claim state. refreshDataList swaps the backing list and sends DiffUtil updates. onBindViewHolder
 * hands off to bindItemHolder, which wires claim clicks to the listener set through
 * setOnItemClickListener. The spinning light uses an ObjectAnimator cached in the light view's
 * tag, which startRotation and stopRotation share, so a recycled row stops or resumes the same
 * animator.
 */
package com.dalroria.tube.video.ui.video.tab.trending

import android.animation.ObjectAnimator
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.applog.tracker.Tracker
import com.dalroria.tube.video.R
import com.dalroria.tube.video.ui.base.BindingViewHolder
import com.prirato.sdk.core.binding.WatchTimeItemLayoutBinding

class TrendingAdapter : RecyclerView.Adapter<BindingViewHolder<WatchTimeItemLayoutBinding>>() {
    private var listener: OnItemClickListener<WatchTimeBean>? = null
    /**
     * The adapter owns this list and replaces it only in refreshDataList, so positions match what
     * DiffUtil last dispatched.
     */
    private val items: MutableList<WatchTimeBean> =
        mutableListOf<WatchTimeBean>()

    private val colorTextFirst = Color.parseColor("#FF8E75")
    private val colorTextSecond = Color.parseColor("#FF8651")

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<WatchTimeItemLayoutBinding> {
        return onCreateItemHolder(parent, viewType)
    }


    override fun onBindViewHolder(
        holder: BindingViewHolder<WatchTimeItemLayoutBinding>,
        position: Int
    ) {
        bindItemHolder(holder, position)
    }


    fun refreshDataList(newDataList: List<WatchTimeBean>) {
        // Every overlapping position counts as the same item with changed contents. For an old
        // list of 3 and a new list of 5, DiffUtil dispatches 3 changes and 2 insertions, so every
        // row is rebound; an empty new list yields only removals.
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int {
                return items.size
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
        // calculateDiff has already run synchronously against the old items, so the list can be
        // swapped now; dispatching must follow the swap so rebinding reads the new items.
        items.clear()
        items.addAll(newDataList)
        diffResult.dispatchUpdatesTo(this)
    }

    fun setOnItemClickListener(listener: OnItemClickListener<WatchTimeBean>) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun onCreateItemHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<WatchTimeItemLayoutBinding> {
        val binding: WatchTimeItemLayoutBinding = WatchTimeItemLayoutBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(binding.root)
    }

    fun bindItemHolder(holder: BindingViewHolder<WatchTimeItemLayoutBinding>, position: Int) {
        val item = items[position]
        val binding: WatchTimeItemLayoutBinding = holder.binding
        // One listener is shared by every claimable view in the row. It captures the item and the
        // position as of this bind, and passes the clicked view to Tracker before calling the
        // listener.
        val claimClickListener =
            View.OnClickListener { v ->
                Tracker.onClick(v)
                if (listener != null) {
                    listener!!.onItemClick(item, position)
                }
            }

        // status 2: watch time reached (claimable or already claimed), status 3: not reached yet
        when (item.status) {
            // In the claimable branch the row is highlighted, with a rotating light, a guide
            // animation and claim clicks on three views. The claimed branch below undoes each of
            // these, so a reused holder shows no leftovers.
            2 -> if (!item.isGot) {
                binding.timeTv.setTextColor(colorTextSecond)
                binding.contentLayout.setBackgroundResource(R.drawable.shape_white_90)
                binding.rewardTv.setOnClickListener(claimClickListener)
                binding.taskIv.setOnClickListener(claimClickListener)

                binding.lightIv.visibility = View.VISIBLE
                startRotation(binding.lightIv)
                binding.taskIv.setImageResource(R.drawable.watch_time_task_todo_ic)
                // The reward picks the button art: 999 gets watch_task_btn_bg, while 1000 and
                // above get watch_task_btn_big_bg.
                if (item.reward < 1000) {
                    binding.rewardTv.background =
                        ContextCompat.getDrawable(binding.root.context, R.drawable.watch_task_btn_bg)
                } else {
                    binding.rewardTv.background =
                        ContextCompat.getDrawable(
                            binding.root.context,
                            R.drawable.watch_task_btn_big_bg
                        )
                }


                binding.rewardTv.setTextColor(Color.WHITE)
                binding.guideLottieView.visibility = View.VISIBLE
                // Posting defers playAnimation to the view's message queue, after this bind
                // returns.
                binding.guideLottieView.post({
                    binding.guideLottieView.playAnimation()

                })
                binding.guideLottieView.setOnClickListener(claimClickListener)
            } else {
                stopRotation(binding.lightIv)
                binding.timeTv.setTextColor(Color.WHITE)
                binding.contentLayout.setBackgroundResource(R.drawable.shape_white_40)
                binding.taskIv.setImageResource(R.drawable.watch_time_task_todo_ic)
                binding.lightIv.visibility = View.INVISIBLE
                // Transparent text hides the amount set at the end of bind, leaving only the
                // completed-button background visible.
                binding.rewardTv.setTextColor(Color.TRANSPARENT)
                binding.rewardTv.background =
                    ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.watch_task_complete_btn_bg
                    )

                // Clicks are cleared because a holder reused from a claimable row would otherwise
                // keep its claim listener.
                binding.rewardTv.setOnClickListener(null)
                binding.taskIv.setOnClickListener(null)

                binding.guideLottieView.visibility = View.GONE
                binding.guideLottieView.setOnClickListener(null)

            }

            // For rows not yet reached, the same 1000 threshold picks the small or big white
            // button, and no claim click is wired.
            3 -> {
                binding.timeTv.setTextColor(Color.WHITE)
                stopRotation(binding.lightIv)
                binding.contentLayout.setBackgroundResource(R.drawable.shape_white_40)
                binding.taskIv.setImageResource(R.drawable.watch_time_task_uncomplete_ic)
                binding.lightIv.visibility = View.INVISIBLE

                binding.rewardTv.setTextColor(Color.WHITE)
                if (item.reward < 1000) {
                    binding.rewardTv.background =
                        ContextCompat.getDrawable(
                            binding.root.context,
                            R.drawable.watch_task_white_btn_bg
                        )
                } else {
                    binding.rewardTv.background =
                        ContextCompat.getDrawable(
                            binding.root.context,
                            R.drawable.watch_task_white_big_btn_bg
                        )
                }

                binding.rewardTv.setOnClickListener(null)
                binding.taskIv.setOnClickListener(null)
                binding.guideLottieView.visibility = View.GONE
            }

            else -> {}
        }
        // Any other status skips styling, so the row keeps whatever colors, listeners and
        // animation the reused holder last had; only the two texts below are updated.
        binding.timeTv.setText(item.time)
        // The reward is shown with a plus sign, so 500 becomes "+500".
        binding.rewardTv.setText("+" + item.reward)
    }

    /**
     * Reuses the animator stored in the view's tag when present. Otherwise it builds a linear 0 to
     * 360 degree rotation of 4000 ms that repeats forever and stores it in the tag for
     * stopRotation.
     */
    private fun startRotation(view: View) {
        var animator: ObjectAnimator? = null
        if (view.tag != null && view.tag is ObjectAnimator) {
            animator = view.tag as ObjectAnimator
        } else {
            // 创建 ObjectAnimator
            animator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f)
            // 设置插值器
            animator!!.setInterpolator(LinearInterpolator())
            // 设置动画时长
            animator.setDuration(4000)
            // 设置重复次数为无限循环
            animator.setRepeatCount(ObjectAnimator.INFINITE)
            view.tag = animator
        }

        // 启动动画
        animator.start()
    }


    private fun stopRotation(view: View) {
        if (view.tag != null && view.tag is ObjectAnimator) {
            (view.tag as ObjectAnimator).cancel()
        }
        // Rotation is reset to upright 100 ms after the cancel.
        view.postDelayed({
            view.setRotation(0f)
        }, 100)

    }

}
