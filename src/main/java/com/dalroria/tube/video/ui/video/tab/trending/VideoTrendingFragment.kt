/*
 * Shows one channel's videos in a vertical, auto-playing list, with a horizontal row of check-in
 * records above it and coin-box ad rewards wired in on resume. The channel tag comes from the
 * fragment arguments and goes out with every page request. loadData enqueues the request and hands
 * the page to a callback, which either replaces the adapter contents (first load and
 * pull-to-refresh) or appends to them (scrolling near the end). ListAdapter inserts ad placeholder
 * rows into each batch, and after every change the fragment gives the adapter's list to the
 * recycler view so playback sees the same positions. A canLoadMore flag, released on success or by
 * a delayed runnable, keeps at most one load-more request running at a time.
 */
package com.dalroria.tube.video.ui.video.tab.trending

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bytedance.applog.tracker.Tracker
import com.dalroria.tube.video.R
import com.dalroria.tube.video.ad.AdCallback
import com.dalroria.tube.video.ad.AdManager
import com.dalroria.tube.video.ad.AdUnitIds
import com.dalroria.tube.video.tracker.business.TrackerActivity
import com.dalroria.tube.video.ui.base.BaseActivity
import com.dalroria.tube.video.ui.base.BaseFragment
import com.dalroria.tube.video.ui.base.BindingViewHolder
import com.dalroria.tube.video.ui.dialog.SuccessRewardDialog
import com.dalroria.tube.video.ui.video.detail.VideoDetailActivity
import com.dalroria.tube.video.ui.video.tab.MediaObject
import com.dalroria.tube.video.utils.GsonUtils
import com.dalroria.tube.video.utils.NewTaskHelper
import com.dalroria.tube.video.utils.PrefsUtil
import com.dalroria.tube.video.utils.TimeUtils
import com.dalroria.tube.video.view.CircleBorderTransform
import com.prirato.sdk.core.binding.AdsItemBaseBinding
import com.prirato.sdk.core.binding.VideoListItemBinding
import com.prirato.sdk.core.binding.VideoTrendingFragmentBinding
import com.prirato.sdk.core.callback.ResultCallback
import com.prirato.sdk.core.callback.PriraToManager
import com.prirato.sdk.core.callback.SceneKeys
import com.prirato.sdk.core.config.RuleConfig
import com.prirato.sdk.core.media.DiskCache
import com.prirato.sdk.core.media.SdkManager
import com.prirato.sdk.core.media.YtbManager.Callback2
import com.prirato.sdk.core.network.ApiClient
import com.prirato.sdk.core.network.BaseCallback
import com.prirato.sdk.core.punch2.PunchManager
import com.prirato.sdk.core.bu.ResponseWrapper
import com.prirato.strategy.normal.bean.NormalMissionResult
import retrofit2.Call

class VideoTrendingFragment : BaseFragment() {

    private lateinit var mViewModel: TrendingViewModel
    /**
     * Set in onAttach and later cast to Activity or BaseActivity for ads and dialogs, so the host
     * activity must be one of those types.
     */
    lateinit var mContext: Context
    lateinit var mBinding: VideoTrendingFragmentBinding
    val listAdapter: ListAdapter =
        ListAdapter()
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Gate for checkIsNeedLoadMore. It is cleared when a load-more request starts and set again by
     * the success callback, or by runnableReleaseLoad after 3000 ms if the request fails or never
     * answers.
     */
    private var canLoadMore = true
    /**
     * Channel tag from the arguments, passed to setChannel and to every getMoreMedia call.
     */
    private var _videoTag: String = ""

    /**
     * Fallback unlock posted when a load-more starts. The success path removes it before it can
     * fire.
     */
    private val runnableReleaseLoad = Runnable { canLoadMore = true }
    private val punchAdapter = ClockInAdapter()

    companion object {
        val TAG: String = VideoTrendingFragment::class.java.name
        const val VIDEO_TAG: String = "video_tag"
        @JvmStatic
        fun newInstance(tag: String): VideoTrendingFragment {
            return VideoTrendingFragment().apply {
                arguments = Bundle().apply {
                    putString(VIDEO_TAG, tag)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = VideoTrendingFragmentBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the same view model instance is returned on each call.
        mViewModel = ViewModelProvider(this).get(TrendingViewModel::class.java)
        mBinding.viewModel = mViewModel
        mBinding.lifecycleOwner = this
        // Calling toString on a null result gives the text "null", so a fragment created without
        // the argument still gets a non-empty tag.
        _videoTag = arguments?.getString(VIDEO_TAG).toString()
        // Runs after the tag is read, because initRecycleView and initData both use it.
        init()
    }

    /**
     * The order matters. initRecycleView creates layoutManager and attaches listAdapter before
     * initData starts a request whose callback uses them.
     */
    private fun init() {
        initRecycleView()
        initSrl()
        initData()
        initPunch()
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // onPause releases the player, so each resume schedules playback again, 200 ms after the
        // post.
        mBinding.listRecyclerView.postDelayed({ mBinding.listRecyclerView.playVideo() }, 200)
        // A tap on the coin box shows a reward video, and closing the box shows an interstitial
        // instead. Setting the callback replaces the one from the last resume.
        SdkManager.getInstance().setCallback(object : SdkManager.Callback {
            override fun onCoinBoxClicked() {
                // The return value tells whether an ad was shown. If none was ready, one is loaded
                // below so a later tap can show it.
                val showAd = AdManager.showRewardVideo2(context as Activity?, AdUnitIds.getRewardVideoAdUnit(),
                    object : AdCallback() {
                        override fun getAdScene(): AdManager.AdScence {
                            return AdManager.AdScence.OPEN_BOX
                        }

                        override fun onAdClosed() {
                            super.onAdClosed()
                            // Loads the next reward video as soon as this one closes, so the next
                            // box tap has one ready.
                            AdManager.loadRewardVideo2(context as Activity?, AdUnitIds.getRewardVideoAdUnit(), null)

                            // The same point value is submitted to the server and shown in the
                            // reward UI.
                            val amount = RuleConfig.getLuckyBoxPoint()
                            PriraToManager.submitCoinTask(
                                activity,
                                SceneKeys.getOpenBoxKey(), amount,
                                object : ResultCallback<NormalMissionResult>() {
                                    override fun onSuccess(result: NormalMissionResult?) {
                                        super.onSuccess(result)
                                        // Success shows either the new-task reward or the standard
                                        // success dialog, never both.
                                        if (NewTaskHelper.canShowNewTaskReward()) {
                                            NewTaskHelper
                                                .showNewTaskReward(activity as Activity?, amount, null)
                                        } else {
                                            SuccessRewardDialog(mContext as Activity)
                                                .setIconResId(R.drawable.dialog_header_done_bg)
                                                .setAdScene(AdUnitIds.getNativeAdUnit())
                                                .setAdId(AdUnitIds.getRewardVideoAdUnit())
                                                .setRate(1)
                                                .setShowDismissAd(false)
                                                .setShowCancelAd(false)
                                                .setAmount(amount)
                                                .setShowBottomAd(true)
                                                .setFrom("watch_video")
                                                .setTitle(mContext.getString(R.string.received_successfully))
                                                .setCancelText(mContext.getString(R.string.cancel))
                                                .setRewardText(mContext.getString(R.string.got_it))
                                                .showSafely(mContext as Activity)
                                        }

                                        // Counts successful box rewards in preferences by reading
                                        // the stored value, adding one and saving it.
                                        PrefsUtil.savePrefInt(
                                            "sp_lucky_box_get_count",
                                            PrefsUtil.getPrefInt("sp_lucky_box_get_count", 0) + 1
                                        )
                                    }

                                    // On failure only the new-task reward can appear, and it shows
                                    // an amount of zero.
                                    override fun onFailure(code: Int, message: String?) {
                                        if (NewTaskHelper.canShowNewTaskReward()) {
                                            NewTaskHelper.showNewTaskReward(activity as Activity?, 0, null)
                                        }
                                    }
                                }
                            )
                        }
                    })
                // Preloads a reward video when none could be shown.
                if (!showAd) {
                    AdManager.loadRewardVideo2(context as Activity?, AdUnitIds.getRewardVideoAdUnit(), null)
                }
            }

            override fun onCoinBoxClosed() {
                // Throws ClassCastException unless the context set in onAttach is a BaseActivity.
                AdManager.showInterstitial2(mContext as BaseActivity, AdUnitIds.getInterstitialAdUnit(),
                    object : AdCallback() {
                        override fun getAdScene(): AdManager.AdScence {
                            return AdManager.AdScence.CLOSE_BOX
                        }

                        override fun onAdClosed() {
                            super.onAdClosed()
                            if (NewTaskHelper.canShowNewTaskReward()) {
                                NewTaskHelper.showNewTaskReward(activity as Activity?, 0, null)
                            }
                        }
                    })
            }
        })

        // Reloads the check-in records on every resume, so status changes made on other screens
        // show up. The first load in initPunch passes true instead.
        val punches = PunchManager.getPunches(false)
        punchAdapter.refreshDataList(punches)
    }

    private fun initPunch() {
        mBinding.punchRecyclerView.adapter = punchAdapter
        mBinding.punchRecyclerView.layoutManager =
            LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        // Turning off change animations stops rows from cross-fading when refreshDataList
        // notifies changes.
        mBinding.punchRecyclerView.itemAnimator?.let {
            if (it is SimpleItemAnimator) {
                it.supportsChangeAnimations = false
            }
        }

        // 获取打卡列表
        val punches = PunchManager.getPunches(true)
        // 更新界面
        punchAdapter.refreshDataList(punches)
        // 查看明细
        mBinding.moreText.setOnClickListener {
            Tracker.onClick(it)
            TrackerActivity.gotoStartAct(mContext, "home")
        }

        // One scroll is posted for each open record. Posted tasks run in order, so the list ends
        // on the last open record.
        punches.forEachIndexed { index, record ->
            if (record.punchStatus == PunchManager.STATUS_OPEN) {
                // Posted so that the scroll runs after refreshDataList has been handled by the
                // recycler view.
                mBinding.punchRecyclerView.post {
                    mBinding.punchRecyclerView.scrollToPosition(index)
                }
            }
        }
    }

    private fun initSrl() {
        mBinding.swipeRefreshLayout.setColorSchemeResources(R.color.blue, R.color.red, R.color.white)
        mBinding.swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT)
        // The pull distance is given in pixels and must be reached before the refresh listener
        // fires.
        mBinding.swipeRefreshLayout.setDistanceToTriggerSync(500)
    }

    private fun initData() {
        // Reads the disk cache to find an extra item that goes at the top of the first page.
        val cache = DiskCache.getInstance(mContext)
        mBinding.loadingView.visibility = View.VISIBLE
        loadData(object : Callback2<List<MediaObject>> {
            override fun call(data: List<MediaObject>) {
                val mediaObjects = data.toMutableList()
                // Only the first load prepends this cached item. The refresh path leaves it out.
                val temp = cache.get("_cache_key")?.let {
                    GsonUtils.fromJson3(it, MediaObject::class.java)
                }
                if (temp != null) {
                    mediaObjects.add(0, temp)
                }
                mBinding.loadingView.visibility = View.GONE
                // setData inserts placeholders into the list it receives, so a mutable copy of the
                // response is passed rather than the response list.
                listAdapter.setData(mediaObjects)
                // Hands over the adapter's own list, including placeholders, so the player's
                // positions match the adapter's.
                mBinding.listRecyclerView.setMediaObjects(listAdapter.getData())
                mBinding.listRecyclerView.resetPlayPosition()
                // Playback begins 100 ms after the data arrives, once the reset position has been
                // applied.
                mBinding.listRecyclerView.postDelayed({ mBinding.listRecyclerView.playVideo() }, 100)
            }
        })

        // 下拉刷新
        mBinding.swipeRefreshLayout.setOnRefreshListener {
            // Refresh requests the first page again, with no lastId, and replaces all rows. The
            // spinner is turned off only in this success callback or in onLoadFailed.
            loadData(object : Callback2<List<MediaObject>> {
                override fun call(data: List<MediaObject>) {
                    mBinding.swipeRefreshLayout.isRefreshing = false
                    listAdapter.setData(data.toMutableList())
                    mBinding.listRecyclerView.setMediaObjects(listAdapter.getData())
                    mBinding.listRecyclerView.resetPlayPosition()
                    // Releases the current player after the list is replaced, since the old
                    // playing row may have moved.
                    SdkManager.getInstance().release()
                }
            })
        }
    }

    /**
     * Fetches one page for _videoTag. An empty lastId asks for the first page, and otherwise the
     * page after that id. The callback runs only on success, and errors only reset the loading UI.
     */
    private fun loadData(callback: Callback2<List<MediaObject>>?, lastId: String = "") {
        // 加载首页数据列表
        val call: Call<ResponseWrapper<List<MediaObject>>> =
            ApiClient.getService().getMoreMedia(_videoTag, lastId)
        call.enqueue(
            object : BaseCallback<ResponseWrapper<List<MediaObject>>>() {
                override fun onSuccess(
                    call2: Call<ResponseWrapper<List<MediaObject>>>,
                    repo: ResponseWrapper<List<MediaObject>>
                ) {
                    // Passes repo.data straight to the caller. The callbacks copy it with
                    // toMutableList before handing it to the adapter.
                    callback?.call(repo.data)
                }

                override fun onError(call2: Call<ResponseWrapper<List<MediaObject>>>, t: Throwable) {
                    // Does not clear canLoadMore. After a failed load-more, runnableReleaseLoad
                    // unlocks it.
                    onLoadFailed()
                }
            }
        )
    }

    private fun onLoadFailed() {
        mBinding.loadingView.visibility = View.GONE
        mBinding.swipeRefreshLayout.isRefreshing = false
    }

    private fun initRecycleView() {
        mBinding.listRecyclerView.setChannel(_videoTag)
        // Lets the player follow this fragment's lifecycle.
        mBinding.listRecyclerView.registerLifecycle(this)
        mBinding.listRecyclerView.adapter = listAdapter
        layoutManager = LinearLayoutManager(context)
        mBinding.listRecyclerView.layoutManager = layoutManager
        // 监听滚动，实现加载更多
        mBinding.listRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Checks only when scrolling stops, so one fling triggers at most one check.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkIsNeedLoadMore()
                }
            }
        })
    }

    private fun checkIsNeedLoadMore() {
        // Returns NO_POSITION (-1) when nothing is visible. With an empty list, -1 + 4 >= 0 still
        // holds, so a first-page request with an empty lastId is made.
        val firstPos: Int = layoutManager.findFirstVisibleItemPosition()
        val lastPos = listAdapter.getItemCount()
        val preLoadCount = 4

        // 预加载
        if (firstPos + preLoadCount >= lastPos && canLoadMore) {
            // Example: with 20 rows and row 16 first on screen, 16 + 4 >= 20, so the next page is
            // requested after the id of row 19.
            var lastId = ""
            if (lastPos > 0) {
                // The last row is always a real video, because placeholders are inserted only at
                // indexes below the batch size, so their copied ids never end a list.
                lastId = listAdapter.getData()[lastPos - 1].id
            }

            // 正在加载更多...
            canLoadMore = false
            // Locks further loads and schedules the fallback unlock in case no success callback
            // arrives.
            mBinding.listRecyclerView.postDelayed(runnableReleaseLoad, 3000)
            loadData(object : Callback2<List<MediaObject>> {
                override fun call(data: List<MediaObject>) {
                    // 解锁
                    mBinding.listRecyclerView.removeCallbacks(runnableReleaseLoad)
                    // Unlocks straight away on success, before the appended rows could trigger
                    // another check.
                    canLoadMore = true

                    // 更新数据
                    listAdapter.appendData(data.toMutableList())
                    // The player gets the grown list, so its positions cover the new rows too.
                    mBinding.listRecyclerView.setMediaObjects(listAdapter.getData())
                }
            }, lastId)
        }
    }

    private fun initListener() {}

    /**
     * Holds videos mixed with ad placeholders, which are MediaObjects with isAds set. The view
     * type comes from that flag.
     */
    class ListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val items: MutableList<MediaObject> = ArrayList()
        /**
         * Any value other than the default type 0 returned by the base getItemViewType would work
         * here.
         */
        private val AD_VIEW_TYPE = 2
        private val adInterval = 5 // 每隔几个数据就加入一个广告

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return createHolder(parent, viewType)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            bindHolder(holder as BindingViewHolder<*>, position)
        }

        /**
         * Mutates the list it is given. Example with videos a to g: a placeholder goes in at 1 (a,
         * Ad, b, ...), then at 6 (a, Ad, b, c, d, e, Ad, f, g), and at 11 the loop stops because
         * the size is 9. Each placeholder takes the id of the video it comes before. The loop
         * checks the growing size.
         */
        fun setData(data: MutableList<MediaObject>) {
            // 每隔几个数据就加入一个空的占位数据
            var i = 1
            while (i < data.size) {
                val fromObject = MediaObject().apply {
                    isAds = true
                    id = data[i].id
                }
                data.add(i, fromObject)
                i += adInterval
            }

            // 创建一个DiffUtil.DiffResult对象
            // The diff runs over the list with its placeholders, as that is what items will hold.
            val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize(): Int = items.size
                override fun getNewListSize(): Int = data.size
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return true
                }
                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    // Rows count as unchanged when their toString texts match, so only differing
                    // positions are rebound.
                    return items[oldItemPosition].toString() == data[newItemPosition].toString()
                }
            })

            // 更新adapter的数据源
            items.clear()
            // items must be swapped before dispatchUpdatesTo, because the notified rows are
            // rebound from items.
            items.addAll(data)

            // 调用DiffUtil.DiffResult对象的dispatchUpdatesTo方法，将更改应用到RecyclerView中
            diffResult.dispatchUpdatesTo(this)
        }

        /**
         * Placeholder spacing restarts with each batch, always at index 1 of the new data, so the
         * gap across a batch boundary differs from adInterval.
         */
        fun appendData(data: MutableList<MediaObject>) {
            // 每隔几个数据就加入一个空的占位数据
            var i = 1
            while (i < data.size) {
                val fromObject = MediaObject().apply {
                    isAds = true
                    id = data[i].id
                }
                data.add(i, fromObject)
                i += adInterval
            }

            // 更新adapter的数据源
            val start = items.size
            items.addAll(data)
            // Notifies only the added range, so rows already on screen are not rebound.
            notifyItemRangeInserted(start, items.size - start)
        }

        /**
         * Returns the live backing list rather than a copy. The recycler view's media list and
         * lastId lookups read it directly.
         */
        fun getData(): MutableList<MediaObject> = items

        override fun getItemCount(): Int = items.size

        override fun getItemViewType(position: Int): Int {
            if (items[position].isAds) {
                return AD_VIEW_TYPE
            }
            return super.getItemViewType(position)
        }

        /**
         * Builds the holder from the inflated root only. bindHolder then checks which binding type
         * holder.binding is.
         */
        fun createHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> {
            return if (viewType == AD_VIEW_TYPE) {
                val binding = AdsItemBaseBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                BindingViewHolder<AdsItemBaseBinding>(binding.root)
            } else {
                val binding = VideoListItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                BindingViewHolder<VideoListItemBinding>(binding.root)
            }
        }

        /**
         * Reads items[position] at bind time. The click listeners capture that item, so they open
         * the video that was bound.
         */
        fun bindHolder(holder: BindingViewHolder<*>, position: Int) {
            val binding = holder.binding
            if (binding is VideoListItemBinding) {
                val target = items[position]

                // 视频描述
                binding.descriptionText.text = target.title

                // 观看人数和发布信息
                var viewFormat: String
                // Example: 12345 gives 12345 * 10 / 1000 = 123 in whole-number math, then 123 /
                // 10f = 12.3, shown as "12.3k". A count of exactly 1000 fails the > test and shows
                // as "1000".
                val viewLong = target.viewCount.toLong()
                viewFormat = viewLong.toString()
                if (viewLong > 1000) {
                    viewFormat = ((viewLong * 10 / 1000) / 10f).toString() + "k"
                }
                // The line looks like "author · 12.3k views · time ago", with the age taken from
                // publishedAt.
                val text = target.authorName + " · " + viewFormat +
                        " views · " + TimeUtils.getTimeAgo(target.publishedAt)
                binding.titleText.text = text

                // 缩略图
                Glide.with(binding.root.context)
                    .load(target.thumbnailUrl)
                    .placeholder(R.drawable.video_place_holder_bg)
                    .error(R.drawable.video_place_holder_bg)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.thumbnailImage)

                // 作者头像
                Glide.with(binding.root.context)
                    .load(target.authorAvatar)
                    .apply(
                        RequestOptions()
                            .placeholder(R.drawable.author_place_holder_ic)
                            .error(R.drawable.author_place_holder_ic)
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .transform(CircleBorderTransform(binding.root.context, 1, Color.WHITE))
                    )
                    .into(binding.authorImage)

                // 点击事件
                binding.rootLayout.setOnClickListener {
                    Tracker.onClick(it)
                    // The whole row and the media area both open the detail screen with the same
                    // source label and item.
                    VideoDetailActivity.start(binding.root.context, "list", target)
                }
                binding.mediaContainer.setOnClickListener {
                    Tracker.onClick(it)
                    VideoDetailActivity.start(binding.root.context, "list", target)
                }
            } else if (binding is AdsItemBaseBinding) {
                // Hidden before each load, so a recycled holder does not show the previous ad
                // while a new one loads.
                binding.adContainer.visibility = View.GONE
                // 广告
                Log.d(TAG, "onBindViewHolder: load ads")
                // Every bind of a placeholder starts a new native ad load into that row's
                // container. The context must be an Activity.
                AdManager.loadAndShowNative2(
                    binding.root.context as Activity,
                    binding.adContainer,
                    AdUnitIds.getNativeAdUnit(),
                    R.layout.ad_fl_layout_for_tab_banner,
                    object : AdCallback() {
                        override fun getAdScene(): AdManager.AdScence {
                            return AdManager.AdScence.FIRST_VIDEO_DRAW
                        }
                    }
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Frees the player whenever the fragment leaves the foreground. onResume starts playback
        // again.
        SdkManager.getInstance().release()
    }

}
