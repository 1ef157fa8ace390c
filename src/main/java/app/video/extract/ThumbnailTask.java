/*
 * doInBackground reads the video's duration and walks the frame indexes of one batch. It saves
 * each frame as a scaled JPEG in the app's thumbnails cache folder and collects the paths.
 * onPostExecute then hands the paths and the scale to the callback on the main thread. Any
 * exception ends the batch with the paths made so far.
 */
package app.video.extract;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.core.AppGlobals;
import app.storage2.AppUtils;

/**
 * Makes one batch of a video's thumbnails: for batch b, the frames at (b * batchSize + i) *
 * intervalMs, scaled by scale and saved as JPEG files; a batch ends early at the end of the video.
 */
public class ThumbnailTask extends AsyncTask<Integer, Void, List<String>> {

    public interface Callback {
        void onThumbnails(List<String> frames, float scale);
    }

    public final String path;
    public final int intervalMs;
    public final int batchSize;
    public final float scale;
    public final Callback callback;

    public ThumbnailTask(String path, int intervalMs, int batchSize, float scale, Callback callback) {
        this.path = path;
        this.intervalMs = intervalMs;
        this.batchSize = batchSize;
        this.scale = scale;
        this.callback = callback;
    }

    @Override
    public List<String> doInBackground(Integer... batch) {
        List<String> frames = new ArrayList<>();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // A missing duration makes parseLong throw, which ends the batch empty through the
            // catch.
            long durationMs = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            File dir = new File(AppUtils.CollectionUtils.getCacheDir(AppGlobals.application, "thumbnails"));
            String name = new File(path).getName();
            // batch[0] is the batch number, so execute must be given at least one Integer; batch 2
            // with batchSize 10 covers indexes 20 to 29.
            for (int i = batch[0] * batchSize; i < (batch[0] + 1) * batchSize; i++) {
                long timeMs = (long) i * intervalMs;
                // With intervalMs 500, index 24 is 12000 ms; on an 11000 ms video the loop stops
                // there and the batch comes out short.
                if (timeMs >= durationMs) {
                    break;
                }
                // getFrameAtTime takes microseconds, hence the factor 1000; OPTION_CLOSEST_SYNC
                // returns the nearest sync frame, which need not sit exactly at timeMs.
                Bitmap frame = retriever.getFrameAtTime(timeMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                if (frame == null) {
                    // A frame that cannot be decoded is skipped, leaving a gap rather than ending
                    // the batch.
                    continue;
                }
                // Each side is rounded and kept at least 1 pixel; scale 0.25 turns 1920 by 1080
                // into 480 by 270.
                Bitmap thumbnail = Bitmap.createScaledBitmap(frame, Math.max(1, Math.round(frame.getWidth() * scale)),
                        Math.max(1, Math.round(frame.getHeight() * scale)), true);
                // Named from the video's file name and the frame time, e.g. clip.mp4_12000.jpg; a
                // later run for the same name overwrites it.
                File file = new File(dir, name + "_" + timeMs + ".jpg");
                FileOutputStream out = new FileOutputStream(file);
                try {
                    thumbnail.compress(Bitmap.CompressFormat.JPEG, 80, out);
                } finally {
                    out.close();
                }
                frames.add(file.getPath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return frames;
    }

    @Override
    public void onPostExecute(List<String> frames) {
        if (callback != null) {
            callback.onThumbnails(frames, scale);
        }
    }
}
