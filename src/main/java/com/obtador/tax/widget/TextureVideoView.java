/*
 * A TextureView that owns a MediaPlayer and plays a bid's video on its surface. startVideo stores
 * the URL and the mute state. A player is opened only when a surface exists and a URL is set, and
 * it is prepared asynchronously. wantPlay remembers the last play or pause request, so onPrepared
 * starts playback only if no pause came first. prepared guards every call that needs a ready
 * player. Destroying the surface releases the player and then the surface.
 */
package com.obtador.tax.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.obtador.tax.openrtp.response.NativeResponse;
import com.obtador.tax.openrtp.response.VideoResponse;
import com.obtador.tax.openrtp.response.seatbid.Bid;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Plays a bid's video on a texture: the video URL of its native video, or the first MediaFile of
 * its VAST markup. Playback starts once the surface and the player are ready, unless paused.
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {
    /**
     * Captures the text between the first MediaFile tags and strips any CDATA wrapper and
     * surrounding whitespace. DOTALL lets the match run across line breaks, and the lazy group
     * stops at the first closing tag. For example, <MediaFile type="video/mp4"><![CDATA[ v.mp4
     * ]]></MediaFile> yields v.mp4.
     */
    private static final Pattern MEDIA_FILE = Pattern.compile(
            "<MediaFile[^>]*>\\s*(?:<!\\[CDATA\\[)?\\s*(.*?)\\s*(?:\\]\\]>)?\\s*</MediaFile>", Pattern.DOTALL);

    private MediaPlayer mediaPlayer;
    private Surface surface;
    private String videoUrl;
    private boolean mute;
    private boolean prepared;
    /**
     * Starts true so that a video which finishes preparing before any play or pause call begins
     * playing at once.
     */
    private boolean wantPlay = true;
    private PlayStateListener playListener;

    public interface PlayStateListener {
        void onStart();

        void onPause();

        void onCompleted();
    }

    public TextureVideoView(Context context) {
        this(context, null);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    /**
     * The URL to play for the bid, or null when it has no video.
     */
    public static String getVideoUrl(Bid bid) {
        NativeResponse nativeResponse = bid == null ? null : bid.getNativeResponse();
        VideoResponse video = nativeResponse == null ? null : nativeResponse.getVideo();
        if (video == null) {
            return null;
        }
        // A direct video URL takes precedence; the VAST markup is searched only when it is empty.
        if (!TextUtils.isEmpty(video.getVideoUrl())) {
            return video.getVideoUrl();
        }
        if (!TextUtils.isEmpty(video.getVast())) {
            Matcher matcher = MEDIA_FILE.matcher(video.getVast());
            if (matcher.find()) {
                return matcher.group(1);
            }
        }
        return null;
    }

    public void startVideo(Bid bid) {
        videoUrl = getVideoUrl(bid);
        mute = bid != null && bid.getMuteStatus();
        wantPlay = true;
        // Without a surface the player waits; onSurfaceTextureAvailable opens it later with the
        // stored URL.
        if (surface != null) {
            openPlayer();
        }
    }

    public void setPlayListener(PlayStateListener listener) {
        this.playListener = listener;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        if (mediaPlayer != null) {
            float volume = mute ? 0f : 1f;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    public void playVideo() {
        wantPlay = true;
        // prepared is true only while mediaPlayer is set, so this check also keeps a null player
        // from being used. A request made before preparing ends is held in wantPlay.
        if (prepared && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            if (playListener != null) {
                playListener.onStart();
            }
        }
    }

    public void pauseVideo() {
        wantPlay = false;
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            if (playListener != null) {
                playListener.onPause();
            }
        }
    }

    public void rePlayVideo() {
        if (prepared) {
            mediaPlayer.seekTo(0);
        }
        playVideo();
    }

    private void openPlayer() {
        // Any earlier player is released first, so calling startVideo again replaces the video
        // instead of keeping two players.
        releasePlayer();
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setSurface(surface);
            mediaPlayer.setDataSource(videoUrl);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    prepared = true;
                    // Applies the stored mute flag to the new player, which did not exist when
                    // setMute may have been called.
                    setMute(mute);
                    if (wantPlay) {
                        playVideo();
                    }
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (playListener != null) {
                        playListener.onCompleted();
                    }
                }
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed setup leaves no half-built player behind, and playback simply does not
            // start.
            releasePlayer();
        }
    }

    private void releasePlayer() {
        prepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        openPlayer();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        releasePlayer();
        surface.release();
        surface = null;
        // Returning true tells the TextureView that it may release the SurfaceTexture now that the
        // player and the surface are gone.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
