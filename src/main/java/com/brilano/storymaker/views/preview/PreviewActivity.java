/*
 * Shows a story preview full screen, either as a still image or as video with background audio,
 * depending on the "isVideo" intent extra. In image mode it displays the bitmap held by the shared
 * BitmapCache singleton. In video mode it creates one looping MediaPlayer per path in the "audios"
 * extra. The lifecycle callbacks pause and resume those players and the recorder. releaseResources
 * stops and releases them and recycles the cached bitmap; it runs on close, on tapping the
 * preview, on a finishing pause and on destroy.
 */
package com.brilano.storymaker.views.preview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.prirovik.videorecorder.bitmaprecorder.mock.MockRecorderView;
import com.brilano.storymaker.R;
import com.brilano.storymaker.widgets.RewardSeqView;

import app.cache.BaseRecorder;
import video.frames.layer.VideoComposer;
import ads.BaseActivity;
import app.ads.promo.Analytics;
import app.premium.BillingManager;
import app.story.BitmapCache;
import app.storage2.AppUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PreviewActivity extends BaseActivity {
    public MockRecorderView previewView;
    public RewardSeqView rewardView;
    public BaseRecorder recorder;
    public VideoComposer recorderHandle;
    /**
     * Stays null until prepareAudio finds at least one path; releaseResources empties the list but
     * keeps the list object.
     */
    public List<MediaPlayer> audioPlayers;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);

        Intent intent = getIntent();
        // A missing extra defaults to false, so the screen falls back to image mode.
        boolean isVideo = intent.getBooleanExtra("isVideo", false);

        previewView = (MockRecorderView) findViewById(R.id.preview_iv);

        if (!isVideo) {
            BitmapCache cache = BitmapCache.getInstance();
            previewView.setImageBitmap(cache.bitmap);
        } else {
            // Defers audio setup by about 16 ms through the view's message queue, so it runs after
            // onCreate, and also after the first onResume, which therefore sees no players to
            // start.
            previewView.postDelayed(this::prepareAudio, 16);
        }

        findViewById(R.id.close_iv).setOnClickListener(v -> {
            Analytics.logEvent("story_edit_preview_close");
            // Releases before finish so audio stops at once instead of playing on until onDestroy.
            releaseResources();
            finish();
        });

        previewView.setOnClickListener(v -> {
            releaseResources();
            finish();
        });

        // The watch-ad flag travels under the PREVIEW_ACTIVITY key written by start; when it is
        // absent the reward view is hidden but keeps its layout space.
        boolean watchAd = getIntent().getBooleanExtra(PREVIEW_ACTIVITY, false);
        rewardView = (RewardSeqView) findViewById(R.id.reward_view);
        rewardView.setVisibility(watchAd ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onDestroy() {
        releaseResources();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (recorder != null) {
            recorder.pause();
        }

        if (audioPlayers != null) {
            for (MediaPlayer player : audioPlayers) {
                if (player != null) {
                    player.pause();
                }
            }
        }


        // When the activity is going away, everything is released here rather than waiting for
        // onDestroy.
        if (isFinishing() || isDestroyed()) {
            releaseResources();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Checked on every resume, so a purchase made on another screen hides the reward view on
        // return; GONE also frees its layout space.
        if (BillingManager.getInstance().isPremium()) {
            rewardView.setVisibility(View.GONE);
        }

        if (recorder != null) {
            recorder.resume();
        }

        if (audioPlayers != null) {
            for (MediaPlayer player : audioPlayers) {
                if (player != null) {
                    player.start();
                }
            }
        }
    }

    public final void prepareAudio() {
        List<String> audios = getIntent().getStringArrayListExtra("audios");

        if (!AppUtils.CollectionUtils.isEmpty(audios)) {
            // Capacity equals the number of paths, but empty paths are skipped, so the list can
            // end up shorter.
            audioPlayers = new ArrayList<>(audios.size());

            try {
                for (String path : audios) {
                    if (!TextUtils.isEmpty(path)) {
                        MediaPlayer player = new MediaPlayer();
                        player.setDataSource(path);
                        // Preparation finishes in the background; the prepared listener set just
                        // after it then starts playback.
                        player.prepareAsync();
                        player.setOnPreparedListener(currentPlayer -> {
                            if (currentPlayer != null) {
                                currentPlayer.start();
                            }
                        });

                        // Restarting on completion makes each track loop until it is stopped and
                        // released.
                        player.setOnCompletionListener(currentPlayer -> {
                            if (currentPlayer != null) {
                                currentPlayer.start();
                            }
                        });

                        // A player is added only after setDataSource succeeds; an IOException
                        // leaves the loop, so later paths get no player.
                        audioPlayers.add(player);
                    }
                }
            } catch (IOException e) {

            }
        }
    }

    public final void releaseResources() {
        // With no audio players the method returns before the recorder or the cached bitmap is
        // touched.
        if (AppUtils.CollectionUtils.isEmpty(audioPlayers)) {
            return;
        }

        for (MediaPlayer player : audioPlayers) {
            if (player != null) {
                // stop is called only while playing; release then frees every non-null player.
                if (player.isPlaying()) {
                    player.stop();
                }
                player.release();
            }
        }
        // Clearing rather than nulling lets the onPause and onResume loops run over an empty list.
        audioPlayers.clear();

        if (recorder != null) {
            if (recorder.running) {
                // The listener is detached after the recording stops and before its resources are
                // released, so no callback reaches this screen during teardown.
                recorder.stop(false);
            }
            recorder.listener = null;
            recorder.releaseResources();

            if (recorderHandle != null) {
                recorderHandle.release();
            }
            recorder = null;
            recorderHandle = null;

            // Drops the view's reference to the recorder that was just released.
            previewView.setRecorder(null);
        }

        BitmapCache cache = BitmapCache.getInstance();
        Bitmap bitmap = cache.bitmap;
        // The guard prevents a second recycle; nulling the cache field means the next preview
        // needs a fresh bitmap placed in the cache.
        if (bitmap != null && !bitmap.isRecycled()) {
            cache.bitmap.recycle();
            cache.bitmap = null;
        }
    }

    private static final String PREVIEW_ACTIVITY = "PreviewActivity";
    /**
     * Packs both flags into the launch intent under the keys that onCreate reads back.
     */
    public static void start(Context context, boolean watchAd, boolean isVideo) {
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtra(PREVIEW_ACTIVITY, watchAd);
        intent.putExtra("isVideo", isVideo);
        context.startActivity(intent);
    }
}
