/*
 * RecyclerView that moves one item per touch release and auto-plays the item at the top through
 * the SdkManager singleton. onInterceptTouchEvent records where a touch starts. On ACTION_UP,
 * onTouchEvent compares the end position with that start, posts a smooth scroll that aligns either
 * the next or the current top child, and sets autoPlayPending. When scrolling then goes idle,
 * playVideo finds the first visible position and plays the matching MediaObject in that child's
 * media_container, unless that position is already playing. Flings are switched off, each child
 * that leaves the window is detached from SdkManager, and a fragment pause resets playPosition so
 * the next play call starts again.
 */
package com.dalroria.tube.video.ui.video.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalroria.tube.video.R;
import com.prirato.sdk.core.media.SdkManager;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayerRecyclerView extends RecyclerView {

    private static final String TAG = "VideoPlayerRecyclerView";

    // ui
    private LinearLayoutManager layoutManager;

    // vars
    private final ArrayList<MediaObject> mediaObjects = new ArrayList<>();
    /**
     * -1 means nothing is playing; playVideo skips any position equal to this value.
     */
    private int playPosition = -1;

    /**
     * Lets the next playVideo call replay the item at the top even if its position has not
     * changed.
     */
    public void resetPlayPosition() {
        this.playPosition = -1;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * Passed unchanged to playMediaPreload on every play.
     */
    private String channel;

    public VideoPlayerRecyclerView(@NonNull Context context) {
        super(context);
        setupListeners(context);
    }

    public VideoPlayerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupListeners(context);
    }

    public void registerLifecycle(Fragment fragment) {
        fragment.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onPause(@NonNull LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onPause(owner);
                // Clearing the position on pause means the first idle scroll after resuming plays
                // the top item again instead of being skipped as a repeat.
                playPosition = -1;
            }
        });
    }

    private void setupListeners(Context context) {
        this.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The flag is cleared on each touch release and set again only inside the posted
                // scroll task. An idle state reached before that task runs therefore does not
                // start playback, and later idle states are made harmless by playVideo's position
                // check.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && autoPlayPending) {
                    VideoPlayerRecyclerView.this.playVideo();
                }
            }
        });

        this.addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // Runs for every child that scrolls off or is recycled.
                SdkManager.getInstance().detachFrom(view);
            }
        });
    }

    /**
     * Set on ACTION_DOWN in onInterceptTouchEvent, which sees the down event before onTouchEvent
     * handles the rest of the gesture.
     */
    float touchStartY;
    boolean autoPlayPending;

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_UP) {
            // Negative means the finger moved up. For example, a touch from y=800 to y=500 gives
            // diff -300, which takes the "next" branch.
            float diff = e.getY() - touchStartY;
            VideoPlayerRecyclerView recyclerView = this;
            if (diff < 0) {
                // scroll to next
                View child = recyclerView.getChildAt(1);
                if (child != null) {
                    int offset = child.getTop();
                    autoPlayPending = false;
                    // Posted so the scroll starts after super.onTouchEvent has finished handling
                    // this ACTION_UP.
                    recyclerView.post(() -> scrollToNext(offset));
                }
            } else {
                // scroll to first
                View child = recyclerView.getChildAt(0);
                if (child != null) {
                    int offset = child.getTop();
                    autoPlayPending = false;
                    recyclerView.post(() -> {
                        scrollByOffset(offset);
                        autoPlayPending = true;
                    });
                }
            }
        }
        // The event still reaches RecyclerView, so ordinary drag scrolling keeps working.
        return super.onTouchEvent(e);
    }

    private void scrollToNext(int offset) {
        smoothScrollBy(0, offset);
        autoPlayPending = true;
    }

    private void scrollByOffset(int offset) {
        smoothScrollBy(0, offset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            touchStartY = e.getY();
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // disable fling, scroll by self
        return false;
    }

    /**
     * Plays the first visible item.
     */
    public void playVideo() {

        if (layoutManager == null) {
            // The layout manager is cached on first use. The cast assumes a LinearLayoutManager,
            // so any other type throws ClassCastException here.
            this.layoutManager = (LinearLayoutManager) getLayoutManager();
        }
        if (layoutManager == null) {
            return;
        }
        int position = layoutManager.findFirstVisibleItemPosition();
        // Repeated idle events for the same top item do not restart playback.
        if (position == this.playPosition) {
            return;
        }
        Log.d(TAG, "playVideo:  position: " + position);
        // Set before the view checks. The no-child case resets it so a later call can retry; a
        // missing container keeps it set, so that item is not retried.
        this.playPosition = position;
        View holderCurrentView = this.getChildAt(0);
        if (holderCurrentView == null) {
            this.playPosition = -1;
            return;
        }
        ViewGroup mediaContainer = holderCurrentView.findViewById(R.id.media_container);
        if (mediaContainer == null) {
            // For a layout without media_container, whatever is playing is paused.
            SdkManager.getInstance().pause();
            Log.d(TAG, "playVideo:media_container does not exist, check the layout or ads ?");
        } else {
            // mediaObjects is indexed by adapter position, so setMediaObjects must match the
            // adapter's list, or get throws IndexOutOfBoundsException.
            MediaObject item = this.mediaObjects.get(playPosition);
            // The container first, as the detail screen does: setContainer pauses, the media call plays.
            SdkManager.getInstance().setContainer(mediaContainer);
            SdkManager.getInstance().playMediaPreload(item, playPosition, mediaObjects, channel);
        }
    }

    /**
     * Copies the given items into the view's own list, replacing the old ones; their order must
     * match the adapter's positions.
     */
    public void setMediaObjects(List<MediaObject> mediaObjects) {
        this.mediaObjects.clear();
        this.mediaObjects.addAll(mediaObjects);
    }
}
