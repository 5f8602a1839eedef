package com.prirato.sdk.core.banner;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Shows one banner view as a popup over an activity, at a position from its top left corner.
 */
public class BannerPopupManager {
    private static final BannerPopupManager INSTANCE = new BannerPopupManager();

    private Activity activity;
    private PopupWindow popupWindow;

    public static BannerPopupManager getInstance() {
        return INSTANCE;
    }

    /**
     * Puts the view into the popup of the activity, replacing the one attached before.
     */
    public void attach(Activity activity, View view) {
        if (this.activity == activity && popupWindow != null && popupWindow.getContentView() == view) {
            return;
        }
        hide();
        this.activity = activity;
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void show(int x, int y) {
        if (popupWindow == null || activity == null || activity.isFinishing()) {
            return;
        }
        if (popupWindow.isShowing()) {
            popupWindow.update(x, y, -1, -1);
        } else {
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP | Gravity.START, x, y);
        }
    }

    public void hide() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
