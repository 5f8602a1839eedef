/*
 * Runs one shared ExoPlayer with its StyledPlayerView and a custom control overlay, and moves them
 * into whichever screen container is current. setContainer adds the overlay and pauses playback.
 * playMedia or playMediaPreload then picks the media, resolving a missing URL through YtbManager
 * first, and loadAndPlay prepares it without starting. On each STATE_READY the listener attaches
 * the player view, plays or pauses according to the paused flag, starts the one-second progress
 * ticker, reports load time and asks for preloading. Each ticker run while playing adds one second
 * to a persisted watch counter, which drives the minute analytics and the lucky-box countdown that
 * ends in the coin box callbacks.
 */
package com.prirato.sdk.core.media;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.bytedance.applog.tracker.Tracker;
import com.dalroria.tube.video.App;
import com.dalroria.tube.video.R;
import com.dalroria.tube.video.ui.video.tab.MediaObject;
import com.dalroria.tube.video.utils.PrefsUtil;
import com.dalroria.tube.video.youtube.service.VideoPreLoadingService;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.prirato.sdk.core.analytics.AnalyticsManager;
import com.prirato.sdk.core.binding.ExoControlLayoutBinding;
import com.prirato.sdk.core.config.RuleConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SdkManager {

    private static final String TAG = SdkManager.class.getSimpleName();

    /**
     * Only changes the progress bar: buffing_state shows it and ready_state hides it. idea_state
     * changes nothing, and the listener never passes it.
     */
    private enum PlayerState {
        //缓冲
        buffing_state,
        //可以播放
        ready_state,
        //待机
        idea_state
    }

    private enum VolumeState {
        ON,
        OFF
    }

    public interface Callback {
        void onCoinBoxClicked();
        void onCoinBoxClosed();
    }

    /**
     * volatile so the double-checked locking in getInstance never sees a partly built instance.
     */
    private static volatile SdkManager instance;

    private Callback callback;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ExoPlayer player;

    private MediaObject currentMedia;
    private StyledPlayerView playerView;
    /**
     * True once the player view sits in the current container. setContainer and detachFrom clear
     * it so the next STATE_READY attaches the view again.
     */
    private boolean inContainer = false;
    private ExoControlLayoutBinding binding;
    private final YtbManager ytbManager = new YtbManager();
    private ViewGroup container;
    /**
     * The wanted play/pause state. loadAndPlay leaves playWhenReady false, so STATE_READY reads
     * this flag to decide whether playback starts.
     */
    private boolean paused = false;
    /**
     * Guards URL-extraction callbacks. It is set true whenever new media is chosen and set false
     * only just before an extraction request. A callback returns early while it is true or when
     * its media is no longer currentMedia.
     */
    private boolean skipPending = true;
    private VolumeState volumeState = VolumeState.ON;
    /**
     * Wall-clock time when a load starts. reportLoadingTime overwrites it with the elapsed
     * milliseconds.
     */
    private long loadStartTime = 0;
    private boolean loadTimeUploaded = false;

    private int currentIndex;
    private List<MediaObject> playlist;

    /**
     * While it stays scheduled, it re-posts itself every second. It reads currentMedia, so release
     * removes it before clearing that field.
     */
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if(player == null) return;
            if(binding == null) return;

            // Milliseconds are cut to whole seconds, e.g. a duration of 95,400 ms gives 95, which
            // the seekbar then uses as its max.
            int total = (int) (player.getDuration() / 1000);
            int currentSec = (int) (player.getCurrentPosition() / 1000);
            int buffered = (int) (player.getBufferedPosition() / 1000);

            // 更新当前视频的播放位置（毫秒）
            currentMedia.lastPlayedTime = currentSec * 1000L;

            binding.startTimeTv.setText(formatTime(currentSec));
            binding.endTimeTv.setText(formatTime(total));
            binding.progressSeekbar.setMax(total);
            // The clamps keep progress and buffered marks within the max set on the line above.
            binding.progressSeekbar.setProgress(Math.min(currentSec, total));
            binding.progressSeekbar.setSecondaryProgress(Math.min(buffered, total));
            // Seconds count only while the player is actually playing, so paused or buffering
            // ticks add nothing. The counter is kept in preferences, so it keeps growing across
            // videos and launches.
            if(player.isPlaying()){
                long totalTime = PrefsUtil.getPrefLong("real_watch_total_time", 0);
                totalTime++;

                // Reporting, saving and the lucky-box check all use the same incremented value, so
                // every total is seen once.
                reportWatchMinute(totalTime);
                PrefsUtil.savePrefLong("real_watch_total_time", totalTime);
                updateLuckyBox(totalTime);
            }

            // 每秒更新一次
            mainHandler.postDelayed(this, 1000);
        }
    };

    private SdkManager(Context context){
        this.context = context;
        // The player's cache must exist before the first player is built.
        CacheManager.init((App) context.getApplicationContext());
        initPlayer();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Lazy singleton built from the application context, which lives as long as the app, not from
     * a screen context.
     */
    public static SdkManager getInstance(){
        if(instance == null){
            synchronized (SdkManager.class){
                if(instance == null){
                    instance = new SdkManager(App.getAppContext());
                }
            }
        }
        return instance;
    }

    /**
     * Called once from the constructor. It builds the view, a cache-backed HTTP source chain, the
     * player, the overlay binding and its listeners.
     */
    public void initPlayer(){
        playerView = new StyledPlayerView(context);
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);

        //获取远程数据的数据源工厂
        DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory()
                .setAllowCrossProtocolRedirects(true); // 允许跨协议重定向

        new DefaultDataSourceFactory(context, dataSourceFactory);

        //创建带有缓存的数据源工厂，该工厂会从 HTTP 数据源工厂中读取数据，并在播放时缓存到本地
        CacheDataSource.Factory cacheDataSourceFactory = new CacheDataSource.Factory();
        // FLAG_IGNORE_CACHE_ON_ERROR makes reads fall back to the upstream HTTP source when
        // reading from the cache fails. Cross-protocol redirects are allowed on that HTTP source.
        cacheDataSourceFactory.setCache(CacheManager.simpleCache)
                .setUpstreamDataSourceFactory(dataSourceFactory)
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);

        // The builder's setMediaSourceFactory call below replaces this factory, so media is loaded
        // through the cached one.
        MediaSource.Factory factory = new DefaultMediaSourceFactory(context);

        //ExoPlayer
        player = new ExoPlayer.Builder(context, factory)
                .setMediaSourceFactory(new DefaultMediaSourceFactory(cacheDataSourceFactory))
                .setLoadControl(new DefaultLoadControl())
                .build();

        // The built-in controller is off; the inflated binding is used as the controls instead.
        playerView.setUseController(false);
        playerView.setPlayer(player);

        // Inflated without a parent; setContainer adds its root to each new container.
        binding = ExoControlLayoutBinding.inflate(LayoutInflater.from(context), null, false);
        binding.videoControlRootLayout.setVisibility(View.GONE);
        //voice
        binding.volumeControlIv.setOnClickListener(this::onVolumeClick);
        //play control
        binding.videoControlPlay.setOnClickListener(this::onPlayClick);
        //progress seekbar
        binding.progressSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user count. The ticker's own setProgress calls reach here with
                // fromUser false.
                if (!fromUser) return;
                // While dragging, the auto-hide and the ticker stop so the thumb and time text are
                // not overwritten. Progress here is in seconds.
                binding.videoControlRootLayout.removeCallbacks(hideControlsRunnable); // 停止隐藏任务
                mainHandler.removeCallbacks(progressUpdater); // 拖动时暂停自动更新进度条
                // 更新当前时间
                binding.startTimeTv.setText(formatTime(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Tracker.onStopTrackingTouch(seekBar);
                hideControlsLater();
                Log.d(TAG, "onProgressChanged: fromUser:" + seekBar.getProgress());
                if(player != null) {
                    // Seekbar units are seconds, e.g. progress 75 seeks to 75,000 ms. Storing the
                    // same value in lastPlayedTime keeps the saved position right before the next
                    // tick.
                    long toMs = seekBar.getProgress() * 1000L;
                    player.seekTo(toMs);
                    currentMedia.lastPlayedTime = toMs;
                    scheduleProgressUpdate(); // 拖动结束后恢复自动更新进度条
                }
            }
        });
        //listener
        player.addListener(new Player.Listener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                switch (playbackState) {
                    case Player.STATE_BUFFERING:
                        Log.d(TAG, "onPlayerStateChanged: Buffering video.");
                        updatePlayerState(PlayerState.buffing_state);
                        // updatePlayerState has just shown the progress bar, so toggleControls
                        // leaves the controls hidden either way.
                        toggleControls();
                        break;
                    case Player.STATE_READY:
                        Log.d(TAG, "onPlayerStateChanged: Ready to play.");
                        updatePlayerState(PlayerState.ready_state);
                        // The first ready state after setContainer or detachFrom puts the player
                        // view into the container.
                        if (!inContainer) {
                            //part video attach
                            attachPlayerView();
                        }

                        // Needed because loadAndPlay sets playWhenReady false; this is where
                        // playback actually starts or stays paused.
                        if(paused) player.pause();
                        else player.play();

                        // 刷新进度条
                        scheduleProgressUpdate();
                        //隐藏控制栏
                        hideControlsLater();
                        // Runs on every ready state, including after rebuffering, but
                        // loadTimeUploaded lets it report once per load.
                        reportLoadingTime();
                        preloadVideos();
                        break;
                    case Player.STATE_ENDED:
                        Log.d(TAG, "onPlayerStateChanged: Video ended.");
                        break;
                }
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                Player.Listener.super.onIsPlayingChanged(isPlaying);
                // The icon follows the player's real state, including changes not made through
                // togglePlay.
                if(!isPlaying) binding.videoControlPlay.setImageResource(R.drawable.exo_ic_play_video);
                else binding.videoControlPlay.setImageResource(R.drawable.exo_ic_pause_video);
            }

        });
    }

    /**
     * Buckets the time from load start to the first ready state, with lower bounds inclusive. For
     * example, 750 ms reports "500-1000" and exactly 1000 ms reports "1000-3000".
     */
    private void reportLoadingTime()
    {
        if(loadTimeUploaded) return;

        long period = System.currentTimeMillis() - loadStartTime;
        // After this, loadStartTime holds the duration only for the log line below; the next
        // playMedia or playMediaPreload sets it back to a timestamp.
        loadStartTime = period;
        loadTimeUploaded = true;

        String periodStr;
        if(period < 100){
            periodStr = "0-100";
        }else if(period < 500){
            periodStr = "100-500";
        }else if(period < 1000){
            periodStr = "500-1000";
        }else if(period < 3000){
            periodStr = "1000-3000";
        }else if(period < 6000){
            periodStr = "3000-6000";
        }else {
            periodStr = ">6000";
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("loading_time", periodStr);
        AnalyticsManager.getInstance().trackEventWithProperties("video_play_loading_time", map);

        Log.d(TAG, "uploadLoadingTime: " + loadStartTime);
    }

    private void updatePlayerState(PlayerState state){
        switch (state){
            case buffing_state:
                binding.progressBar.setVisibility(View.VISIBLE);
                break;
            case ready_state:
                binding.progressBar.setVisibility(View.GONE);
                break;
            case idea_state:

                break;
        }
    }

    /**
     * Needs setContainer to have run first, since it adds to container. The view goes in at index
     * 0, below the overlay root that setContainer already added.
     */
    private void attachPlayerView(){
        ViewGroup parent = (ViewGroup) playerView.getParent();
        if(parent != null) parent.removeAllViews();
        container.addView(playerView, 0, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        inContainer = true;

        playerView.requestFocus();
        playerView.setVisibility(View.VISIBLE);
        playerView.setAlpha(1);
    }

    /**
     * Looks up R.id.media_container inside the given view and empties it. Clearing inContainer
     * makes the next ready state attach the player view again.
     */
    public void detachFrom(View view){
        ViewGroup container = view.findViewById(R.id.media_container);
        if(container != null){
            container.removeAllViews();
            inContainer = false;
        }
    }

    /**
     * Removing before posting keeps a single ticker chain, so repeated calls never make it tick
     * more than once a second.
     */
    private void scheduleProgressUpdate() {
        mainHandler.removeCallbacks(progressUpdater);
        mainHandler.post(progressUpdater);
    }

    /**
     * totalTime is the persisted watch-seconds counter. The tip stays hidden once the saved count
     * exceeds the configured limit; at the limit it still shows.
     */
    private void updateLuckyBox(long totalTime){
        int luckyBoxCnt = PrefsUtil.getPrefInt("sp_lucky_box_get_count", 0);
        if(luckyBoxCnt > RuleConfig.getLuckyBoxCount()){
            binding.luckBoxTipsTv.setVisibility(View.GONE);
            return;
        }

        long tt = totalTime / 60;
        long ss = totalTime % 60;
        // The countdown shows in seconds 55–59 of every fifth minute. For example, totalTime 355
        // gives tt 5 and ss 55 and shows 5. At 359 it shows 1 and posts the coin box one second
        // later. At 300, ss is 0, so the tip is hidden.
        if(tt > 0 && tt % 5 == 0 && ss >= 55){
            binding. luckBoxTipsTv.setVisibility(View.VISIBLE);
            binding.luckBoxTipsTv.setText(String.format(context.getString(R.string.lucky_box_is_coming), 60 - ss));

            if(ss >= 59) {
                binding.luckyBoxAnimView.postDelayed(()-> showCoinBox(), 1000);
            }
        } else {
            binding. luckBoxTipsTv.setVisibility(View.GONE);
        }
    }

    /**
     * The click listeners are set again on every showing, and they only hide the box and notify
     * the callback.
     */
    private void showCoinBox(){
        AnalyticsManager.getInstance().trackEvent("video_coin_box_show");
        binding.luckyBoxAnimView.setVisibility(View.VISIBLE);
        binding.luckyBoxAnimClick.setOnClickListener(this::onCoinBoxClick);
        binding.luckyBoxCancelIv.setOnClickListener(this::onCoinBoxCloseClick);
    }

    private void onCoinBoxClick(View view){
        Tracker.onClick(view);
        clickCoinBox();
    }

    private void onCoinBoxCloseClick(View view) {
        Tracker.onClick(view);
        closeCoinBox();
    }

    private void closeCoinBox() {
        AnalyticsManager.getInstance().trackEvent("video_coin_box_close");
        binding.luckyBoxAnimView.setVisibility(View.GONE);
        if (callback != null) {
            callback.onCoinBoxClosed();
        }
    }

    /**
     * The click event and callback fire only when a callback is set, but the box is hidden either
     * way.
     */
    private void clickCoinBox() {
        if (this.callback != null) {
            AnalyticsManager.getInstance().trackEvent("video_coin_box_click");
            this.callback.onCoinBoxClicked();
        }
        binding.luckyBoxAnimView.setVisibility(View.GONE);
    }

    /**
     * Fires each time the persisted counter reaches a multiple of 60, i.e. once per accumulated
     * minute of playing, not per video. postValue lets the LiveData update be posted from any
     * thread.
     */
    private void reportWatchMinute(long secondCount) {
        if (secondCount % 60 == 0) {
            AnalyticsManager.getInstance().trackEvent("video_play_one_minute");
            App.getAppState().getWatchTimeLiveData().postValue(secondCount);

            // 上报具备 tag 的累计播放 1 分钟
            if (currentMedia.tags.size() > 0) {
                HashMap<String, String> map = new HashMap<>();
                map.put("tag", currentMedia.tags.get(0));
                AnalyticsManager.getInstance().trackEventWithProperties("video_play_one_minute_with_tag", map);
            }
        }
    }

    /**
     * Hours show only when non-zero, and every part is padded to two digits. For example, 3725
     * gives "01:02:05" and 75 gives "01:15". Hours are taken modulo 60.
     */
    private String formatTime(int currentSec) {
        int second = currentSec % 60;
        int totalMin = currentSec / 60;
        int minute = totalMin % 60;
        int hour = totalMin / 60 % 60;
        String formatTime = "";
        if (hour != 0) {
            if (hour > 0 && hour < 10) {
                formatTime += ("0" + hour + ":");
            }else {
                formatTime += (hour + ":");
            }
        }
        if (minute >= 0 & minute < 10) {
            formatTime += ("0" + minute + ":");
        }else {
            formatTime += (minute + ":");
        }
        if (second < 10 & second >= 0) {
            formatTime += ("0" + second);
        }else {
            formatTime += second;
        }
        return formatTime;
    }

    /**
     * Empties the previous container and moves the overlay root here. It then marks the player
     * view as not attached and pauses, so nothing plays in the new container until playMedia or
     * resume clears paused.
     */
    public void setContainer(ViewGroup container){
        if(this.container != null) this.container.removeAllViews();

        this.container = container;
        ViewGroup p = (ViewGroup) binding.getRoot().getParent();
        if(p != null){
            p.removeAllViews();
        }
        inContainer = false;
        this.container.addView(binding.getRoot(), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        binding.videoControlRootLayout.setVisibility(View.GONE);
        binding.rootLayout.setOnClickListener(this::onContainerClick);
        paused = true;
        if(player != null) player.pause();
    }

    private void onContainerClick(View view){
        Tracker.onClick(view);
        toggleControls();
    }

    /**
     * progress is the start position in ms. For media with the same id as currentMedia it only
     * resumes: no reload, no analytics, and progress is ignored.
     */
    public void playMedia(MediaObject media, long progress, String from) {

        if(currentMedia != null && currentMedia.id.equals(media.id)) {
            paused = false;
            if(player != null) player.play();

            return;
        }

        // 加载播放前上报 video_play 事件
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("from", from);
        AnalyticsManager.getInstance().trackEventWithProperties("video_play", paramsMap);

        loadStartTime = System.currentTimeMillis();
        loadTimeUploaded = false;

        currentMedia = media;

        skipPending = true;
        paused = false;

        Log.d(TAG, "resetMediaObject: " + media.mediaUrl);
        // With no URL, the spinner shows while YtbManager resolves one asynchronously. The
        // callback checks media.mediaUrl again instead of using its argument.
        if(media.mediaUrl == null) {
            if (binding != null) binding.progressBar.setVisibility(View.VISIBLE);

            skipPending = false;
            ytbManager.extractLinkObj(currentMedia, m -> onMediaUrlReady(media, progress, m));
        }else{
            loadAndPlay(media, progress);
        }
    }

    private void onMediaUrlReady(MediaObject media, long progress, MediaObject m) {
        // Drops stale results from media that was replaced in the meantime. If the URL is still
        // missing, it only hides the spinner.
        if (skipPending || media != currentMedia) return;
        if (media.mediaUrl == null) {
            if (binding != null) binding.progressBar.setVisibility(View.GONE);
            return;
        }

        loadAndPlay(media, progress);
    }

    /**
     * Same flow as playMedia, but it always starts at position 0. It stores playlist and position
     * for preloadVideos even when the media is unchanged, and calls ytbManager.cancel() before
     * loading.
     */
    public void playMediaPreload(MediaObject media, int position, List<MediaObject> playlist, String from) {

        currentIndex = position;
        this.playlist = playlist;
        if(currentMedia != null && currentMedia.id.equals(media.id)) {
            paused = false;
            if(player != null) player.play();

            return;
        }

        // 加载播放前上报 video_play 事件
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("from", from);
        AnalyticsManager.getInstance().trackEventWithProperties("video_play", paramsMap);

        loadStartTime = System.currentTimeMillis();
        loadTimeUploaded = false;
        currentMedia = media;

        skipPending = true;
        paused = false;
        ytbManager.cancel();

        Log.d(TAG, "resetMediaObjectPreload: " + media.mediaUrl);
        if(media.mediaUrl == null) {
            if (binding != null) binding.progressBar.setVisibility(View.VISIBLE);

            skipPending = false;
            ytbManager.extractLinkObj(currentMedia, m -> onPreloadUrlReady(media,m));
        }else{
            loadAndPlay(media, 0);
        }
    }

    private void onPreloadUrlReady(MediaObject media, MediaObject m) {

        // Same stale-result guard as onMediaUrlReady. If the URL is still null, nothing is loaded.
        if (skipPending || media != currentMedia) return;

        Log.d(TAG, "seconds resetMediaObjectPreload: " + media.mediaUrl);
        if(media.mediaUrl != null){
            loadAndPlay(media, 0);
        }
    }

    // 视频预加载
    private void preloadVideos() {
        // This runs on every STATE_READY, including after rebuffering. A video played on its own
        // (playMedia, the detail screen) has no playlist to preload from.
        if (playlist == null) return;
        // The list YtbManager returns for this playlist position is passed to startPreloadService.
        ytbManager.extractProList(2000L, currentIndex, playlist, this::startPreloadService);
    }

    private void startPreloadService(List<MediaObject> list) {
        Intent preloadIntent = new Intent(context, VideoPreLoadingService.class);
        // Copied into an ArrayList because putParcelableArrayListExtra requires one; the service
        // reads it under "VIDEO_LIST".
        preloadIntent.putParcelableArrayListExtra("VIDEO_LIST", new ArrayList<>(list));
        context.startService(preloadIntent);
    }

    /**
     * setMediaItem replaces whatever was loaded before. The repeat mode loops this single item,
     * and seekTo takes progress in ms. Playback itself waits for STATE_READY.
     */
    private void loadAndPlay(MediaObject media, long progress){
        if(player == null) return;

        MediaItem mediaItem = MediaItem.fromUri(media.mediaUrl);
        player.setMediaItem(mediaItem);
        // 准备播放
        player.prepare();

        //设置播放开始位置
        player.seekTo(progress);
        //设置循环播放
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        //准备好后不自动播放
        player.setPlayWhenReady(false);

        // 初始 ui
        if(binding != null) binding.videoControlPlay.setImageResource(R.drawable.exo_ic_pause_video);
    }

    /**
     * Controls never appear while the buffering spinner is visible. When they are shown, they hide
     * themselves after three seconds.
     */
    private void toggleControls(){
        if(binding.videoControlRootLayout.getVisibility() == View.VISIBLE) {
            binding.videoControlRootLayout.setVisibility(View.GONE);
        }else {
            if(binding.progressBar.getVisibility() == View.VISIBLE) {
                binding.videoControlRootLayout.setVisibility(View.GONE);
                return;
            }
            binding.videoControlRootLayout.setVisibility(View.VISIBLE);
            hideControlsLater();
        }
    }

    /**
     * Posted on the control root view rather than mainHandler, so each removeCallbacks must target
     * that same view.
     */
    Runnable hideControlsRunnable = new Runnable() {
        @Override
        public void run() {
            if(binding != null) binding.videoControlRootLayout.setVisibility(View.GONE);
        }
    };

    /**
     * Restarts the three-second timer, so each interaction keeps the controls up a little longer.
     */
    private void hideControlsLater() {
        binding.videoControlRootLayout.removeCallbacks(hideControlsRunnable);
        binding.videoControlRootLayout.postDelayed(hideControlsRunnable, 3000);
    }

    private void onVolumeClick(View view) {
        Tracker.onClick(view);
        toggleVolume();
    }

    private void onPlayClick(View view){
        Tracker.onClick(view);
        togglePlay();
    }

    /**
     * Decides by isPlaying, so a player that is buffering with playWhenReady set counts as not
     * playing and gets play() again. The paused flag is stored so the next ready state respects
     * the choice.
     */
    private void togglePlay() {
        if(player.isPlaying()) {
            paused = true;
            player.pause();
            binding.videoControlPlay.setImageResource(R.drawable.exo_ic_play_video);
        }else {
            paused = false;
            player.play();
            binding.videoControlPlay.setImageResource(R.drawable.exo_ic_pause_video);
        }
        hideControlsLater();
    }

    /**
     * Flips between full and zero volume. The state lives only in this singleton, so it carries
     * across videos but not across launches.
     */
    private void toggleVolume() {
        if(player != null){
            if(volumeState == VolumeState.OFF){
                Log.d(TAG, "togglePlaybackState: enabling volume.");
                setVolumeState(VolumeState.ON);
            } else {
                if (volumeState == VolumeState.ON) {
                    Log.d(TAG, "togglePlaybackState: disabling volume.");
                    setVolumeState(VolumeState.OFF);
                }
            }
        }
    }

    private void setVolumeState(VolumeState state){
        volumeState = state;
        if(volumeState == VolumeState.OFF){
            player.setVolume(0f);
            if(binding != null) binding.volumeControlIv.setImageResource(R.drawable.ic_volume_off_grey);
        } else if (volumeState == VolumeState.ON){
            player.setVolume(1f);
            if(binding != null) binding.volumeControlIv.setImageResource(R.drawable.ic_volume_up_grey);
        }
    }

    /**
     * Unlike togglePlay, this cancels the auto-hide and leaves the controls visible for as long as
     * playback stays paused.
     */
    public void pause(){
        paused = true;
        if(player != null) player.pause();
        if(binding != null) {
            binding.videoControlPlay.setImageResource(R.drawable.exo_ic_play_video);
            binding.videoControlRootLayout.removeCallbacks(hideControlsRunnable);
            binding.videoControlRootLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stops playback and drops the loaded video. The player itself is kept: the screens call this
     * on every pause and refresh and expect the next video to play, which a released ExoPlayer
     * never would.
     */
    public void release(){
        if(player !=null) {
            player.stop();
            player.clearMediaItems();
        }
        // The progress ticks read currentMedia; the next ready state starts them again.
        mainHandler.removeCallbacks(progressUpdater);
        // With currentMedia null, the next playMedia call for the same id loads the video fresh
        // instead of just resuming.
        currentMedia = null;
    }

    /**
     * Clears paused and starts playback, but does not change whether the controls are visible.
     */
    public void resume() {
        paused = false;
        if(player != null) player.play();
        if(binding !=null){
            binding.videoControlPlay.setImageResource(R.drawable.exo_ic_pause_video);
        }
    }

}
