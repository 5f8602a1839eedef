package com.dalroria.tube.video.utils;

/**
 * Called once from App.attachBaseContext, after MultiDex is installed. Its one caller hands it no
 * task: nothing has to run before the base context is ready.
 */
public class StartupTasks {

    public static void init() {
    }
}
