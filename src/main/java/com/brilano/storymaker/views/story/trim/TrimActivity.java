/*
 * Lets the user choose a time range of a video and turns it into a trimmed result for the caller.
 * A horizontal thumbnail strip scrolls to pan a window of at most the loader's speed times 16000
 * ms across the video, and `offsetTime` holds where that window begins. Trim handles and a play
 * track set `startTime` and `endTime` inside the window. The player keeps replaying the absolute
 * range `offsetTime + startTime` to `offsetTime + endTime`, stored on the player as
 * `savedPosition` and `seekThreshold`. On confirm, the range is either dropped because it covers
 * the whole video, or processed on a worker thread and handed to an export whose output reaches
 * the caller.
 */
package com.brilano.storymaker.views.story.trim;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirovik.player.view.PlayView;
import com.brilano.storymaker.R;
import com.brilano.storymaker.base.StoryApp;
import com.brilano.storymaker.models.MyVideo;
import com.brilano.storymaker.views.story.processor.video.VideoExProcessor$Processor;
import com.brilano.storymaker.widgets.MusicTrimView;
import com.brilano.storymaker.widgets.PlayTrackView;
import com.brilano.storymaker.widgets.RulerView;
import com.brilano.storymaker.widgets.dialog.LoadingDialog;
import com.brilano.video.medialib.MediaApi;
import com.brilano.video.medialib.MediaInfo;

import app.storage2.AppUtils;
import playback.PlayerListener;
import playback.ProgressTimerTask;
import playback.TextureVideoPlayer;
import playback.VideoPlayer;
import app.support.ToastUtils;
import app.story.main.adapter.BaseAdapter;
import app.story.main.adapter.ThumbnailAdapter;
import ads.BaseActivity;
import app.ui.touch.ClickListener;
import app.video.export.ExportManager;
import app.video.extract.TrimProgressSource;
import app.video.extract.ThumbnailLoader;
import app.video.extract.TrackExtractParams;
import app.trim.listener.TrimDoneListener;
import app.trim.listener.TrimPlayTrackListener;
import app.trim.listener.TrimPlaybackCallback;
import app.trim.listener.TrimProgressListener;
import app.trim.listener.TrimRangeListener;
import app.util.text.format.LogMessageBuilder;

import java.io.File;
import java.util.List;
import java.util.Timer;

public class TrimActivity extends BaseActivity {

    public PlayView playView;
    public ImageView playIv;
    public RecyclerView progressRv;
    public MusicTrimView musicTrimView;
    public PlayTrackView playTrackView;
    public TextView totalDurationTv;
    /**
     * Created lazily by `startPlay`, so it stays null until the first resume, and every method
     * that uses it checks for null first.
     */
    public VideoPlayer player;
    /**
     * A `Handler` subclass built lazily in `startPlay` and cleared in `releasePlayer`. `startPlay`
     * posts message 3 to it and `pausePlay` posts message 2.
     */
    public TrimProgressSource playbackHandler;
    /**
     * Read once in `onCreate`. The scroll code and the confirm button read its duration in seconds
     * and multiply by 1000 where milliseconds are needed.
     */
    public MediaInfo mediaInfo;
    public RulerView rulerView;

    public String videoPath;

    /* Trim bounds inside the visible range, in ms; offsetTime shifts them into the video. */
    public int startTime = 0;

    /**
     * Starts as the loader's window length, so the first selection spans the whole visible strip.
     */
    public int endTime = 0;
    /**
     * Recomputed from the strip's scroll position when a drag crosses into a new thumbnail and
     * again when scrolling stops.
     */
    public int offsetTime = 0;
    /**
     * Pans the trim window across the video as the thumbnail strip scrolls, and keeps the ruler
     * and player position in step with it.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        // First visible thumbnail index when the last seek happened, used to limit seeks during a
        // drag to one per thumbnail.
        public int lastPosition;

        // Horizontal pixel offset of the strip, rebuilt in each `onScrolled` call because
        // `RecyclerView` gives only deltas.
        public int scrollX = 0;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // The duration is truncated to whole seconds, so a clip up to 16.9 s fits the window
            // and never pans.
            if (((int) TrimActivity.this.mediaInfo.getMediaDuration()) <= 16) {
                return;
            }
            // State 1 is `SCROLL_STATE_DRAGGING`. Playback pauses while the finger moves the
            // strip.
            if (newState == 1) {
                this.lastPosition = TrimActivity.getFirstVisiblePosition(TrimActivity.this);
                TrimActivity.this.pausePlay();
            }
            // State 0 is `SCROLL_STATE_IDLE`. Once the strip settles, the final offset is applied
            // and playback resumes.
            if (newState == 0) {
                TrimActivity.this.offsetTime = TrimActivity.getScrollTime(TrimActivity.this, this.scrollX);
                // The ruler takes whole seconds, so the millisecond offset is divided by 1000.
                TrimActivity.this.rulerView.setStartRuler(TrimActivity.this.offsetTime / 1000);
                // End goes first and start second, so the player's last positioning step lands on
                // the new start before the explicit seek below.
                TrimActivity.this.updateEndPosition();
                TrimActivity.this.updateStartPosition();
                if (TrimActivity.this.player != null) {
                    // Play track progress is relative to the window, so adding `offsetTime` gives
                    // the absolute position in the video.
                    TrimActivity.this.player.seekTo(TrimActivity.this.playTrackView.getProgress() + TrimActivity.this.offsetTime);
                }
                TrimActivity.requestPlay(TrimActivity.this);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            int offset;
            // Rebuilds the pixel offset from the first visible item. This relies on all thumbnails
            // sharing the loader's `itemWidth`. For example, item 3 at width 100 with its left
            // edge at -40 gives 340.
            LinearLayoutManager layoutManager = (LinearLayoutManager) TrimActivity.this.progressRv.getLayoutManager();
            if (layoutManager != null) {
                int position = layoutManager.findFirstVisibleItemPosition();
                View firstView = layoutManager.findViewByPosition(position);
                offset = firstView != null ? (position * ThumbnailLoader.getInstance().itemWidth) - firstView.getLeft() : 0;
            } else {
                offset = 0;
            }
            this.scrollX = offset;
            // The offset is still recorded for short clips, but their window never moves.
            if (((int) TrimActivity.this.mediaInfo.getMediaDuration()) <= 16) {
                return;
            }
            // During a drag, the offset and seek update only when the first visible thumbnail
            // changes, which keeps seek calls down while the finger moves.
            if (recyclerView.getScrollState() == 1) {
                int position = TrimActivity.getFirstVisiblePosition(TrimActivity.this);
                if (this.lastPosition != position) {
                    this.lastPosition = position;
                    TrimActivity.this.offsetTime = TrimActivity.getScrollTime(TrimActivity.this, this.scrollX);
                    TrimActivity.this.rulerView.setStartRuler(TrimActivity.this.offsetTime / 1000);
                    if (TrimActivity.this.player != null) {
                        TrimActivity.this.player.seekTo(TrimActivity.this.playTrackView.getProgress() + TrimActivity.this.offsetTime);
                    }
                }
            }
        }
    };

    /**
     * Static entry into `startPlay`, used by the scroll listener above.
     */
    public static void requestPlay(TrimActivity activity) {
        activity.startPlay();
    }

    public static void requestPause(TrimActivity activity) {
        activity.pausePlay();
    }

    /* Converts the thumbnail list's scroll offset into a time offset within the video. */
    public static int getScrollTime(TrimActivity activity, int scrollX) {
        ThumbnailLoader loader = ThumbnailLoader.getInstance();
        int dimensionPixelSize = StoryApp.instance.getResources().getDimensionPixelSize(R.dimen.margin_ss);
        int totalCount = loader.totalCount;
        int horizontalCount = loader.horizontalCount;
        int noOffset = 0;
        int scrollRange;
        // When all thumbnails fit on screen there is nothing to scroll, so the range is 0 and the
        // helper returns no offset.
        if (totalCount <= horizontalCount) {
            scrollRange = 0;
        } else {
            // Total strip width plus both side margins, minus what one screen shows, gives the
            // pixel distance the strip can travel.
            scrollRange = dimensionPixelSize * 2 + totalCount * loader.itemWidth - AppUtils.ScreenUtils.getScreenWidth();
        }
        // The part of the video lying beyond the first 16000 ms window, which is the time that
        // scrolling can reach.
        int extraDuration = (int) (activity.mediaInfo.getMediaDuration() * 1000.0 - 16000.0);
        // The scroll fraction scrollX / scrollRange scales that extra duration. For example,
        // scrollX 300 of a 1200 px range gives 6000 ms. When scrollRange is 0 or extraDuration is
        // not positive, the offset is 0.
        return scrollRange > 0 && extraDuration > 0 ? (int) (extraDuration * ((float) scrollX / scrollRange)) : noOffset;
    }

    /**
     * Falls back to 0 when the strip does not use a `LinearLayoutManager`.
     */
    public static int getFirstVisiblePosition(TrimActivity activity) {
        RecyclerView.LayoutManager layoutManager = activity.progressRv.getLayoutManager();
        return layoutManager instanceof LinearLayoutManager ? ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() : 0;
    }

    /**
     * The caller receives the result under request code 4097. The video path travels in an extra
     * keyed by this class's simple name.
     */
    public static void start(Activity activity, String videoPath) {
        Intent intent = new Intent(activity, TrimActivity.class);
        intent.putExtra("TrimActivity", videoPath);
        activity.startActivityForResult(intent, 4097);
    }

    public final void update(int durationMs) {
        // Formats durationMs milliseconds as mm:ss.t. For example, 75340 gives "01:15.3s".
        int tenths = durationMs % 1000 / 100;
        int seconds = durationMs / 1000;
        int minutes = seconds / 60;
        String minutesText = minutes + ":";
        // Only minutes below 10 get a leading zero, so 100 or more minutes print with three
        // digits.
        if (minutes < 10) {
            minutesText = "0" + minutesText;
        }
        int remainder = seconds % 60;
        String time = remainder < 10 ? minutesText + "0" + remainder : LogMessageBuilder.concatStringInt(minutesText, remainder);
        // The label text comes from the `main_individual_trim_total` string resource.
        this.totalDurationTv.setText(getResources().getString(R.string.main_individual_trim_total) + ": " + time + "." + tenths + "s");
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_trim);
        this.playView = (PlayView) findViewById(R.id.play_view);
        this.playIv = (ImageView) findViewById(R.id.play);
        this.progressRv = (RecyclerView) findViewById(R.id.progress_rv);
        this.musicTrimView = (MusicTrimView) findViewById(R.id.music_trim_view);
        this.playTrackView = (PlayTrackView) findViewById(R.id.play_track_view);
        this.totalDurationTv = (TextView) findViewById(R.id.total_duration_tv);
        this.rulerView = (RulerView) findViewById(R.id.ruler_view);
        // The play icon's visibility doubles as the paused flag: `pausePlay` shows it and
        // `startPlay` hides it.
        this.playView.setOnClickListener(view -> {
            if (this.playIv.getVisibility() == View.VISIBLE) {
                startPlay();
            } else {
                pausePlay();
            }
        });
        this.musicTrimView.setOnChangedListener(new TrimRangeListener(this));
        // Touching a trim handle pauses playback before the range changes.
        this.musicTrimView.setOnDownListener(this::pausePlay);
        // The play track reuses the trim view's edge setting so both views treat their edges the
        // same way.
        this.playTrackView.setEdgeEnable(this.musicTrimView.edgeEnable);
        this.playTrackView.setOnPlayTrackListener(new TrimPlayTrackListener(this));
        findViewById(R.id.close_iv).setOnClickListener(new ClickListener(view -> finish()));
        // `ClickListener` wraps the close and confirm actions.
        findViewById(R.id.confirm_iv).setOnClickListener(new ClickListener(view -> {
            // A selection within 100 ms of the full video length counts as no trim. The activity
            // finishes without calling `setResult`, so the caller gets the default cancelled
            // result.
            if (this.endTime - this.startTime >= this.mediaInfo.getMediaDuration() * 1000.0 - 100.0) {
                finish();
                return;
            }
            pausePlay();
            // The dialog stays up until one of the failure branches below dismisses it, the
            // old-platform callback dismisses it, or the export path's `TrimDoneListener` takes it
            // over.
            LoadingDialog loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
            String inputPath = this.videoPath;
            try {
                // Below API 21, a single extraction keeps both audio and video over the absolute
                // range. The callback then sets the result or shows a toast, and finishes either
                // way.
                if (Build.VERSION.SDK_INT < 21) {
                    TrackExtractParams params = new TrackExtractParams(inputPath, this.startTime + this.offsetTime, this.endTime + this.offsetTime);
                    params.keepAudio = true;
                    params.keepVideo = true;
                    AppUtils.CollectionUtils.extractAudio(params, success -> {
                        loadingDialog.dismiss();
                        if (success) {
                            String trimmedPath = params.outputPath;
                            Intent intent = new Intent();
                            intent.putExtra("trim", trimmedPath);
                            // -1 is `RESULT_OK`. The caller reads the trimmed file path from the
                            // "trim" extra.
                            setResult(-1, intent);
                        } else {
                            ToastUtils.showToast(R.string.album_toast_unabletotrim);
                        }
                        finish();
                    });
                    return;
                }
                // From API 21 up, the processing runs on a worker thread so that `process()` does
                // not block the UI thread.
                new Thread(() -> {
                    try {
                        String outputPath = AppUtils.CollectionUtils.getOutputPath(StoryApp.instance);
                        Context applicationContext = getApplicationContext();
                        VideoExProcessor$Processor processor = new VideoExProcessor$Processor(applicationContext);
                        processor.inputPath = inputPath;
                        processor.outputPath = outputPath;
                        // Player and export times are absolute positions in the video. The trim
                        // bounds are relative to the visible window, so offsetTime is added to
                        // the start; the processor takes the length of the selection.
                        processor.startTime = this.startTime + this.offsetTime;
                        processor.trimDuration = this.endTime - this.startTime;
                        processor.process();
                        // A missing output file is the only failure signal checked after
                        // `process()`. The dialog is dismissed on the UI thread because this code
                        // runs on the worker thread.
                        if (!new File(outputPath).exists()) {
                            ToastUtils.showToast(R.string.album_toast_unabletotrim);
                            runOnUiThread(loadingDialog::dismiss);
                            return;
                        }
                        // Unlike the processor, which takes a start and a duration,
                        // `TrackExtractParams` takes absolute start and end times.
                        TrackExtractParams exportParams = new TrackExtractParams(inputPath, this.startTime + this.offsetTime, this.endTime + this.offsetTime);
                        exportParams.keepVideo = false;
                        exportParams.keepAudio = true;
                        // Pulls out only the audio of the same range. On success, `ExportManager`
                        // gets the extracted audio path plus a `MyVideo` for the processed output,
                        // and `TrimDoneListener` receives the output path, the extraction
                        // parameters and the dialog.
                        AppUtils.CollectionUtils.extractAudio(exportParams, success -> {
                            if (success) {
                                MyVideo myVideo = new MyVideo(outputPath, null);
                                new ExportManager(new TrimDoneListener(this, outputPath, exportParams, loadingDialog)).start(exportParams.outputPath, myVideo);
                            } else {
                                loadingDialog.dismiss();
                                ToastUtils.showToast(R.string.album_toast_unabletotrim);
                            }
                        });
                    } catch (Exception e) {
                        // Any exception during processing closes the screen without a result.
                        finish();
                    }
                }).start();
            } catch (Exception e) {
                finish();
            }
        }));
        this.progressRv.addOnScrollListener(this.scrollListener);
        this.videoPath = getIntent().getStringExtra("TrimActivity");
        // Rejects a missing or empty path and a file that is not on disk, then closes at once.
        if (TextUtils.isEmpty(this.videoPath) || !new File(this.videoPath).exists()) {
            AppUtils.CollectionUtils.showMessage("This video can not be used.");
            finish();
        } else {
            this.mediaInfo = new MediaApi().getMediaInfo(this.videoPath);
            // `ThumbnailLoader` is a shared singleton, so frames left from an earlier trim session
            // are cleared before it is reconfigured for this video.
            ThumbnailLoader loader = ThumbnailLoader.getInstance();
            List<String> oldFrames = loader.frames;
            if (oldFrames != null) {
                oldFrames.clear();
            }
            if (!TextUtils.isEmpty(this.videoPath)) {
                loader.videoPath = this.videoPath;
                MediaInfo mediaInfo = new MediaApi().getMediaInfo(loader.videoPath);
                if (mediaInfo != null) {
                    int videoDuration = (int) (mediaInfo.getMediaDuration() * 1000.0);
                    int maxDuration = (int) (loader.speed * 16000.0F);
                    // The loader's duration becomes the visible window: the whole video when it is
                    // shorter than `speed * 16000` ms, otherwise that cap.
                    loader.duration = videoDuration > maxDuration ? maxDuration : videoDuration;
                    Resources resources = StoryApp.instance.getResources();
                    resources.getDimensionPixelSize(R.dimen.margin_ss);
                    int width = mediaInfo.getWidth();
                    int height = mediaInfo.getHeight();
                    // For a rotation of 90 or 270 degrees the displayed frame is sideways, so
                    // width and height swap before the aspect ratio is taken.
                    if (mediaInfo.getRotate() % 180 != 0) {
                        width = mediaInfo.getHeight();
                        height = mediaInfo.getWidth();
                    }
                    AppUtils.ScreenUtils.getScreenWidth();
                    // Each thumbnail is as tall as the trim strip, with its width scaled by the
                    // frame's aspect ratio.
                    loader.itemWidth = (int) (resources.getDimensionPixelSize(R.dimen.trim_height) * ((float) width / height));
                    int dimensionPixelSize = StoryApp.instance.getResources().getDimensionPixelSize(R.dimen.margin_ss);
                    // Number of thumbnails needed to fill the screen between both margins, rounded
                    // up. For example, a 1080 px screen with 20 px margins and 120 px items gives
                    // ceil(1040 / 120) = 9.
                    loader.horizontalCount = (int) Math.ceil((float) (AppUtils.ScreenUtils.getScreenWidth() - dimensionPixelSize - dimensionPixelSize) / loader.itemWidth);
                    int fullDuration = (int) (mediaInfo.getMediaDuration() * 1000.0);
                    float limit = loader.speed * 16000.0F;
                    int visibleDuration = fullDuration >= limit ? (int) limit : fullDuration;
                    int dimensionPixelSize2 = StoryApp.instance.getResources().getDimensionPixelSize(R.dimen.margin_ss);
                    int visibleWidth = AppUtils.ScreenUtils.getScreenWidth() - dimensionPixelSize2 - dimensionPixelSize2;
                    // Milliseconds of video covered by one thumbnail
                    loader.frameInterval = (int) ((float) (visibleDuration * loader.itemWidth) / visibleWidth);
                    loader.startIndex = 0;
                    // Continuing the example, a 16000 ms window gives a frame interval of 16000 *
                    // 120 / 1040 = 1846 ms, so a 60000 ms video needs ceil(32.5) = 33 thumbnails.
                    loader.totalCount = (int) Math.ceil((float) (int) (mediaInfo.getMediaDuration() * 1000.0) / loader.frameInterval);
                    loader.loadFrames(loader.startIndex);
                }
            }
            ThumbnailLoader frameLoader = ThumbnailLoader.getInstance();
            // The same lambda is stored as the loader's listener and kept locally, so it can also
            // be called right away for frames the loader already holds.
            ThumbnailLoader.OnFramesListener framesListener = frameLoader.listener = list -> {
                this.musicTrimView.setClickable(false);
                // An empty list leaves the strip without an adapter.
                if (!AppUtils.CollectionUtils.isEmpty(list)) {
                    BaseAdapter adapter = new ThumbnailAdapter();
                    this.progressRv.setAdapter(adapter);
                    adapter.setData(list);
                }
            };
            List<String> frames = frameLoader.frames;
            if (frames != null) {
                framesListener.onFrames(frames);
            }
            // `this.startTime` is still 0 here, so the initial selection is the full window and
            // the label below shows the window length.
            this.endTime = ThumbnailLoader.getInstance().duration;
            MusicTrimView musicTrimView = this.musicTrimView;
            int duration = this.endTime;
            musicTrimView.totalDuration = duration;
            musicTrimView.trimDuration = 1000;
            musicTrimView.leftOffset = 0.0f;
            musicTrimView.rightOffset = -1.0f;
            musicTrimView.requestLayout();
            PlayTrackView playTrackView = this.playTrackView;
            // Play track progress runs from 0 to the window length, in milliseconds relative to
            // `offsetTime`.
            playTrackView.maxProgress = duration;
            playTrackView.trimStart = 0;
            playTrackView.trimEnd = duration;
            playTrackView.progress = 0;
            update(duration - this.startTime);
            // The ruler spans the window in whole seconds.
            this.rulerView.setRuler(ThumbnailLoader.getInstance().duration / 1000);
            // Both calls do nothing until `startPlay` has created a player.
            updateStartPosition();
            updateEndPosition();
        }
    }

    @Override
    public void onDestroy() {
        // Frees the native player and stops the progress timer before the activity goes away.
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback and timer messages while the screen is hidden. `onResume` starts them
        // again.
        pausePlay();
        if (isDestroyed()) {
            releasePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        startPlay();
    }

    /**
     * Releases the texture player and cancels the progress timer. The `player` field itself is
     * left set.
     */
    public final void releasePlayer() {
        VideoPlayer playerController = this.player;
        if (playerController != null) {
            TextureVideoPlayer playerCore = playerController.texturePlayer;
            if (playerCore != null) {
                playerCore.release();
            }
            Timer timer = playerController.progressTimer;
            if (timer != null) {
                // The timer is nulled after cancelling because a cancelled `Timer` cannot schedule
                // again. `startPlay` builds a new one.
                timer.cancel();
                playerController.progressTimer = null;
            }
        }
        // Dropping the handler reference makes the next `startPlay` build a new
        // `TrimProgressSource`.
        if (this.playbackHandler != null) {
            this.playbackHandler = null;
        }
    }

    public final void startPlay() {
        this.playIv.setVisibility(View.GONE);
        VideoPlayer playerController = this.player;
        // An existing player just resumes. Otherwise it is built and wired to the play view and
        // this video's path.
        if (playerController != null) {
            playerController.resume();
        } else {
            this.playIv.setVisibility(View.GONE);
            if (this.player == null) {
                VideoPlayer newPlayer = new VideoPlayer();
                this.player = newPlayer;
                TextureVideoPlayer playerCore = new TextureVideoPlayer(this.playView, this.videoPath);
                newPlayer.texturePlayer = playerCore;
                // The prepared callback goes to `PlayerListener`, and the progress callback below
                // goes to `TrimProgressListener`, which is tied to this activity.
                playerCore.preparedListener = new PlayerListener(newPlayer);
            }
            TrimProgressListener playerProgressListener = new TrimProgressListener(this);
            this.player.texturePlayer.progressListener = playerProgressListener;
            // This stores the absolute start and end on the new player before its first playback.
            updateStartPosition();
            updateEndPosition();
            VideoPlayer videoPlayer = this.player;
            MediaPlayer mediaPlayer = videoPlayer.texturePlayer.mediaPlayer;
            // Once the media player exists and drifts from the saved start, it is moved back
            // there.
            if (mediaPlayer != null) {
                int currentPosition = mediaPlayer.getCurrentPosition();
                int savedPosition = videoPlayer.savedPosition;
                if (currentPosition != savedPosition) {
                    videoPlayer.seekTo(savedPosition);
                }
            }
            // Any earlier timer is cancelled first, so only one progress task ever runs for this
            // player.
            Timer timer = videoPlayer.progressTimer;
            if (timer != null) {
                timer.cancel();
                videoPlayer.progressTimer = null;
            }
            videoPlayer.progressTimer = new Timer();
            // `ProgressTimerTask` runs every 200 ms, starting 200 ms from now.
            videoPlayer.progressTimer.schedule(new ProgressTimerTask(videoPlayer), 200L, 200L);
        }
        if (this.playbackHandler == null) {
            this.playbackHandler = new TrimProgressSource(this.player, new TrimPlaybackCallback(this));
        }
        // Message 3 is posted 100 ms after each start, whether the player was new or resumed.
        this.playbackHandler.sendEmptyMessageDelayed(3, 100L);
    }

    /**
     * Stores the absolute start in `savedPosition` and seeks there. For example, offset 6000 and
     * start 2000 give 8000 ms.
     */
    public final void updateStartPosition() {
        VideoPlayer playerController = this.player;
        if (playerController != null) {
            playerController.seekTo(playerController.savedPosition = this.offsetTime + this.startTime);
        }
    }

    /**
     * Stores the absolute end in `seekThreshold` and seeks there. The player's next seek, not this
     * one, decides where playback continues.
     */
    public final void updateEndPosition() {
        VideoPlayer playerController = this.player;
        if (playerController != null) {
            playerController.seekTo(playerController.seekThreshold = this.offsetTime + this.endTime);
        }
    }

    public final void pausePlay() {
        // Showing the play icon marks the paused state that the play view's click handler reads.
        this.playIv.setVisibility(View.VISIBLE);
        VideoPlayer playerController = this.player;
        if (playerController != null) {
            playerController.pause();
        }
        Handler handler = this.playbackHandler;
        if (handler != null) {
            // Message 2 is sent at once, unlike the delayed message 3 from `startPlay`.
            handler.sendEmptyMessage(2);
        }
    }
}
