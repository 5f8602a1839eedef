/*
 * Base activity shared by the app's screens. It applies the saved locale to each activity's
 * context, and it can block all touches while showing a delayed loading dialog. It can also hide
 * the soft keyboard when a tap lands outside the focused EditText. On restart it looks up this
 * activity's position in BaseApplication.activityNames, and when the next recorded activity is
 * also a BaseActivity and the remote flag is on, it calls the restartFromOurAppActivity hook.
 */
package com.dalroria.tube.video.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.dalroria.tube.video.utils.LocaleManager;
import com.dalroria.tube.video.utils.LogUtils;
import com.dalroria.tube.video.utils.RetentionTracker;
import com.dalroria.tube.video.utils.ThreadUtils;
import com.noober.background.BackgroundLibrary;
import com.prirato.sdk.core.analytics.AnalyticsManager;
import com.prirato.sdk.core.config.RemoteConfig;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseActivity extends AppCompatActivity {

    private boolean softKeyboardEnabled;
    private LoadingDialog progressDialog;
    /**
     * Read once when the activity is constructed, so a later change to the remote config does not
     * affect an existing instance.
     */
    private boolean remoteEnabled;
    /**
     * When true, dispatchTouchEvent consumes every touch event. The same flag also decides whether
     * progressRunnable shows or hides the dialog.
     */
    private Boolean disableAllClicks = false;
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (disableAllClicks) {
                displayProgressDialog();
            } else {
                dismissProgressDialog();
            }
        }
    };

    public BaseActivity() {
        remoteEnabled = RemoteConfig.getInstance().isRefreshNativeOnRestart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Checks whether the activity below this one in the back stack belongs to this app
        String curActName = getClass().getCanonicalName();
        // indexOf finds the first entry for this class. BaseApplication appends names in creation
        // order, so index + 1 is the next activity created after that first entry. The bounds
        // check skips the step when this class is last in the list or not in it.
        int index = BaseApplication.activityNames.indexOf(curActName);
        if (index >= 0 && index + 1 < BaseApplication.activityNames.size()) {
            try {
                String preActInAppinBack = BaseApplication.activityNames.get(index + 1);
                Class preActClass = Class.forName(preActInAppinBack);
                // True only when the class named there extends BaseActivity, meaning it is one of
                // this app's screens.
                boolean isPreActInApp = BaseActivity.class.isAssignableFrom(preActClass);
                LogUtils.logDebug(" preAct = " + preActClass + ", isPreActInApp = " + isPreActInApp +
                    ", curAct = " + curActName + ", isEnableRemote = " + remoteEnabled);
                if (isPreActInApp && remoteEnabled) {
                    restartFromOurAppActivity();
                }
                // The event is sent whether or not the hook ran, and it records whether the next
                // recorded activity belonged to the app.
                Map<String, String> map = new HashMap<>();
                map.put("curAct", getClass().getSimpleName());
                map.put ("isPreActInApp", "" + isPreActInApp);
                AnalyticsManager.getInstance().trackEventAll("act_restart_info", map);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so the injection is in place before any layout is
        // inflated.
        BackgroundLibrary.inject(this);
        super.onCreate(savedInstanceState);
        RetentionTracker.recordRetention();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    protected boolean needShowCloseInterstitial() {
        return false;
    }

    protected void restartFromOurAppActivity() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returns true, which consumes the whole gesture, so no view receives it while clicks are
        // disabled.
        if (disableAllClicks) {
            return disableAllClicks;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Keyboard handling is opt-in through setSoftKeyboardListener. Without it, taps pass
            // through unchanged.
            if (!softKeyboardEnabled) {
                return super.dispatchTouchEvent(ev);
            }

            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                v.clearFocus();
                if (v.getParent() != null) {
                    v.getParent().clearChildFocus(v);
                }
                hideSoftKeyboard(v.getWindowToken());
                // Returning true consumes the ACTION_DOWN that hid the keyboard, so the view that
                // was tapped does not receive it.
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    protected void setSoftKeyboardListener(boolean enabled){
        this.softKeyboardEnabled = enabled;
    }

    private boolean isTouchOutsideEditText(View view, MotionEvent event) {
        if ((view != null) && (view instanceof EditText)) {
            int[] location = { 0, 0 };
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            // The bounds are strict, so a tap exactly on an edge counts as outside. For example,
            // with left 100 and width 200, right is 300, and a tap at x = 300 hides the keyboard.
            return !((event.getX() > left) && (event.getX() < right)
                    && (event.getY() > top) && (event.getY() < bottom));
        }
        return false;
    }

    private void hideSoftKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleManager.wrapContext(newBase));
    }

    public void setDisableAllClick(Boolean disable) {
        disableAllClicks = disable;
        if (disable) {
            // The dialog appears only if clicks are still disabled after one second. If
            // setDisableAllClick(false) arrives first, the pending post is removed and the
            // immediate run only dismisses, so short blocks never flash the dialog.
            ThreadUtils.postDelayed(progressRunnable, 1000L);
        } else {
            ThreadUtils.removeCallbacks(progressRunnable);
            ThreadUtils.post(progressRunnable);
        }
    }

    public void displayProgressDialog() {
        if (isActivityGone()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void displayProgressDialog(long outTime) {
        if (isActivityGone()) {
            return;
        }
        if (progressDialog == null) {
            // outTime applies only when a new dialog is built. A dialog that already exists and
            // has not been dismissed keeps its earlier timeout.
            progressDialog = new LoadingDialog(this, outTime);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public LoadingDialog getProgressDialog(){
        return progressDialog;
    }

    public void dismissProgressDialog() {
        if (isActivityGone()) {
            return;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            // Clearing the field makes the next display call build a fresh dialog, which can carry
            // a new timeout.
            progressDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Removes any delayed progressRunnable so it cannot show a dialog on a destroyed
            // activity.
            ThreadUtils.removeCallbacks(progressRunnable);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        } catch (Exception e) {
            LogUtils.logDebug("error = " + Log.getStackTraceString(e));
        }
    }

    private boolean isActivityGone() {
        return isFinishing() || isDestroyed();
    }
}
