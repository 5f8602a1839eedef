/*
 * Sets up the application process. At startup it runs the base class's onCreate and stores the
 * application as a static context, together with a shared AppViewModel. Only in the main process
 * does it initialise the SDKs, install a TLS provider and reset the per-day reward counters. The
 * static fields are written in every process, so other code can read them through the two static
 * getters once onCreate has run.
 */
package com.dalroria.tube.video;

import android.content.Context;

import androidx.multidex.MultiDex;

import com.dalroria.tube.video.scene.SceneScheduler;
import com.dalroria.tube.video.ui.base.AppInitializer;
import com.dalroria.tube.video.ui.base.BaseApplication;
import com.dalroria.tube.video.ui.earn.WelfareFragment;
import com.dalroria.tube.video.ui.minder.MinderService;
import com.dalroria.tube.video.utils.AdjustTracker;
import com.dalroria.tube.video.utils.PrefsUtil;
import com.dalroria.tube.video.utils.StartupTasks;
import com.dalroria.tube.video.utils.TimeUtils;
import com.dalroria.tube.video.utils.onesignal.PushTracker;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.prirato.sdk.core.callback.PriraToManager;
import com.prirato.sdk.core.config.RemoteConfig;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

import org.schabi.newpipe.extractor.NewPipe;

public class App extends BaseApplication {

    /**
     * Set in onCreateBody before the main-process check, so after onCreate it is non-null in every
     * process; until then it holds the static default, null.
     */
    private static Context   appContext;
    private static AppViewModel appState;

    /**
     * Only returns the stored application context and registers nothing, whatever the name
     * suggests.
     */
    public static Context registerLifecycleCallbacks() {
        return appContext;
    }

    public static AppViewModel getAppState() {
        return appState;
    }

    /**
     * Static body of onCreate. superOnCreate runs first so the base class's setup finishes before
     * appState is built and the SDK calls below run.
     */
    public static void onCreateBody(App app) {
        app.superOnCreate();
        appState = new AppViewModel(app);
        appContext = app;
        if (app.isMainProcess()) {
            //sdk初始化
            AppInitializer.getInstance().init3(app);
            AdjustTracker.initAdjust(app);
            SceneScheduler.getInstance().register(app);
            PushTracker.init(BaseApplication.getApp());
            app.initAdsSdk();
            PriraToManager.login(getAppContext(), null);
            NewPipe.init(com.prirato.sdk.core.cg.ExtractorDownloader.getInstance());
            app.installTlsProvider();
            // 奖励视频观看时长相关数据重置
            app.resetDailyWatchState();
            app.initPrirato();
            MinderService.start2(app);
        }
    }

    private void initPrirato() {
        com.prirato.sdk.core.config2.PriraToManager.getInstance().appContext = this;
        com.prirato.sdk.core.config2.PriraToManager.getInstance().init4();
    }

    /**
     * Runs its reset once per day. If the stored open date equals today's formatted date it
     * returns at once. Otherwise it clears each watch-time task flag, zeroes the accumulated watch
     * time, saves today's date and zeroes the lucky box count. For example, the first launch on a
     * new day finds yesterday's date and resets; a second launch that day returns early.
     */
    private void resetDailyWatchState() {
        // 当日初次打开app 初始化
        String openDate = TimeUtils.formatNow(TimeUtils.dateFormat);
        String open_date = PrefsUtil.getPrefString("app_open_date", "");
        if (open_date.equals(openDate))
            return;

        // 重置当日 累计观看视频时长
        for (int time : WelfareFragment.watchTimeList) {
            PrefsUtil.savePrefBoolean("WATCH_TOTAL_TIME_TASK_" + time, false);
        }
        PrefsUtil.savePrefLong("real_watch_total_time", 0L);
        PrefsUtil.savePrefString("app_open_date", openDate);

        // 用户当日可领幸运宝箱初始化
        PrefsUtil.savePrefInt("sp_lucky_box_get_count", 0);
    }

    /**
     * 更新tls版本
     */
    private void installTlsProvider() {
        // Any of the four exceptions is printed and swallowed, so startup carries on without the
        // provider update. The engine created here is not kept.
        try {
            ProviderInstaller.installIfNeeded(getApplicationContext());
            SSLContext sslContext;
            sslContext = SSLContext.getInstance("TLSv1.2");
            sslContext.init(null, null, null);
            sslContext.createSSLEngine();
        } catch (GooglePlayServicesRepairableException
                | GooglePlayServicesNotAvailableException
                | NoSuchAlgorithmException
                | KeyManagementException e) {
            e.printStackTrace();
        }
    }

    private void initAdsSdk() {
        RemoteConfig.getInstance().init(this);
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install needs the base context that super.attachBaseContext has just attached,
        // so it must come after that call.
        MultiDex.install(this);
        StartupTasks.init();
    }

    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/dalroria/tube/video/App;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        onCreateBody(this);
    }

    /**
     * Lets the static onCreateBody call the superclass onCreate, which a static method cannot
     * reach through super.
     */
    private void superOnCreate() {
        super.onCreate();
    }
}
