/*
 * Base dialog that uses a dark theme with no background by default. It offers showIfAlive to avoid
 * showing on a finishing or destroyed activity. When a subclass returns true from isTouchBlocked,
 * a tap outside the focused EditText clears its focus, hides the keyboard and is consumed.
 */
package com.dalroria.tube.video.ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dalroria.tube.video.R;

public abstract class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        this(context, R.style.dialogNoBg_dark);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // With the default false, every ACTION_DOWN goes straight to the normal dispatch and
            // the keyboard logic never runs.
            if (!isTouchBlocked()) {
                return super.dispatchTouchEvent(ev);
            }

            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                v.clearFocus();
                if (v.getParent() != null) {
                    v.getParent().clearChildFocus(v);
                }
                hideSoftKeyboard(v.getWindowToken());
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void hideSoftKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private boolean isTouchOutsideEditText(View view, MotionEvent event) {
        if ((view != null) && (view instanceof EditText)) {
            int[] location = { 0, 0 };
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            // The same strict bounds as in BaseActivity, so a tap on the EditText's exact edge
            // counts as outside.
            return !((event.getX() > left) && (event.getX() < right)
                    && (event.getY() > top) && (event.getY() < bottom));
        }
        return false;
    }

    public void showIfAlive(Activity activity) {
        // Showing a dialog for a finishing or destroyed activity would attach it to a dead window,
        // so that case is skipped without a message.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            show();
        }
    }

    protected boolean isTouchBlocked() {
        return false;
    }
}
