/*
 * Shows six coin-priced medals and the user's coin balance, and lets the user redeem a medal they
 * have not yet redeemed. The balance follows the app's user-profile LiveData. A tap checks the
 * balance, shows a progress dialog, waits 1000 ms and then submits a coin task with the negated
 * cost. On success a per-medal boolean preference is set and states are reloaded on a background
 * thread. The reload writes each flag back into the shared list and reposts it, and its observer
 * hands the list to the adapter.
 */
package com.health.earnmoney.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.dalroria.tube.video.App
import com.dalroria.tube.video.R
import com.dalroria.tube.video.ui.base.BaseActivity
import com.dalroria.tube.video.utils.PrefsUtil
import com.dalroria.tube.video.utils.SystemUiHelper
import com.dalroria.tube.video.utils.ThreadUtils
import com.dalroria.tube.video.utils.ToastHelper
import com.prirato.sdk.core.binding.ActivityMedalWallBinding
import com.prirato.sdk.core.binding.ItemMedalWallBinding
import com.prirato.sdk.core.config.UserInfoStore
import com.prirato.sdk.core.config.UserProfile
import com.prirato.strategy.normal.bean.NormalMissionResult

class MedalWallActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, MedalWallActivity::class.java))
        }
    }

    private lateinit var binding: ActivityMedalWallBinding

    /**
     * One mutable list instance lives in this LiveData for the whole activity; refreshes change
     * its items in place and repost the same reference. Costs rise from 30000 for medal1 to 600000
     * for medal6.
     */
    private val medalList by lazy {
        val items = ArrayList<MedalItem>()
        items.add(MedalItem("medal1", R.drawable.medal_wall_1, R.drawable.medal_wall_h_1, 30000))
        items.add(MedalItem("medal2", R.drawable.medal_wall_2, R.drawable.medal_wall_h_2, 50000))
        items.add(MedalItem("medal3", R.drawable.medal_wall_3, R.drawable.medal_wall_h_3, 100000))
        items.add(MedalItem("medal4", R.drawable.medal_wall_4, R.drawable.medal_wall_h_4, 200000))
        items.add(MedalItem("medal5", R.drawable.medal_wall_5, R.drawable.medal_wall_h_5, 400000))
        items.add(MedalItem("medal6", R.drawable.medal_wall_6, R.drawable.medal_wall_h_6, 600000))
        MutableLiveData(items)
    }

    /**
     * Built while the activity is constructed, so every row tap goes to onMedalClick.
     */
    private val adapter = MedalAdapter(this::onMedalClick)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMedalWallBinding.inflate(layoutInflater)
        setContentView(binding.root)

        SystemUiHelper.configureWindow(window)
        initView()
    }

    fun initView() {
        // A null profile leaves the balance text unchanged.
        App.getAppState().userInfo.observe(this) { showCoinBalance(it) }
        binding.medalList.adapter = adapter
        binding.medalList.setHasFixedSize(true)
        binding.medalList.isNestedScrollingEnabled = false
        binding.ivClose.setOnClickListener(this::onCloseClick)

        // The LiveData starts with all flags false, so the first delivery shows unlit medals until
        // loadMedalStates posts the stored flags.
        medalList.observe(this, { submitMedals(it) })
        loadMedalStates()
    }

    private fun showCoinBalance(profile: UserProfile?) {
        if (profile == null) {
            return
        }
        binding.tvBalance.text = profile.coin.toString()
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    private fun submitMedals(list: ArrayList<MedalItem>?) {
        adapter.setItems(list)
    }

    private fun onMedalClick(medal: MedalItem) {
        // The balance comes from UserInfoStore, not from the displayed profile; a tie passes, so
        // 30000 coins can redeem medal1 while 29999 shows the toast.
        if (medal.getCost() > UserInfoStore.getCoin()) {
            ToastHelper.INSTANCE.showToast(getString(R.string.medal_not_enough))
            return
        }

        displayProgressDialog()
        // The dialog stays up through the delay and until either callback dismisses it.
        ThreadUtils.postDelayed({ this.submitExchange(medal) }, 1000)
    }

    private fun submitExchange(medal: MedalItem) {
        // The amount is negated, so medal3 submits -100000 under the "medalWallCoins" task.
        com.prirato.sdk.core.callback.PriraToManager.submitCoinTask(this, "medalWallCoins", -medal.getCost(), object : com.prirato.sdk.core.callback.ResultCallback<NormalMissionResult>() {
            override fun onSuccess(result: NormalMissionResult) {
                dismissProgressDialog()
                // The key is the prefix plus the medal name, for example "has_medal_geted_medal2",
                // and it must match the key read in refreshMedalStates.
                PrefsUtil.savePrefBoolean("has_medal_geted_" + medal.getName(), true)
                loadMedalStates()
            }

            // No flag is written here, so the medal stays tappable.
            override fun onFailure(i: Int, str: String) {
                dismissProgressDialog()

                ToastHelper.INSTANCE.showToast("params error, code:" + i + ",msg:" + str)
            }
        })
    }

    private fun loadMedalStates() {
        ThreadUtils.postOnBackground(this::refreshMedalStates)
    }

    /**
     * Runs off the main thread, so the list is reposted with postValue rather than setValue.
     */
    private fun refreshMedalStates() {
        // 当前用户已兑换的勋章
        medalList.value?.let {
            for (item in it) {
                item.setGeted(PrefsUtil.getPrefBoolean("has_medal_geted_" + item.getName(), false))
            }
        }
        // Posting the same reference still reaches the observer because LiveData redelivers on
        // every post, not only on a changed value.
        medalList.postValue(medalList.value)
    }

    class MedalItem(
        private val name: String,
        private val medalDefault: Int,
        private val medalLight: Int,
        private val cost: Int,
        private var geted: Boolean = false
    ) {
        fun getName(): String = name

        fun getMedalDefault(): Int {
            return medalDefault
        }

        fun getMedalLight(): Int {
            return medalLight
        }

        fun getCost(): Int {
            return cost
        }

        fun setGeted(geted: Boolean) {
            this.geted = geted
        }

        fun isGeted(): Boolean = geted == true

        /**
         * Equality includes the mutable geted flag, so one medal compares unequal to itself before
         * and after setGeted changes it.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MedalItem) return false

            if (name != other.name) return false
            if (medalDefault != other.medalDefault) return false
            if (medalLight != other.medalLight) return false
            if (cost != other.cost) return false
            if (geted != other.geted) return false

            return true
        }

        /**
         * Uses the same five fields as equals, with geted counted as 1 or 0.
         */
        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + medalDefault
            result = 31 * result + medalLight
            result = 31 * result + cost
            result = 31 * result + (if (geted) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "ListData(name=$name, medalDefault=$medalDefault, medalLight=$medalLight, cost=$cost, isGeted=$geted)"
        }
    }

    /**
     * A null listener makes row taps do nothing.
     */
    class MedalAdapter(listener: ((MedalItem) -> Unit)?) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var items: ArrayList<MedalItem>? = null
        var itemClickListener: ((MedalItem) -> Unit)? = null

        init {
            itemClickListener = listener
        }

        /**
         * One listener is shared by all rows; the row is identified by the position stored in the
         * view's tag.
         */
        private val clickListener: View.OnClickListener = View.OnClickListener(this::onItemClick)

        class MedalViewHolder(private val binding: ItemMedalWallBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun getBinding(): ItemMedalWallBinding {
                return binding
            }
        }

        private fun onItemClick(view: View) {
            // A view without an Int tag is ignored.
            val position = (view.tag as? Int) ?: return
            // Out-of-range positions give null, for example tag 6 with six items, and no callback
            // fires.
            val item = if (position >= (items?.size ?: 0) || position < 0) null else items?.get(
                position
            )
            if (item != null) {
                itemClickListener?.invoke(item)
            }
        }

        /**
         * Redraws every row, because refreshes reuse the same list object.
         */
        fun setItems(list: ArrayList<MedalItem>?) {
            this.items = list
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = ItemMedalWallBinding.inflate(LayoutInflater.from(parent.context))
            return MedalViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val holder = holder as MedalViewHolder
            val binding = holder.getBinding()
            // Safe to force here because getItemCount returns 0 while items is null, so no rows
            // are bound.
            val medalItem = items!![position]
            binding.medalIv.setImageResource(if (medalItem.isGeted()) medalItem.getMedalLight() else medalItem.getMedalDefault())
            binding.tvCost.text = medalItem.getCost().toString()
            // The tag must be reset on each bind because recycled rows move to new positions.
            binding.itemLayout.tag = position
            // 已兑换的勋章禁用按鈕并取消点击事件监听
            binding.itemLayout.setOnClickListener(if (medalItem.isGeted()) null else clickListener)
            // A redeemed medal loses both its listener and its enabled state, so a second exchange
            // cannot start from this row.
            binding.itemLayout.isEnabled = !medalItem.isGeted()
        }

        override fun getItemCount(): Int {
            return items?.size ?: 0
        }
    }
}
