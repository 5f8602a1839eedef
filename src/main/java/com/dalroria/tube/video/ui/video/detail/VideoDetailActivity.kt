/*
 * Shows a detail screen for one MediaObject: the item plays in an embedded player, and a list
 * shows the item as a header followed by recommended items fetched from the network. Coin bubbles
 * and a coin box give rewards behind rewarded video ads. onCreate reads the item from the intent
 * extra and calls loadRelatedVideos, which wires the list, the game shortcuts and the bubbles.
 * onResume points the shared player's callback at this screen so coin-box events start the ad and
 * reward flows here. Each reward flow shows a rewarded ad, preloads the next one once the reward
 * is granted, submits a coin task, and on success shows a dialog and increments a counter in
 * preferences.
 */
package com.dalroria.tube.video.ui.video.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.dalroria.tube.video.R
import com.dalroria.tube.video.ad.AdCallback
import com.dalroria.tube.video.ad.AdManager
import com.dalroria.tube.video.ad.AdUnitIds
import com.dalroria.tube.video.dailyturntable.DailyTurntableActivity
import com.dalroria.tube.video.scratch.GuaKaActivity
import com.dalroria.tube.video.tigermachine.TigerMachineActivity
import com.dalroria.tube.video.ui.base.BaseActivity
import com.dalroria.tube.video.ui.base.BindingViewHolder
import com.dalroria.tube.video.ui.dialog.SuccessRewardDialog
import com.dalroria.tube.video.ui.video.tab.MediaObject
import com.dalroria.tube.video.utils.NewTaskHelper
import com.dalroria.tube.video.utils.PrefsUtil
import com.dalroria.tube.video.utils.SystemUiHelper
import com.dalroria.tube.video.utils.TimeUtils
import com.dalroria.tube.video.utils.ToastHelper
import com.dalroria.tube.video.view.CircleBorderTransform
import com.prirato.sdk.core.analytics.AnalyticsManager
import com.prirato.sdk.core.binding.ActivityVideoDetailLayoutBinding
import com.prirato.sdk.core.binding.VideoDetailHeadItemLayoutBinding
import com.prirato.sdk.core.binding.VideoDetailItemLayoutBinding
import com.prirato.sdk.core.callback.ResultCallback
import com.prirato.sdk.core.callback.PriraToManager
import com.prirato.sdk.core.callback.SceneKeys
import com.prirato.sdk.core.config.RuleConfig
import com.prirato.sdk.core.media.SdkManager
import com.prirato.sdk.core.media.YtbManager
import com.prirato.sdk.core.network.ApiClient
import com.prirato.sdk.core.network.BaseCallback
import com.prirato.sdk.core.bu.ResponseWrapper
import com.prirato.strategy.normal.bean.NormalMissionResult
import retrofit2.Call

/**
 * A new instance is started for every item opened from the list, so each instance only ever shows
 * the MediaObject it was launched with.
 */
class VideoDetailActivity : BaseActivity() {

    private lateinit var binding: ActivityVideoDetailLayoutBinding
    private lateinit var viewModel: DetailViewModel
    private val callbackRegistry =
        YtbManager()
    /**
     * Assigned in onCreate only after the extra is found; loadRelatedVideos, loadCover and
     * setupBubbles read it, so they must run after that assignment.
     */
    private lateinit var mediaObject: MediaObject

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoDetailLayoutBinding.inflate(layoutInflater)

        // The view model has to exist before setViewModel hands it to the layout binding further
        // down.
        viewModel = ViewModelProvider(this).get(DetailViewModel::class.java)

        setContentView(binding.root)

        SystemUiHelper.setupInsets(binding.root, isApplyNavBar = true)
        SystemUiHelper.initActivity(this, false)
        SystemUiHelper.applyStatusBarPadding(binding.root)

        // Setting the lifecycle owner lets observable values bound in the layout update while this
        // activity is active.
        binding.lifecycleOwner = this

        binding.setViewModel(viewModel)

        initViews()

        // When the extra is missing, finish() is called and onCreate returns at once. The back
        // button has already been wired by initViews, but nothing is loaded or played.
        val media = intent?.getParcelableExtra<MediaObject>(
            EXTRA_MEDIA
        ) ?: return finish()

        mediaObject = media

        // Called only after mediaObject is set, because the list header, the cover image and the
        // recommendation request all read it.
        loadRelatedVideos()

        // The player is a shared singleton, so this screen's container is handed to it before
        // playMedia starts the item. Playback resumes from the item's stored lastPlayedTime and is
        // labelled "second_page".
        SdkManager.getInstance().setContainer(binding.mediaContainer)

        SdkManager.getInstance().playMedia(media, media.lastPlayedTime, "second_page")

        SdkManager.getInstance().resume()

        AnalyticsManager.getInstance().trackEvent("home_second_page_show")

    }

    private fun initViews() {
        binding.backIv.setOnClickListener {
            finish()
        }
    }

    /**
     * Pauses the shared player whenever this screen leaves the foreground. Playback is resumed
     * only in onCreate, not in onResume.
     */
    override fun onPause() {
        super.onPause()

        SdkManager.getInstance().pause()

    }

    override fun onResume() {
        super.onResume()

        // The callback is installed again on every resume, so the shared player's coin-box events
        // are handled by whichever screen was resumed last.
        SdkManager.getInstance().setCallback(object : SdkManager.Callback {
            override fun onCoinBoxClicked() {
                // Opening the coin box shows a rewarded ad, and the coin task is submitted only
                // when the ad reports a reward.
                AdManager.showRewardVideo2(this@VideoDetailActivity,
                    AdUnitIds.getRewardVideoAdUnit(),
                    object : AdCallback() {

                        override fun getAdScene(): AdManager.AdScence {
                            return AdManager.AdScence.OPEN_BOX
                        }

                        override fun onReward() {
                            super.onReward()
                            // Preloads the next rewarded ad right after this one pays out, so a
                            // later coin box or bubble has one ready.
                            AdManager.loadRewardVideo2(
                                this@VideoDetailActivity,
                                AdUnitIds.getRewardVideoAdUnit(),
                                object : AdCallback() {
                                    override fun onAdClosed() {
                                        super.onAdClosed()
                                    }
                                })
                            // The point value is read once and used both for the submission and
                            // for the amount in the dialog, so the two always match.
                            val count = RuleConfig.getLuckyBoxPoint()
                            PriraToManager.submitCoinTask(
                                this@VideoDetailActivity,
                                SceneKeys.getOpenBoxKey(),
                                count,
                                object : ResultCallback<NormalMissionResult>() {
                                    override fun onSuccess(result: NormalMissionResult?) {
                                        super.onSuccess(result)
                                        SuccessRewardDialog(this@VideoDetailActivity)
                                            .setIconResId(R.drawable.dialog_header_done_bg)
                                            .setAdScene(AdUnitIds.getNativeAdUnit())
                                            .setAdId(AdUnitIds.getRewardVideoAdUnit())
                                            .setRate(1)
                                            .setShowDismissAd(false)
                                            .setShowCancelAd(false)
                                            .setAmount(count)
                                            .setShowBottomAd(true)
                                            .setFrom("watch_video")
                                            .setTitle(getString(R.string.received_successfully))
                                            .setCancelText(getString(R.string.cancel))
                                            .setRewardText(getString(R.string.got_it))
                                            .showSafely(this@VideoDetailActivity)

                                        // The lucky-box counter is incremented only after the
                                        // submission succeeds, so a failed submission leaves it
                                        // unchanged.
                                        PrefsUtil.savePrefInt(
                                            "sp_lucky_box_get_count",
                                            PrefsUtil.getPrefInt(
                                                "sp_lucky_box_get_count",
                                                0
                                            ) + 1
                                        )


                                    }

                                })
                        }
                    })
            }

            // Closing the coin box shows an interstitial ad. Only after that ad closes is the
            // new-task reward offered, and only if NewTaskHelper allows it.
            override fun onCoinBoxClosed() {
                AdManager.showInterstitial2(
                    this@VideoDetailActivity,
                    AdUnitIds.getInterstitialAdUnit(),
                    object : AdCallback() {
                        override fun getAdScene(): AdManager.AdScence {
                            return AdManager.AdScence.CLOSE_BOX
                        }

                        override fun onAdClosed() {
                            super.onAdClosed()
                            if (NewTaskHelper.canShowNewTaskReward()) {
                                NewTaskHelper.showNewTaskReward(this@VideoDetailActivity, 0, null)
                            }
                        }
                    })
            }

        })

    }

    /**
     * Besides the list, this wires the cover image, the three game shortcuts (each tagged
     * "home_page") and the coin bubbles.
     */
    private fun loadRelatedVideos() {
        loadCover()

        binding.bubbleSpinnerPointsIv.setOnClickListener {
            DailyTurntableActivity.start(this, "home_page")
        }

        binding.bubbleFunnySlotIv.setOnClickListener {
            TigerMachineActivity.gotoStartAct(this, "home_page")
        }

        binding.bubbleLuckyScratchIv.setOnClickListener {
            GuaKaActivity.gotoStartAct(this, "home_page")
        }

        // A fresh adapter is created for each screen, and its list only ever grows.
        val adapter = DetailAdapter()

        binding.detailRecyclerView.adapter = adapter

        binding.detailRecyclerView.layoutManager = LinearLayoutManager(this)

        // The current item goes in first so it lands at position 0, which getItemViewType renders
        // as the header.
        adapter.appendItems(arrayOf(mediaObject).asList())

        // The loading view stays visible until the recommendation callback runs.
        binding.loadingView.visibility = View.VISIBLE

        // Results are appended after the header. With one header and ten results, appendItems
        // reports an insertion of 10 items starting at position 1.
        val detailCallback =
            YtbManager.Callback2<List<MediaObject>> { result ->
                binding.loadingView.visibility = View.GONE
                adapter.appendItems(result)
            }

        // The current item's id is sent as excludeId.
        requestRelatedMedia(detailCallback, mediaObject.id)

        setupBubbles()

    }

    private fun setupBubbles() {

        // at most eight bubble coins can be collected; the remainder decides which bubbles are shown
        val showCoinSize =
            8 - PrefsUtil.getSafeInt("bubble_click_count_key", 0)

        // Traced through the branches: 0 collected gives 8, which shows all three; 6 collected
        // gives 2, which shows bubbles 1 and 3; 7 gives 1, which shows only bubble 2; 8 or more
        // gives zero or less, which hides all three. Any count of 3 or more shows all three again
        // when the screen is rebuilt.
        if (showCoinSize >= 3) {
            binding.bubbleCoin1Iv.visibility = View.VISIBLE
            binding.bubbleCoin2Iv.visibility = View.VISIBLE
            binding.bubbleCoin3Iv.visibility = View.VISIBLE
        } else if (showCoinSize == 2) {
            binding.bubbleCoin1Iv.visibility = View.VISIBLE
            binding.bubbleCoin2Iv.visibility = View.GONE
            binding.bubbleCoin3Iv.visibility = View.VISIBLE
        } else if (showCoinSize == 1) {
            binding.bubbleCoin1Iv.visibility = View.GONE
            binding.bubbleCoin2Iv.visibility = View.VISIBLE
            binding.bubbleCoin3Iv.visibility = View.GONE
        } else {
            binding.bubbleCoin1Iv.visibility = View.GONE
            binding.bubbleCoin2Iv.visibility = View.GONE
            binding.bubbleCoin3Iv.visibility = View.GONE
        }

        // A bubble hides only when its reward submission succeeds. If no ad is available or the
        // submission fails, it stays visible and can be tapped again.
        binding.bubbleCoin1Iv.setOnClickListener {
            showCoinRewardAd(object : ResultCallback<NormalMissionResult>() {
                override fun onSuccess(result: NormalMissionResult?) {
                    binding.bubbleCoin1Iv.visibility = View.GONE
                }
            })
        }

        binding.bubbleCoin2Iv.setOnClickListener {
            showCoinRewardAd(object : ResultCallback<NormalMissionResult>() {
                override fun onSuccess(result: NormalMissionResult?) {
                    binding.bubbleCoin2Iv.visibility = View.GONE
                }
            })
        }

        binding.bubbleCoin3Iv.setOnClickListener {
            showCoinRewardAd(object : ResultCallback<NormalMissionResult>() {
                override fun onSuccess(result: NormalMissionResult?) {
                    binding.bubbleCoin3Iv.visibility = View.GONE
                }
            })
        }
    }

    /**
     * Reports the result through callback. onSuccess(null) comes after a successful coin
     * submission, and onFailure(-1, null) comes when the ad cannot be shown or the submission
     * fails.
     */
    private fun showCoinRewardAd(callback: ResultCallback<NormalMissionResult>?) {
        // isShow is the value returned by showRewardVideo2; when it is false, the branch at the
        // end of this method shows a toast and reports failure.
        val isShow =
            AdManager.showRewardVideo2(
                this,
                AdUnitIds.getRewardVideoAdUnit(),
                object : AdCallback() {

                    override fun getAdScene(): AdManager.AdScence {
                        return AdManager.AdScence.GET_FLOAT_COIN
                    }

                    override fun onReward() {
                        super.onReward()
                        // Preloads the next rewarded ad as soon as this reward is granted, in the
                        // same way as the coin-box flow.
                        AdManager.loadRewardVideo2(this@VideoDetailActivity,
                            AdUnitIds.getRewardVideoAdUnit(),
                            object : AdCallback() {

                            })

                        // Read once so the submitted amount and the amount shown in the dialog
                        // cannot differ.
                        val coinCount = RuleConfig.getBubbleCoinPoint()

                        PriraToManager.submitCoinTask(
                            this@VideoDetailActivity,
                            SceneKeys.getFloatingCoinsKey(),
                            coinCount,
                            object : ResultCallback<NormalMissionResult>() {
                                override fun onSuccess(result: NormalMissionResult?) {
                                    super.onSuccess(result)
                                    SuccessRewardDialog(this@VideoDetailActivity)
                                        .setAdScene(AdUnitIds.getNativeAdUnit())
                                        .setShowDismissAd(false)
                                        .setShowCancelAd(false)
                                        .setRate(1)
                                        .setAmount(coinCount)
                                        .setTitle(getString(R.string.congratulations))
                                        .setCancelText(getString(R.string.cancel))
                                        .setRewardText(getString(R.string.got_it))
                                        .setFrom("bubble")
                                        .setIconResId(R.drawable.dialog_header_done_bg)
                                        .showSafely(this@VideoDetailActivity)

                                    // The next setupBubbles call reads this counter to decide how
                                    // many bubbles to show. It is raised before callback.onSuccess
                                    // hides the tapped bubble.
                                    PrefsUtil.putSafeInt(
                                        "bubble_click_count_key",
                                        PrefsUtil.getSafeInt("bubble_click_count_key", 0)
                                                + 1
                                    )
                                    callback?.onSuccess(null)
                                }

                                // A failed submission is reported upward with code -1 and a null
                                // message, whatever code the server gave.
                                override fun onFailure(code: Int, msg: String?) {
                                    super.onFailure(code, msg)
                                    callback?.onFailure(-1, null)
                                }
                            })

                    }

                })

        // When no rewarded ad was shown, the user sees the preload_rv message and the caller gets
        // the same failure signal as a failed submission.
        if (!isShow) {
            ToastHelper.INSTANCE.showToast(getString(R.string.preload_rv))
            callback?.onFailure(-1, null)
        }

    }

    /**
     * The same placeholder drawable is used while loading and on error. The image is cached with
     * DiskCacheStrategy.ALL, like the list thumbnails.
     */
    private fun loadCover() {
        Glide.with(this)
            .load(mediaObject.thumbnailUrl)
            .placeholder(R.drawable.video_place_holder_bg)
            .error(R.drawable.video_place_holder_bg)
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.itemThumbnailIv)
    }

    /**
     * Asks for recommendations using excludeId and passes repo.data to callback unchanged. This
     * method calls callback only from the success override.
     */
    private fun requestRelatedMedia(
        callback: YtbManager.Callback2<List<MediaObject>>?,
        excludeId: String
    ) {
        ApiClient.getService().getRecommendations(excludeId)
            .enqueue(object : BaseCallback<ResponseWrapper<List<MediaObject>>>() {
                override fun onSuccess(
                    call: Call<ResponseWrapper<List<MediaObject>>>,
                    repo: ResponseWrapper<List<MediaObject>>
                ) {
                    callback?.call(repo.data)
                }
            })
    }

    companion object {
        private val TAG = VideoDetailActivity::class.java.name
        /**
         * The intent key written by start and read back in onCreate.
         */
        const val EXTRA_MEDIA = "extra_media"

        /**
         * A null item starts nothing. Otherwise the item is put into the intent as a Parcelable
         * extra, and msg does not affect the intent.
         */
        fun start(from: Context, msg: String, any: MediaObject?) {
            any ?: return
            val intent = Intent(from, VideoDetailActivity::class.java)
            intent.putExtra(EXTRA_MEDIA, any)
            from.startActivity(intent)
        }
    }

    /**
     * Holds the current item at position 0 and recommended items after it. Items are only
     * appended, and each append is reported with notifyItemRangeInserted.
     */
    class DetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val items: MutableList<MediaObject> = mutableListOf()
        private val headerType = 1
        private val itemType = 2

        /**
         * oldSize is taken before the append, so the reported range starts at the first new item.
         * An empty list reports a range of zero items.
         */
        fun appendItems(newDataList: List<MediaObject>) {
            val oldSize = items.size
            items += newDataList
            notifyItemRangeInserted(oldSize, items.size - oldSize)
        }

        override fun onCreateViewHolder(p: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return createItemHolder(p, viewType)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because createItemHolder only ever returns BindingViewHolder
            // instances.
            bindItem(holder as BindingViewHolder<*>, position)

        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Position 0 is the header; every other position is a related item.
         */
        override fun getItemViewType(position: Int): Int {
            return if (position == 0) {
                headerType
            } else {
                itemType
            }
        }

        /**
         * Any view type other than itemType gets the header layout.
         */
        fun createItemHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> {
            return if (viewType == itemType) {
                val itemBinding = VideoDetailItemLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                BindingViewHolder<VideoDetailItemLayoutBinding>(itemBinding.root)
            } else {
                val headerBinding = VideoDetailHeadItemLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                BindingViewHolder<VideoDetailHeadItemLayoutBinding>(headerBinding.root)
            }
        }

        /**
         * Picks the layout branch from the holder's binding type, not from the position. Both
         * branches fill in the title, the author line and the avatar.
         */
        fun bindItem(holder: BindingViewHolder<*>, position: Int) {
            val item = items[position]
            val any = holder.binding
            if (any is VideoDetailItemLayoutBinding) {
                any.titleTv.text = item.title
                // When viewCount is an integer type, 12345 becomes 123450 / 1000 = 123, then 123 /
                // 10.0f = 12.3, which shows as "12.3k". A count of exactly 1000 is not above the
                // threshold and shows as "1000".
                any.descriptionTv.text =
                    "${item.authorName} · ${if (item.viewCount > 1000) "${item.viewCount * 10 / 1000 / 10.0f}k" else "${item.viewCount}"} views · ${
                        TimeUtils.getTimeAgo(
                            item.publishedAt
                        )
                    }"

                Glide.with(any.root.context)
                    .load(item.thumbnailUrl)
                    .placeholder(R.drawable.video_place_holder_bg)
                    .error(R.drawable.video_place_holder_bg)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(any.itemThumbnailIv)

                // Author avatars are cropped and then drawn with CircleBorderTransform using width
                // 1 and white.
                Glide.with(any.root.context)
                    .load(item.authorAvatar)
                    .apply(
                        RequestOptions()
                            .placeholder(R.drawable.author_place_holder_ic)
                            .error(R.drawable.author_place_holder_ic)
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .transform(
                                CircleBorderTransform(
                                    any.root.context,
                                    1, Color.WHITE
                                )
                            )
                    )
                    .into(any.authorIv)
                // Finishes the current screen before starting a new detail screen for the tapped
                // item. The cast assumes the list sits inside an Activity.
                any.rootLayout.setOnClickListener {
                    (any.root.context as Activity).finish()
                    VideoDetailActivity.start(any.root.context, "detail_item", item)
                }
                // The media container does the same as a tap on the row.
                any.mediaContainer.setOnClickListener {
                    (any.root.context as Activity).finish()
                    VideoDetailActivity.start(any.root.context, "detail_item", item)
                }
            } else if (any is VideoDetailHeadItemLayoutBinding) {
                // The header fills in text and avatar only. Its cover image is the activity's own
                // view, loaded by loadCover.
                any.titleTv.text = item.title
                any.descriptionTv.text =
                    "${item.authorName} · ${if (item.viewCount > 1000) "${item.viewCount * 10 / 1000 / 10.0f}k" else "${item.viewCount}"} views · ${
                        TimeUtils.getTimeAgo(
                            item.publishedAt
                        )
                    }"

                Glide.with(any.root.context)
                    .load(item.authorAvatar)
                    .apply(
                        RequestOptions()
                            .placeholder(R.drawable.author_place_holder_ic)
                            .error(R.drawable.author_place_holder_ic)
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .transform(
                                CircleBorderTransform(
                                    any.root.context,
                                    1, Color.WHITE
                                )
                            )
                    )
                    .into(any.authorIv)

                // A native ad is requested into the header's container each time the header is
                // bound. The request uses the SECOND_VIDEO_DRAW scene.
                AdManager.loadAndShowNative2(
                    any.root.context as Activity,
                    any.adContainerLayout,
                    AdUnitIds.getNativeAdUnit(),
                    R.layout.ad_fl_layout_for_tab_banner,
                    object : AdCallback() {
                        override fun getAdScene(): AdManager.AdScence {
                            return AdManager.AdScence.SECOND_VIDEO_DRAW
                        }
                    })
            }
        }
    }

}
