package com.dalroria.tube.video.scene;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.dalroria.tube.video.scene.autoboost.CheckInWarnAct;
import com.dalroria.tube.video.ui.base.BaseApplication;

/**
 * Watches the app's activities and, when the last one stops (the app goes to the background),
 * asks the check-in reminder whether to show. BaseApplication's own callbacks are registered
 * first, so inBackground is already updated when onActivityStopped arrives here.
 */
public class SceneScheduler implements Application.ActivityLifecycleCallbacks {
    private static final SceneScheduler INSTANCE = new SceneScheduler();
    private Application application;

    public static SceneScheduler getInstance() {
        return INSTANCE;
    }

    public void register(Application app) {
        if (application == app) {
            return;
        }
        application = app;
        app.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (BaseApplication.inBackground) {
            Log.d("outScene", "SceneScheduler app in background");
            CheckInWarnAct.showIfNeed(application);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
