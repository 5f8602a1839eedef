/*
 * Shows a rating prompt as a DialogFragment. It plays an animated sweep of the rating bar, with a
 * face image matching the shown star count, then resets it to zero. Any rating change by the user
 * opens the app's store listing, dismisses the dialog and stores not_show_again as true. The close
 * icon only dismisses it.
 */
package com.dalroria.tube.video.ui.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.fragment.app.DialogFragment;

import com.bytedance.applog.tracker.Tracker;
import com.dalroria.tube.video.R;
import com.dalroria.tube.video.utils.PrefsUtil;
import com.dalroria.tube.video.utils.RatingBarView;
import com.prirato.sdk.core.binding.DialogCommentLayoutBinding;
import com.safedk.android.utils.Logger;

public class CommentDialog extends DialogFragment {
    public static final String TAG = "RateUs";
    /**
     * Preference key set once the user has rated; this class only writes it.
     */
    public static final String PREFS_KEY_NOT_SHOW_AGAIN = "not_show_again";
    private DialogCommentLayoutBinding mBinding;

    /**
     * Uses an empty arguments bundle, so the fragment carries no state of its own.
     */
    public static CommentDialog newInstance() {
        CommentDialog f = new CommentDialog();
        Bundle args = new Bundle();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run in onCreate, before the dialog is built, for the no-title style and
        // theme to apply.
        setStyle(STYLE_NO_TITLE, R.style.RatingDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mBinding = DialogCommentLayoutBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {

        super.onViewCreated(v, savedInstanceState);

        mBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                getDialog().dismiss();
            }
        });

        mBinding.ratingBar.setOnRatingChangeListener(new RatingBarView.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(int rating) {
                Log.d("sw_test",  "rating");
                // The store is opened before dismiss so getContext still returns the hosting
                // context.
                onFiveStars();
                getDialog().dismiss();
                PrefsUtil.savePrefBoolean(PREFS_KEY_NOT_SHOW_AGAIN, true);
            }
        });

       startAnim();

    }


    /**
     * Runs 0 to 5.5 over 800 ms and repeats once, for 1600 ms in total. Truncating to int gives
     * each star count 0 to 5 about 1/5.5 of a run; with an end of 5.0, five stars would only
     * appear on the final frame. Example: 2.7 becomes 2, which shows the sad face.
     */
    private void startAnim() {
        ValueAnimator va = ValueAnimator.ofFloat(0, 5.5f);
        int mDuration = 800; //in millis
        va.setDuration(mDuration);
        va.setRepeatCount(1);
        va.setInterpolator(new LinearInterpolator());
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                float number = (float) animation.getAnimatedValue();
                Log.d("sw_test",  "number:"+ number);
                mBinding.ratingBar.setRating((int)number);
                setRateIndication((int)number);
            }
        });
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // After the second run the bar is reset to empty.
                mBinding.ratingBar.setRating(0);
                setRateIndication(0);
            }
        });
        va.start();
    }


    private void setRateIndication(int rating) {
        // 0 and 5 share the excellent face, so the reset at the end shows the same face as five
        // stars. Values outside 0 to 5 leave the image unchanged.
        switch (rating) {
            case 1:
                mBinding.ivFace.setImageResource(R.drawable.cry);
                break;
            case 2:
                mBinding.ivFace.setImageResource(R.drawable.sad);
                break;
            case 3:
                mBinding.ivFace.setImageResource(R.drawable.normal);
                break;
            case 4:
                mBinding.ivFace.setImageResource(R.drawable.happy);
                break;
            case 0:
            case 5:
                mBinding.ivFace.setImageResource(R.drawable.excellent);
                break;
            default:
                break;
        }
    }

    public void setNotShowAgain() {
        PrefsUtil.savePrefBoolean(PREFS_KEY_NOT_SHOW_AGAIN, true);
    }

    private void onFiveStars() {
        setNotShowAgain();
        Context context = getContext();
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // The store opens in its own new task and is not kept in the back stack.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivityWithLog(context, goToMarket);
        } catch (ActivityNotFoundException e) {
            // Fallback for devices with nothing that handles the market scheme. If no browser can
            // handle the web link either, this second exception is not caught.
            startActivityWithLog(context, new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    // Logs the call, then starts the activity unless the intent is null.
    public static void startActivityWithLog(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }


}
