// Stand-in for the adjoe offerwall SDK (io.adjoe.sdk.Adjoe). No offerwall service is reachable
// here: init succeeds and the offerwall is then available; showing it opens nothing and reports it
// closed at once. The user has earned no coins unless a test's own call to earnCoins says so; a
// payout pays what is available once.
package io.adjoe.sdk;

import android.content.Context;
import android.content.Intent;

public class Adjoe {
    private static boolean initialised;
    private static int earnedCoins;
    private static int spentCoins;
    private static AdjoeOfferwallListener offerwallListener;

    /** For tests only: coins the user earned on the offerwall. */
    public static void earnCoins(int coins) {
        earnedCoins += coins;
    }

    public static class Options {
        private String userId;

        public Options setUserId(String userId) {
            this.userId = userId;
            return this;
        }
    }

    public static boolean isAdjoeProcess() {
        return false;
    }

    public static void init(Context context, String sdkHash, Options options, AdjoeInitialisationListener listener) {
        initialised = true;
        if (listener != null) {
            listener.onInitialisationFinished();
        }
    }

    public static boolean canShowOfferwall(Context context) {
        return initialised;
    }

    public static void setOfferwallListener(AdjoeOfferwallListener listener) {
        offerwallListener = listener;
    }

    public static void requestRewards(Context context, AdjoeRewardListener listener) throws AdjoeNotInitializedException {
        checkInitialised();
        listener.onUserReceivesReward(new AdjoeRewardResponse(earnedCoins, earnedCoins - spentCoins, spentCoins));
    }

    public static void doPayout(Context context, AdjoePayoutListener listener) throws AdjoeNotInitializedException {
        checkInitialised();
        int available = earnedCoins - spentCoins;
        if (available <= 0) {
            listener.onPayoutError(new AdjoePayoutError("no coins to pay out", null));
            return;
        }
        spentCoins += available;
        listener.onPayoutExecuted(available);
    }

    public static Intent getOfferwallIntent(Context context) throws AdjoeNotInitializedException, AdjoeException {
        checkInitialised();
        if (offerwallListener != null) {
            offerwallListener.onOfferwallClosed("offerwall");
        }
        return null;
    }

    private static void checkInitialised() throws AdjoeNotInitializedException {
        if (!initialised) {
            throw new AdjoeNotInitializedException("adjoe is not initialised");
        }
    }
}
