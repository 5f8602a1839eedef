/*
 * Builds an ad end card showing an optional icon, a title, a description and a call-to-action
 * label in an inflated layout. The constructor inflates the layout and looks up the child views. A
 * caller then passes the ad fields to initData, which stores them and refreshes every child at
 * once. The icon is downloaded on a background thread and set back on the UI thread. The text and
 * call-to-action choices are made synchronously from the stored fields.
 */
package com.obtador.tax.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtador.tax.R;
import com.prirato.sdk.core.util.AppInfo;
import com.prirato.sdk.core.util.ImageLoader;

public class EndCoverView extends LinearLayout {

    private String imageUrl;
    private String title;
    private String description;
    private String fallbackTitle;

    private String packageName;
    private String ctaText;
    /**
     * Values 0 and 1 each select their own call-to-action rule, and any other value falls through
     * to the generic branch.
     */
    private int actionType;

    private ImageView icon;
    private TextView titleView;
    private TextView descView;
    private TextView ctaView;


    public EndCoverView(Context context) {
        super(context);

        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        // Passing this as the root attaches the layout's children directly to this view, so the
        // findViewById calls below resolve against it.
        mInflater.inflate(R.layout.nath_tax_layout_video_end_view, this);

        icon = findViewById(R.id.nath_tax_endcover_icon);
        titleView = findViewById(R.id.nath_tax_endcover_title);
        descView = findViewById(R.id.nath_tax_endcover_desc);
        ctaView = findViewById(R.id.nath_tax_endcover_call_action);
    }

    public void initData(String imageUrl, String title, String description, String fallbackTitle, String packageName, String ctaText, int actionType) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.description = description;
        this.fallbackTitle = fallbackTitle;

        this.packageName = packageName;
        this.ctaText = ctaText;
        this.actionType = actionType;

        // The fields must be assigned first because updateViews reads them and not the parameters.
        updateViews();
    }

    private void updateViews() {
        // update image
        if (TextUtils.isEmpty(imageUrl)) {
            // A null or empty URL hides the icon; otherwise the icon keeps its layout visibility
            // until the download's posted update makes it visible.
            icon.setVisibility(GONE);
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The download blocks, so it runs off the main thread; icon.post hands the
                    // result back to the UI thread, where views may be touched.
                    final Bitmap bitmap = ImageLoader.downloadBitmap(imageUrl);
                    icon.post(new Runnable() {
                        @Override
                        public void run() {
                            icon.setVisibility(VISIBLE);
                            icon.setImageBitmap(bitmap);
                        }
                    });
                }
            }).start();
        }

        // update descriptions
        if (!TextUtils.isEmpty(description)) {
            titleView.setVisibility(VISIBLE);
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            } else if (!TextUtils.isEmpty(fallbackTitle)) {
                titleView.setText(fallbackTitle);
            } else {
                // With a description present but neither title nor fallback title, the title row
                // is hidden and the check below enlarges the description.
                titleView.setVisibility(GONE);
            }

            // descView gets the description, at 18sp when no title is shown.
            if (titleView.getVisibility() == GONE) {
                descView.setTextSize(18);
            }
            descView.setText(description);
        } else {
            // Without a description, the title (or fallback) moves into descView at 18sp, so title
            // "Foo" with an empty description shows one large "Foo" line.
            titleView.setVisibility(GONE);
            descView.setTextSize(18);

            if (!TextUtils.isEmpty(title)) {
                descView.setText(title);
            } else if (!TextUtils.isEmpty(fallbackTitle)) {
                descView.setText(fallbackTitle);
            }
        }

        if (!TextUtils.isEmpty(ctaText)) {
            // A supplied ctaText is shown as given, except for type 1 when the package is
            // launchable, where the built-in open label replaces it.
            if (actionType == 0) {
                ctaView.setText(ctaText);
            } else if (actionType == 1) {
                if (AppInfo.isLaunchable(getContext(), packageName)) {
                    ctaView.setText(R.string.nath_tax_ads_open_direct);
                } else {
                    ctaView.setText(ctaText);
                }
            } else {
                ctaView.setText(ctaText);
            }
        } else {
            // Without ctaText a built-in label is used: type 0 gets open, type 1 gets open if
            // launchable or else download, and any other type gets know-more.
            if (actionType == 0) {
                ctaView.setText(R.string.nath_tax_ads_open_direct);
            } else if ( actionType == 1) {
                if (AppInfo.isLaunchable(getContext(), packageName)) {
                    ctaView.setText(R.string.nath_tax_ads_open_direct);
                } else {
                    ctaView.setText(R.string.nath_tax_ads_download_direct);
                }
            } else {
                ctaView.setText(R.string.nath_tax_ads_know_more);
            }
        }
    }

}
