/*
 * Plays one video file full screen; its path arrives in the intent under the PREVIEW_ACTIVITY key.
 * The player is created lazily on the first onResume, reused and resumed on later ones, and paused
 * in onPause. releasePlayer tears it down in onDestroy. The close button and a tap on the video
 * both finish the screen.
 */
package com.brilano.storymaker.views.preview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.prirovik.player.view.PlayView;
import com.brilano.storymaker.R;

import playback.PlayerListener;
import playback.TextureVideoPlayer;
import playback.VideoPlayer;
import ads.BaseActivity;
import app.ads.promo.Analytics;
import app.story.preview.PreviewVideoCallback;
import app.storage2.AppUtils;

import java.io.File;
import java.util.Timer;

public class PreviewVideoActivity extends BaseActivity {
    /**
     * Null until the first startPlayback; releasePlayer frees its parts but leaves this field set.
     */
    public VideoPlayer player;

    public PlayView playView;
    public String videoPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_video);

        findViewById(R.id.close_iv).setOnClickListener(v -> {
            Analytics.logEvent("story_edit_preview_close");
            finish();
        });

        playView = (PlayView) findViewById(R.id.play_view);
        playView.setOnClickListener(v -> {
            finish();
        });

        videoPath = getIntent().getStringExtra(PREVIEW_ACTIVITY);
        // An empty path or a missing file shows a toast and finishes; finishing inside onCreate
        // makes Android go straight to onDestroy, so startPlayback never runs with the bad path.
        if (TextUtils.isEmpty(videoPath) || !new File(videoPath).exists()) {
            AppUtils.CollectionUtils.showToast("This video can not be used.");
            finish();
        }
    }

    @Override
    public void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (player != null) {
            player.pause();
        }

        if (isDestroyed()) {
            releasePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        startPlayback();
    }

    public final void releasePlayer() {
        if (player != null) {
            // Releases the texture player and cancels the progress timer, nulling the timer so a
            // second call skips it.
            TextureVideoPlayer controller = player.texturePlayer;
            if (controller != null) {
                controller.release();
            }
            Timer timer = player.progressTimer;
            if (timer != null) {
                timer.cancel();
                player.progressTimer = null;
            }
        }
    }

    public final void startPlayback() {
        // Later resumes reuse the existing player; only the first call builds it.
        if (player != null) {
            player.resume();
        } else {
            if (player == null) {
                VideoPlayer newPlayer = new VideoPlayer();
                player = newPlayer;
                newPlayer.texturePlayer = new TextureVideoPlayer(playView, videoPath);
                // The prepared listener is given the wrapping VideoPlayer, so preparation events
                // reach that object.
                newPlayer.texturePlayer.preparedListener = new PlayerListener(newPlayer);
            }

            // A new callback bound to this activity is attached only when the player is first
            // built.
            PreviewVideoCallback listener = new PreviewVideoCallback(this);
            player.texturePlayer.callback = listener;
            player.resume();
        }
    }

    private static final String PREVIEW_ACTIVITY = "PreviewActivity";

    /**
     * Puts the video path under the same key string that PreviewActivity uses for its watch-ad
     * flag.
     */
    public static void start(Context context, String videoPath) {
        Intent intent = new Intent(context, PreviewVideoActivity.class);
        intent.putExtra(PREVIEW_ACTIVITY, videoPath);
        context.startActivity(intent);
    }
}
