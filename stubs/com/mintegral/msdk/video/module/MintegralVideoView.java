// Stand-in for the Mintegral SDK's video player view (com.mintegral.msdk.video.module.MintegralVideoView).
package com.mintegral.msdk.video.module;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.VideoView;

import app.measurement.library.core.api.session.video.AdSession;
import endcard.listeners.VideoClickListener;
import endcard.listeners.VideoCloseClickListener;
import endcard.listeners.VideoSoundClickListener;

/**
 * Plays the campaign's video with a close, a sound and a click layer. Events to f: 1 click,
 * 5 sound (1 muted, 2 not), 2 close, 11 ready, 12 failed (its url), 7 play state (1 started,
 * 2 ended), 15 progress (a c_2) each second while playing, 110 played to the end.
 */
public class MintegralVideoView extends MintegralBaseView {
    public AdSession J;
    public final Player j = new Player();
    public final VideoView videoView;
    public final View cover;
    public final Button closeButton;
    public final Button soundButton;
    public boolean isIV;
    public String unitId;
    public int mode;
    public String url;
    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (videoView.isPlaying()) {
                reportProgress();
            }
            postDelayed(this, 1000);
        }
    };

    public static class Player {
        public final PlayerState player = new PlayerState();
    }

    public static class PlayerState {
        public boolean muted;
    }

    /** Playback progress in seconds. */
    public static class c_2 {
        public int a_4;
        public int b;

        public c_2(int current, int total) {
            a_4 = current;
            b = total;
        }
    }

    public MintegralVideoView(Context context) {
        this(context, null);
    }

    public MintegralVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        videoView.setOnClickListener(new VideoClickListener(this));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                f.onNotify(11, "");
                f.onNotify(7, 1);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                f.onNotify(12, url);
                return true;
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                f.onNotify(7, 2);
                f.onNotify(110, "");
            }
        });
        cover = new View(context);
        cover.setVisibility(View.GONE);
        closeButton = new Button(context);
        closeButton.setText("Skip");
        closeButton.setOnClickListener(new VideoCloseClickListener(this));
        soundButton = new Button(context);
        soundButton.setText("Sound");
        soundButton.setOnClickListener(new VideoSoundClickListener(this));
        addView(videoView);
        addView(cover);
        addView(closeButton);
        addView(soundButton);
    }

    public void play(String url) {
        this.url = url;
        videoView.setVideoPath(url);
        videoView.start();
        removeCallbacks(progressTick);
        postDelayed(progressTick, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(progressTick);
        super.onDetachedFromWindow();
    }

    /** Sends the current progress as event 15. */
    public void reportProgress() {
        f.onNotify(15, new c_2(videoView.getCurrentPosition() / 1000, videoView.getDuration() / 1000));
    }

    /** Close: stops the video and sends event 2. */
    public static void a(MintegralVideoView view) {
        view.videoView.pause();
        view.f.onNotify(2, "");
    }

    /** Resume. */
    public void b() {
        videoView.start();
    }

    /** Pause. */
    public void c() {
        videoView.pause();
    }

    public void setCover(boolean show) {
        cover.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Play mode: 1 full, 2 small behind the end card. */
    public void a(int mode) {
        this.mode = mode;
    }

    public void setIsIV(boolean isIV) {
        this.isIV = isIV;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public int getBorderViewWidth() {
        return getWidth();
    }

    public int getBorderViewHeight() {
        return getHeight();
    }

    public int getBorderViewRadius() {
        return 0;
    }
}
