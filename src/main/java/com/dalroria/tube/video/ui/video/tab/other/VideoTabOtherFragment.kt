/*
 * Shows one tagged channel of videos as a scrolling list with ad rows mixed in, fetches further
 * pages from the network as the user nears the end, and opens the detail screen when a row is
 * tapped. The tag comes from the fragment arguments; it is handed to the list view as its channel
 * and is sent with every page request. Every request goes through loadData. Its callback either
 * replaces the adapter contents (first load and pull to refresh) or appends to them (load more),
 * and the list view is then given the adapter's full list, placeholders included. While resumed,
 * the fragment also handles coin box events from the SDK manager by chaining reward videos,
 * interstitials, coin submission and reward dialogs; pausing releases that manager.
 */
package com.dalroria.tube.video.ui.video.tab.other

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bytedance.applog.tracker.Tracker
import com.dalroria.tube.video.R
import com.dalroria.tube.video.ad.AdCallback
import com.dalroria.tube.video.ad.AdManager
import com.dalroria.tube.video.ad.AdManager.AdScence
import com.dalroria.tube.video.ad.AdUnitIds
import com.dalroria.tube.video.ui.base.BaseActivity
import com.dalroria.tube.video.ui.base.BaseFragment
import com.dalroria.tube.video.ui.base.BindingViewHolder
import com.dalroria.tube.video.ui.dialog.SuccessRewardDialog
import com.dalroria.tube.video.ui.video.detail.VideoDetailActivity
import com.dalroria.tube.video.ui.video.tab.MediaObject
import com.dalroria.tube.video.ui.video.tab.trending.TrendingViewModel
import com.dalroria.tube.video.utils.NewTaskHelper
import com.dalroria.tube.video.utils.PrefsUtil
import com.dalroria.tube.video.utils.TimeUtils
import com.dalroria.tube.video.view.CircleBorderTransform
import com.prirato.sdk.core.binding.AdsItemBaseBinding
import com.prirato.sdk.core.binding.VideoListItemBinding
import com.prirato.sdk.core.binding.VideoOtherFragmentBinding
import com.prirato.sdk.core.bu.ResponseWrapper
import com.prirato.sdk.core.callback.ResultCallback
import com.prirato.sdk.core.callback.PriraToManager
import com.prirato.sdk.core.callback.SceneKeys
import com.prirato.sdk.core.config.RuleConfig
import com.prirato.sdk.core.media.SdkManager
import com.prirato.sdk.core.media.YtbManager
import com.prirato.sdk.core.network.ApiClient
import com.prirato.sdk.core.network.BaseCallback
import com.prirato.strategy.normal.bean.NormalMissionResult
import retrofit2.Call

class VideoTabOtherFragment : BaseFragment() {
    /**
     * Set in onAttach. The reward flow later casts it to Activity and to BaseActivity to show the
     * success dialog and the interstitial.
     */
    lateinit var mContext: Context
    private lateinit var mBinding: VideoOtherFragmentBinding
    private lateinit var mViewModel: TrendingViewModel
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Gate for paging. It is cleared when a load-more request starts and set again either by that
     * request's result or by runnableReleaseLoad three seconds later, so idle scroll events in
     * between start no further requests.
     */
    private var canLoadMore = true
    private val listAdapter = ListAdapter()
    private val ytbManager = YtbManager()
    /**
     * Filled from the arguments in onViewCreated before init runs, because initRecycleView hands
     * it to the list view and loadData sends it with each request.
     */
    private var _videoTag = ""

    /**
     * Posted with a 3000 ms delay when a load-more starts. A successful result removes it, so it
     * only takes effect when that request errors or has not returned.
     */
    private val runnableReleaseLoad = Runnable {
        canLoadMore = true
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
        mBinding = VideoOtherFragmentBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel = ViewModelProvider(this).get(TrendingViewModel::class.java)
        // Reads the same key that newInstance writes through VIDEO_TAG.
        _videoTag = arguments?.getString("video_tag").toString()
        init()
    }

    /**
     * The list view and adapter are wired before initData starts the first request. This means
     * layoutManager is already set when a scroll callback reads it, and the result lands on an
     * attached adapter.
     */
    private fun init() {
        initRecycleView()
        initSrl()
        initData()
    }

    override fun onResume() {
        super.onResume()
        // onPause releases the SDK manager. Each resume therefore posts playVideo to the list view
        // 200 ms later so playback is requested again.
        mBinding.listRecyclerView.postDelayed({ mBinding.listRecyclerView.playVideo() }, 200)
        // Registered anew on every resume. Its two handlers drive the coin box flow.
        SdkManager.getInstance().setCallback(object : SdkManager.Callback {
            override fun onCoinBoxClicked() {
                // Opening the box plays a rewarded video first; coins are submitted only after
                // that ad is closed.
                AdManager.showRewardVideo2(
                    context as Activity,
                    AdUnitIds.getRewardVideoAdUnit(),
                    object : AdCallback() {
                        override fun getAdScene(): AdScence {
                            return AdScence.OPEN_BOX
                        }

                        override fun onAdClosed() {
                            super.onAdClosed()
                            // Preloads the next rewarded video as soon as this one closes, before
                            // the coin submission below starts.
                            AdManager.loadRewardVideo2(
                                context as Activity,
                                AdUnitIds.getRewardVideoAdUnit(),
                                object : AdCallback() {
                                    override fun onAdShown() {
                                        super.onAdShown()
                                    }
                                })
                            // The amount comes from the rule config and is reused for the
                            // submission and for whichever dialog displays it.
                            val gold = RuleConfig.getLuckyBoxPoint()
                            PriraToManager.submitCoinTask(
                                activity,
                                SceneKeys.getOpenBoxKey(),
                                gold,
                                object : ResultCallback<NormalMissionResult?>() {
                                    override fun onSuccess(data: NormalMissionResult?) {
                                        super.onSuccess(data)
                                        // On success, exactly one dialog appears: the new-task
                                        // reward when NewTaskHelper allows it, otherwise the
                                        // success dialog with the same amount.
                                        if (NewTaskHelper.canShowNewTaskReward()) {
                                            NewTaskHelper.showNewTaskReward(
                                                activity as Activity?,
                                                gold,
                                                null
                                            )
                                        } else {
                                            SuccessRewardDialog(mContext as Activity)
                                                .setIconResId(R.drawable.dialog_header_done_bg)
                                                .setAdScene(AdUnitIds.getNativeAdUnit())
                                                .setAdId(AdUnitIds.getRewardVideoAdUnit())
                                                .setRate(1)
                                                .setShowDismissAd(false)
                                                .setShowCancelAd(false)
                                                .setAmount(gold)
                                                .setShowBottomAd(true)
                                                .setFrom("watch_video")
                                                .setTitle(mContext.getString(R.string.received_successfully))
                                                .setCancelText(mContext.getString(R.string.cancel))
                                                .setRewardText(mContext.getString(R.string.got_it))
                                                .showSafely(mContext as Activity)
                                        }
                                        // Counts successful box openings in preferences. A missing
                                        // value reads as 0, so the first success stores 1.
                                        PrefsUtil.savePrefInt(
                                            "sp_lucky_box_get_count",
                                            PrefsUtil.getPrefInt("sp_lucky_box_get_count", 0) + 1
                                        )
                                    }

                                    // A failed submission shows no success dialog. The new-task
                                    // reward, if allowed, is shown with an amount of 0.
                                    override fun onFailure(code: Int, msg: String?) {
                                        if (NewTaskHelper.canShowNewTaskReward()) {
                                            NewTaskHelper.showNewTaskReward(
                                                activity as Activity?,
                                                0,
                                                null
                                            )
                                        }
                                    }
                                })
                        }
                    })
            }

            override fun onCoinBoxClosed() {
                // Closing the box shows an interstitial. When that ad is closed, the new-task
                // reward is offered with 0 coins if NewTaskHelper allows it.
                AdManager.showInterstitial2(
                    mContext as BaseActivity,
                    AdUnitIds.getInterstitialAdUnit(),
                    object : AdCallback() {
                        override fun getAdScene(): AdScence {
                            return AdScence.CLOSE_BOX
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
    }

    private fun initSrl() {
        mBinding.swipeRefreshLayout.setColorSchemeResources(
            R.color.blue,
            R.color.red,
            R.color.white
        )
        mBinding.swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT)
        // The distance is in pixels, so the pull has to travel 500 px before a refresh fires.
        mBinding.swipeRefreshLayout.setDistanceToTriggerSync(500)
    }

    private fun initData() {
        // Only the first load shows the loading view; an error in loadData hides it again.
        mBinding.loadingView.visibility = View.VISIBLE
        loadData(object : YtbManager.Callback2<List<MediaObject>> {
            override fun call(data: List<MediaObject>) {
                mBinding.loadingView.visibility = View.GONE
                mBinding.loadingView.visibility = View.GONE
                // Refreshing the adapter inserts ad placeholders into the list. The list view is
                // then given getData rather than data, so both use the same positions.
                listAdapter.refreshDataList(data.toMutableList())
                mBinding.listRecyclerView.setMediaObjects(listAdapter.getData())
                // The play position is reset because the whole list changed, and the first
                // playVideo is posted 100 ms later.
                mBinding.listRecyclerView.resetPlayPosition()
                mBinding.listRecyclerView.postDelayed(
                    { mBinding.listRecyclerView.playVideo() },
                    100
                )
            }

        })
        // A pull to refresh reloads the first page with no next key and replaces the list. Unlike
        // the first load, it does not post playVideo; it releases the SDK manager instead.
        mBinding.swipeRefreshLayout.setOnRefreshListener {
            loadData(object : YtbManager.Callback2<List<MediaObject>> {
                override fun call(data: List<MediaObject>) {
                    mBinding.swipeRefreshLayout.isRefreshing = false
                    listAdapter.refreshDataList(data.toMutableList())
                    mBinding.listRecyclerView.setMediaObjects(listAdapter.getData())
                    mBinding.listRecyclerView.resetPlayPosition()
                    SdkManager.getInstance().release()
                }
            })
        }
    }

    /**
     * Requests one page for the current tag. next is empty for the first page and, when paging,
     * holds the id of the last adapter row. Only a successful response reaches callback, with
     * repo.data passed as it is. On error, the loading view and refresh spinner are hidden and
     * callback is never called, so a load-more gate reopens only through its delayed runnable.
     */
    private fun loadData(callback: YtbManager.Callback2<List<MediaObject>>?, next: String = "") {
        val call = ApiClient.getService().getMoreMedia(_videoTag, next)
        call.enqueue(object : BaseCallback<ResponseWrapper<List<MediaObject>>>() {
            override fun onSuccess(
                call: Call<ResponseWrapper<List<MediaObject>>>,
                repo: ResponseWrapper<List<MediaObject>>
            ) {
                if (callback != null) {
                    callback.call(repo.data)
                }
            }

            override fun onError(call: Call<ResponseWrapper<List<MediaObject>>>, t: Throwable) {
                mBinding.loadingView.visibility = View.GONE
                mBinding.swipeRefreshLayout.isRefreshing = false
            }
        })
    }

    /**
     * 视频列表适配器
     */

    class ListAdapter :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Holds videos and ad placeholders in display order. Each placeholder is a MediaObject
         * with isAds set, so positions here match what the list view receives from getData.
         */
        private val items: MutableList<MediaObject> = mutableListOf()
        /**
         * Differs from the default type 0 that super.getItemViewType returns; createHolder
         * compares against it to pick the ad layout.
         */
        private val viewTypeAd = 2
        /**
         * Spacing of placeholders. With i starting at 1 and advancing by 5 after each insertion, a
         * 10-item page gets placeholders at 1, 6 and 11, giving 13 rows with four videos between
         * placeholders.
         */
        private val adInterval = 5
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return createHolder(parent, viewType)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            bindHolder(holder as BindingViewHolder<*>, position)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Returns the live list, not a copy. The fragment hands this same list object to the list
         * view after each change.
         */
        fun getData(): MutableList<MediaObject> {
            return items
        }

        /**
         * Mutates newDataList in place; both callers pass a fresh copy of the response data.
         */
        fun refreshDataList(newDataList: MutableList<MediaObject>) {
            // insert an ad placeholder before every adInterval-th item, starting at index 1
            var i = 1
            while (newDataList.size > i) {
                val data = newDataList[i]
                // The placeholder takes the id of the video it is inserted before. It is only
                // inserted while a video exists at that index, so it is always followed by that
                // video.
                val videoItem = MediaObject()
                videoItem.isAds = true
                videoItem.id = data.id
                newDataList.add(i, videoItem)
                i += adInterval
            }
            // calculateDiff reads items through this callback, so it has to run before items is
            // refilled below; it runs over the list with its placeholders, as items will hold it.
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
                    // 根据您的数据模型和业务逻辑判断两个对象的内容是否相同
                    return items[oldItemPosition].mediaUrl == newDataList[newItemPosition].mediaUrl
                }
            })
            // dispatchUpdatesTo must follow the swap, because the notifications it sends make
            // RecyclerView read getItemCount and bind rows from items.
            items.clear()
            items.addAll(newDataList)
            diffResult.dispatchUpdatesTo(this) // 更新适配器项
        }

        /**
         * Adds a page at the end. Placeholders are spaced within the new page only, counting from
         * its own index 1, so the gap across the page boundary ignores adInterval. For example,
         * after a 13-row first page with its last placeholder at 11, the next page's first
         * placeholder sits at row 14.
         */
        fun appendData(newDataList: MutableList<MediaObject>) {
            var i = 1
            while (newDataList.size > i) {
                val data = newDataList[i]
                val videoItem = MediaObject()
                videoItem.isAds = true
                videoItem.id = data.id
                newDataList.add(i, videoItem)
                i += adInterval
            }
            val previousItemCount = items.size
            items.addAll(newDataList)
            val newItemCount = items.size
            // Only the appended range is announced, so rows already shown are not rebound.
            notifyItemRangeInserted(previousItemCount, newItemCount - previousItemCount)
        }

        override fun getItemViewType(position: Int): Int {
            // Placeholders use the ad view type; every video row uses the default type 0.
            return if (items[position].isAds) {
                viewTypeAd
            } else {
                super.getItemViewType(position)
            }
        }

        /**
         * Both holders are built from the inflated root, and bindHolder later branches on the type
         * of holder.binding to decide how to fill it.
         */
        fun createHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> {
            return if (viewType == viewTypeAd) {
                val binding = AdsItemBaseBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                BindingViewHolder<AdsItemBaseBinding>(binding.root)

            } else {
                val binding = VideoListItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                BindingViewHolder<VideoListItemBinding>(binding.root)
            }
        }

        fun bindHolder(holder: BindingViewHolder<*>, position: Int) {
            // The binding's type picks the branch; a binding that is neither type is left as it
            // is.
            val binding = holder.binding
            if (binding is VideoListItemBinding) {
                val item = items[position]
                binding.descriptionText.text = item.title
                // For an integer count above 1000, the text shows thousands with one truncated
                // decimal. 1500 gives 1500*10/1000 = 15, then 15/10f = 1.5, shown as 1.5k; 1099
                // gives 10/10f, shown as 1.0k. Exactly 1000 stays 1000.
                var viewText = item.viewCount.toString()
                if (item.viewCount > 1000) {
                    val shortenedViewCount = item.viewCount * 10 / 1000 / 10f
                    viewText = "$shortenedViewCount"
                    viewText += "k"
                }
                val timeAgo: String = TimeUtils.getTimeAgo(item.publishedAt)
                val desc = "${item.authorName} · $viewText views · $timeAgo"
                binding.titleText.text = desc

                // Thumbnail and avatar are loaded with the row's own context. Both show a
                // placeholder drawable while loading and on error, and both cache all variants on
                // disk.
                binding.root.context.let {
                    Glide.with(it)
                        .load(item.thumbnailUrl)
                        .placeholder(R.drawable.video_place_holder_bg)
                        .error(R.drawable.video_place_holder_bg)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(binding.thumbnailImage)
                }

                binding.root.context.let {
                    val options = RequestOptions()
                        .placeholder(R.drawable.author_place_holder_ic)
                        .error(R.drawable.author_place_holder_ic)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL) // 缓存策略，可根据需要进行调整
                    Glide.with(it).load(item.authorAvatar)
                        .apply(
                            options
                                .transform(CircleBorderTransform(binding.root.context, 1, -0x1))
                        )
                        .into(binding.authorImage)
                }
                // Tapping the row or the media area does the same thing: the click is reported to
                // Tracker, then the detail screen opens with the "list" label and this item.
                binding.rootLayout.setOnClickListener { v ->
                    onItemClick(
                        holder,
                        item,
                        v
                    )
                }
                binding.mediaContainer.setOnClickListener { v ->
                    onPlayClick(
                        holder,
                        item,
                        v
                    )
                }
            } else if (binding is AdsItemBaseBinding) {
                // The container is hidden on every bind, including rebinds of a recycled holder,
                // and every bind calls loadAndShowNative2 again for this container.
                binding.adContainer.visibility = View.GONE
                AdManager.loadAndShowNative2(
                    binding.root.context as Activity,
                    binding.adContainer,
                    AdUnitIds.getNativeAdUnit(),
                    R.layout.ad_fl_layout_for_tab_banner,
                    object : AdCallback() {
                        override fun getAdScene(): AdScence {
                            return AdScence.FIRST_VIDEO_DRAW
                        }
                    })
            }
        }

        private fun onItemClick(holder: BindingViewHolder<*>, item: MediaObject, view: View?) {
            Tracker.onClick(view)
            val binding = (holder.binding as VideoListItemBinding)

            VideoDetailActivity.start(binding.root.context, "list", item)
        }

        private fun onPlayClick(holder: BindingViewHolder<*>, item: MediaObject, view: View?) {
            Tracker.onClick(view)
            val binding = (holder.binding as VideoListItemBinding)
            VideoDetailActivity.start(binding.root.context, "list", item)
        }
    }

    /**
     * The list view receives the channel and this fragment's lifecycle before the adapter and
     * layout manager are set.
     */
    private fun initRecycleView() {
        mBinding.listRecyclerView.setChannel(_videoTag)
        mBinding.listRecyclerView.registerLifecycle(this)
        mBinding.listRecyclerView.adapter = listAdapter
        layoutManager = LinearLayoutManager(context)
        mBinding.listRecyclerView.layoutManager = layoutManager
        // More pages are checked for only when scrolling comes to rest, not on every scroll
        // offset.
        mBinding.listRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkIsNeedLoadMore()
                }
            }
        })
    }

    /**
     * Loads the next page when the first visible row is within four rows of the end. For example,
     * with 13 rows a first visible position of 9 or more qualifies. The id of the last row is sent
     * as next; an empty adapter sends the same empty key the first page uses.
     */
    private fun checkIsNeedLoadMore() {
        val itemCount = listAdapter.itemCount
        val lastVisibleItemPosition: Int = layoutManager.findFirstVisibleItemPosition()
        val playKey = if (itemCount > 0) listAdapter.getData()[itemCount - 1].id else ""
        if (lastVisibleItemPosition + 4 >= itemCount) {
            if (canLoadMore) {
                canLoadMore = false
                // If no result arrives, this runnable reopens the gate after 3 seconds. A success
                // cancels it and reopens the gate at once.
                mBinding.listRecyclerView.postDelayed(runnableReleaseLoad, 3000)
                loadData(object : YtbManager.Callback2<List<MediaObject>> {
                    override fun call(data: List<MediaObject>) {
                        mBinding.listRecyclerView.removeCallbacks(runnableReleaseLoad)
                        canLoadMore = true
                        listAdapter.appendData(data.toMutableList())
                        // After an append the play position is not reset, unlike after a refresh.
                        mBinding.listRecyclerView.setMediaObjects(listAdapter.getData())
                    }
                }, playKey)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Released on every pause, which pairs with the playVideo posted in onResume.
        SdkManager.getInstance().release()
    }

    companion object {
        private val TAG = VideoTabOtherFragment::class.java.name

        const val VIDEO_TAG = "video_tag"

        @JvmStatic
        fun newInstance(tag: String): VideoTabOtherFragment {
            return VideoTabOtherFragment().apply {
                arguments = Bundle().apply {
                    putString(VIDEO_TAG, tag)
                }
            }
        }
    }
}
