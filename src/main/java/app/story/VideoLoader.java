/*
 * Loads a video for the story editor. loadVideoInfo answers from a static cache keyed by path when
 * it can; otherwise it reads the duration and starts frame extraction over at most the first 16
 * seconds. extractFrames builds a FrameExtractJob with one reader thread and three save threads,
 * writes frames into a new timestamp-named folder, and uses VideoLoadCallback as the job's
 * callback.
 */
package app.story;

import android.media.MediaMetadataRetriever;

import app.core.AppGlobals;
import com.brilano.storymaker.models.StoryVideo;

import app.video.frames.FrameExtractJob;
import app.video.frames.FrameReadWorker;
import app.video.frames.FrameSaveWorker;
import app.storage2.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingDeque;

public class VideoLoader {
    public static ConcurrentHashMap<String, StoryVideo> videoCache = new ConcurrentHashMap<>();

    public interface LoadListener {
        void onStart();
        void onLoaded(StoryVideo video);
    }

    /**
     * Synchronized on the class, so cache checks and extraction starts from concurrent callers run
     * one at a time. A missing file returns without any listener call.
     */
    public static synchronized void loadVideoInfo(String videoPath, int frameRate, LoadListener listener) {
        if (!AppUtils.Companion.fileExists(videoPath)) {
            return;
        }

        // On a cache hit the listener gets onLoaded directly, without onStart.
        if (videoCache.containsKey(videoPath)) {
            StoryVideo storyVideo = videoCache.get(videoPath);
            if (storyVideo != null) {
                if (listener != null) {
                    listener.onLoaded(videoCache.get(videoPath));
                }
                return;
            }
        }

        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            /**
             * 返回毫秒的值
             * MediaMetadataRetriever.METADATA_KEY_DURATION
             */

            mediaMetadataRetriever.setDataSource(videoPath);
            // A value that does not parse as a long throws out of the method, after finally has
            // released the retriever.
            long time = Long.parseLong(mediaMetadataRetriever.extractMetadata(9));
            int from = 0;
            // Caps the range at 16000 ms: a 25000 ms video loads 0–16000, while a 9000 ms video
            // loads all 9000.
            long to = time > 16000 ? 16000l : time;

            extractFrames(videoPath, frameRate, from, to, listener);
        } finally {
            try {
                mediaMetadataRetriever.release();
            } catch (java.io.IOException ignored) {
            }
        }
    }

    public static void extractFrames(
            final String videoPath,
            int frameRate,
            int from,
            long to,
            LoadListener listener) {

        if (listener != null) {
            listener.onStart();
        }

        FrameExtractJob job = new FrameExtractJob();
        job.callback = new VideoLoadCallback(listener, videoPath);


        // The folder is named with the current millisecond, so calls made in different
        // milliseconds get separate folders.
        File cacheFrame = new File(AppUtils.Companion.getFrameCacheDir(AppGlobals.application),
                String.valueOf(System.currentTimeMillis()));
        if (!cacheFrame.exists()) {
            cacheFrame.mkdirs();
        }

        ArrayList<FrameExtractJob.ClipRange> clips = new ArrayList<>();

        // Milliseconds become seconds: from 0 and to 16000 give a clip starting at 0.0 with length
        // 16.0.
        clips.add(new FrameExtractJob.ClipRange(videoPath, from / 1000f, (to - from) / 1000f));
        String framePath = cacheFrame.getAbsolutePath();
        // The deque is bounded to 4 entries.
        job.saveQueue = new LinkedBlockingDeque<>(4);
        job.poolSize = 4;
        job.segments.addAll(clips);
        (job.worker = new Thread(new FrameReadWorker(job, frameRate, 0.0F, 1.0F, framePath), "frame-thread")).start();
        // The three save threads are started here and kept in job.threads.
        for (int i = 0; i < 3; i++) {
            Thread thread = new Thread(new FrameSaveWorker(job), "save-thread" + i);
            job.threads.add(thread);
            thread.start();
        }
    }
}
