/*
 * Sets up edge-to-edge windows and pads views by the system bar heights. The window insets a view
 * receives are written to the "systemUI" SharedPreferences under statusBar and navBar, and later
 * padding calls read those stored heights. When the nav bar height is not yet stored, a preference
 * listener applies the padding once it is written. initActivity also keeps a shared
 * light-status-bar flag and the window's insets controller for other code to read back.
 */
package com.dalroria.tube.video.utils

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowInsets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

object SystemUiHelper {
    private val statusBarKey: String = "statusBar"
    private val navBarKey: String = "navBar"
    private var lightStatusBar = true
    private var insetsController: WindowInsetsControllerCompat? = null

    fun getStatusBarKey() = statusBarKey
    fun getNavBarKey() = navBarKey

    fun setLightStatusBar(value: Boolean) {
        lightStatusBar = value
    }

    fun isLightStatusBar(): Boolean {
        return lightStatusBar
    }

    fun getPrefs(context: Context): SharedPreferences {
        return context.getSharedPreferences("systemUI", Context.MODE_PRIVATE)
    }

    /**
     * The insets listener records the heights on each dispatch until both are non-zero. With
     * isApplyNavBar, the nav padding is applied now from a stored value, or deferred until the
     * navBar key changes.
     */
    fun setupInsets(v: View, isApplyNavBar: Boolean) {
        ViewCompat.setOnApplyWindowInsetsListener(v, { view, insets ->
            onInsetsApplied(view, insets)
        })

        if (isApplyNavBar) {
            val context = v.getContext()
            val prefs = getPrefs(context)
            val navBarHeight = prefs.getInt(getNavBarKey(), 0)
            if (navBarHeight != 0) {
                applyNavBarPadding(v)
            } else {
                val listener = NavBarPaddingListener(v)
                prefs.registerOnSharedPreferenceChangeListener(listener)
                // The preferences hold the listener only weakly, so the view holds it until it
                // leaves the window.
                v.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(view: View) {}

                    override fun onViewDetachedFromWindow(view: View) {
                        prefs.unregisterOnSharedPreferenceChangeListener(listener)
                    }
                })
            }
        }
    }

    /**
     * The insets are returned unconsumed, so child views still get them in full.
     */
    private fun onInsetsApplied(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        val navBarHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        Log.d("PriraToManage", "initSystemUI statusBar=$statusBarHeight navigationBar=$navBarHeight")
        val prefs = getPrefs(view.getContext())
        val editor = prefs.edit()
        editor.putInt(getStatusBarKey(), statusBarHeight)
        editor.putInt(getNavBarKey(), navBarHeight)
        // The listener stays until both heights are non-zero; a first pass of status 63 and nav 0
        // keeps it for a later dispatch.
        if (statusBarHeight != 0 && navBarHeight != 0) {
            ViewCompat.setOnApplyWindowInsetsListener(view, null)
        }
        editor.apply()
        return insets
    }

    /**
     * Adds to the current top padding, so each call stacks another status bar height. When nothing
     * is stored, it falls back to the view's root insets, which are absent before attach and then
     * give 0.
     */
    fun applyStatusBarPadding(v: View) {
        val context = v.getContext()
        val prefs = getPrefs(context)
        var statusBarHeight = prefs.getInt(getStatusBarKey(), 0)
        if (statusBarHeight == 0) {
            statusBarHeight =
                ViewCompat.getRootWindowInsets(v)?.getInsets(WindowInsetsCompat.Type.statusBars())?.top ?: 0
        }

        v.setPadding(
            v.paddingLeft, v.getPaddingTop() + statusBarHeight,
            v.paddingRight, v.paddingBottom
        )
    }

    /**
     * There is no fallback here: with no stored nav height, the bottom padding grows by 0.
     */
    fun applyNavBarPadding(v: View) {
        val context = v.getContext()
        val prefs = getPrefs(context)
        val navBarHeight = prefs.getInt(getNavBarKey(), 0)
        Log.d("PriraToManage", "appendNavigationBarPadding navBarHeight=$navBarHeight")

        v.setPadding(
            v.paddingLeft, v.paddingTop,
            v.paddingRight, v.getPaddingBottom() + navBarHeight
        )
    }

    /**
     * A transparent status bar plus not fitting system windows makes content draw behind the bars,
     * which is why views need the padding helpers.
     */
    fun configureWindow(window: Window) {
        window.statusBarColor = Color.TRANSPARENT
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }

    /**
     * Unregisters itself after the first navBar change, so the padding is added once.
     */
    private class NavBarPaddingListener(private val view: View) : SharedPreferences.OnSharedPreferenceChangeListener {
        override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
            if (SystemUiHelper.getNavBarKey() == key) {
                applyNavBarPadding(view)
                sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
            }
        }
    }

    fun setInsetsController(insetsController: WindowInsetsControllerCompat?) {
        this.insetsController = insetsController
    }

    fun getInsetsController() = insetsController

    fun initActivity(activity: Activity, isLightBar: Boolean){
        val window: Window = activity.getWindow()

        setLightStatusBar(isLightBar)
        Log.d(
            "PriraTo",
            "initActivity isLightStatusBar = " + SystemUiHelper.isLightStatusBar()
        )

        // 设置状态栏颜色为透明
        window.statusBarColor = Color.TRANSPARENT
        // 设置窗口是否适应系统窗口
        WindowCompat.setDecorFitsSystemWindows(window, false)

        val decorView: View = window.getDecorView()
        val insetsController: WindowInsetsControllerCompat =
            WindowCompat.getInsetsController(window, decorView)!!
        // Status and navigation bar icons both follow the same light flag.
        insetsController.isAppearanceLightStatusBars = SystemUiHelper.isLightStatusBar()
        insetsController.isAppearanceLightNavigationBars = SystemUiHelper.isLightStatusBar()
        setInsetsController(insetsController)

        // On each insets dispatch to the decor view, light status icons are restored if something
        // cleared them, and the insets pass through unchanged.
        activity.getWindow().getDecorView()
            .setOnApplyWindowInsetsListener({ view: View, insets: WindowInsets ->
                Log.d(
                    "PriraTo",
                    "addOnControllableInsetsChangedListener isLightStatusBar = " + SystemUiHelper.isLightStatusBar()
                )
                if (!insetsController.isAppearanceLightStatusBars) {
                    insetsController.setAppearanceLightStatusBars(SystemUiHelper.isLightStatusBar())
                }
                insets
            })
    }
}
