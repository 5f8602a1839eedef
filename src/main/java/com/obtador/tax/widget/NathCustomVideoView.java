/*
 * Wraps a texture-based video view with replay and mute buttons and ties playback to an
 * InteractionChecker. Child views exist only after startVideoView, which inflates the layout,
 * wires the buttons, starts the bid's video and sets the mute button from the bid. On completion
 * the replay button appears. The checker's listener plays or pauses the video, and detaching from
 * the window pauses playback and stops and releases the checker.
 */
package com.obtador.tax.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.applog.tracker.Tracker;
import com.obtador.tax.R;
import com.obtador.tax.core.InteractionChecker;
import com.obtador.tax.core.PlaybackListener;
import com.obtador.tax.openrtp.response.seatbid.Bid;

public class NathCustomVideoView extends FrameLayout {

    private Context context;
    private TextureVideoView videoView;
    private ImageView replayButton;
    private ImageView muteButton;
    /**
     * Created in the constructor and released on detach; nulling it there keeps stopCheck from
     * running twice.
     */
    private InteractionChecker interactionChecker;

    public NathCustomVideoView(Context context) {
        // Both shorter constructors chain to the three-argument one, so every path stores the
        // context and creates the checker.
        this(context, null);
    }

    public NathCustomVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NathCustomVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        this.interactionChecker = new InteractionChecker(context);
    }

    /**
     * Runs from startVideoView, not the constructor, so videoView and the buttons stay null until
     * playback is started.
     */
    private void initViews(Context context) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.nath_tax_layout_custom_videoview, this);

        videoView = findViewById(R.id.nath_tax_custom_video_view);
        replayButton = findViewById(R.id.nath_tax_custom_video_view_replay);
        muteButton = findViewById(R.id.nath_tax_custom_video_view_mute);

        replayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // The replay button hides after restarting and reappears only when onCompleted
                // fires again.
                videoView.rePlayVideo();
                replayButton.setVisibility(GONE);
            }
        });

        muteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // Selected means sound on: when the button is selected, a click calls
                // setMute(true) and then clears the selection, and the reverse happens when it is
                // not selected.
                boolean isSelected = muteButton.isSelected();
                videoView.setMute(isSelected);
                muteButton.setSelected(!isSelected);
            }
        });
    }

    public void startVideoView(Bid bid) {
        initViews(context);

        videoView.startVideo(bid);
        if (bid != null) {
            // A bid with muteStatus true leaves the button unselected, matching the muted state; a
            // null bid keeps the default selection.
            muteButton.setSelected(!bid.getMuteStatus());
        }

        videoView.setPlayListener(new TextureVideoView.PlayStateListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onCompleted() {
                replayButton.setVisibility(VISIBLE);
            }
        });

        interactionChecker.startCheck(videoView, new PlaybackListener() {
                @Override
                public void onVisibilityChanged(boolean visible) {
                    // Every visibility-change callback resumes playback; pausing comes only
                    // through onInvisible.
                    if (videoView != null) {
                        videoView.playVideo();
                    }
                }

                @Override
                public void onInvisible() {
                    if (videoView != null) {
                        videoView.pauseVideo();
                    }
                }
            });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The null check covers a view detached before startVideoView ever ran.
        if (videoView != null) {
            videoView.pauseVideo();
        }

        if (interactionChecker != null) {
            interactionChecker.stopCheck();
            interactionChecker = null;
        }
    }
}
