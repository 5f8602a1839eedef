/*
 * Base for ad providers: it declares the price and load operations, treats an entry as expired one
 * minute after its load time, and swaps a placeholder view for a rendered ad view in the same
 * place in its parent.
 */
package ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ad.crazy.mylibrary.framework.listener.AdListener;

public abstract class AdProvider {
    /**
     * Static, so one value is shared by every provider instance.
     */
    public static double lastPrice;

    public abstract double getPrice(String placementId);

    // Each network renders into its own native layout: TradPlus tpLayoutRes, MAX maxLayoutRes, AdMob admobLayoutRes.
    public abstract void load(Activity activity, ViewGroup viewGroup, String placementId, int tpLayoutRes, int maxLayoutRes, int admobLayoutRes, AdListener adListener, boolean compact);

    /**
     * An entry at least 60,000 ms old counts as expired, e.g. loaded at t and checked at t +
     * 60,000; a null entry is never expired.
     */
    public final boolean isExpired(AdEntry entry) {
        boolean expired = false;
        if (entry != null) {
            long elapsed = System.currentTimeMillis() - entry.loadedAt;

            String message = com.prirato.sdk.core.strings.Strings.get("");
            String expiredMessage = message + elapsed + com.prirato.sdk.core.strings.Strings.get("") + "";
            com.prirato.sdk.core.util.AdLog.log(expiredMessage);

            if (elapsed >= 60_000) {
                expired = true;
            }
        }
        return expired;
    }

    /**
     * Gives the new view the old view's ID, size, margins and RelativeLayout rules, then inserts
     * it at the old view's index. Sibling rules that point to that ID therefore still resolve.
     * Returns early if either view is null, or if the old view has no parent.
     */
    public static void replaceView(View previousView, View newView) {
        String message = com.prirato.sdk.core.strings.Strings.get("");
        com.prirato.sdk.core.util.AdLog.log(message);
        if (previousView == null || newView == null) {
            return;
        }
        newView.setId(previousView.getId());
        ViewGroup.LayoutParams origLpars = previousView.getLayoutParams();
        ViewGroup.LayoutParams newLparams = (ViewGroup.LayoutParams) new RelativeLayout.LayoutParams(origLpars.width, origLpars.height);
        if (origLpars instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) origLpars;
            ((RelativeLayout.LayoutParams) newLparams).setMargins(params.getMarginStart(), params.topMargin, params.getMarginEnd(), params.bottomMargin);
        }
        if (origLpars instanceof RelativeLayout.LayoutParams) {
            int[] rules = ((RelativeLayout.LayoutParams) origLpars).getRules();
            // Rule positions are RelativeLayout's verb constants, so copying position by position
            // keeps every anchor, including unset ones.
            for (int ruleIndex = 0; ruleIndex < rules.length; ruleIndex++) {
                ((RelativeLayout.LayoutParams) newLparams).addRule(ruleIndex, rules[ruleIndex]);
            }
        }
        ViewGroup parent = (ViewGroup) previousView.getParent();
        if (parent == null) {
            return;
        }
        int index = parent.indexOfChild(previousView);
        parent.removeView(previousView);
        parent.addView(newView, index, newLparams);
    }

    public static class AdEntry {
        public long loadedAt = 0;
    }
}
