/*
 * Steps through the video at a fixed interval taken from its frame rate, fetches the closest frame
 * at each step, and reports it through the callback on the calling thread. Metadata that is
 * missing or cannot be parsed reads as 0, so a file with no duration produces no frames, and a
 * missing frame rate falls back to 30. Frames that cannot be decoded are skipped without an error,
 * and the emitted indexes stay consecutive. Any exception ends the run with an error callback
 * instead of the completion callback, and the retriever is released in every case.
 */
package com.brilano.video.medialib;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

/**
 * Reads the frames of a video with MediaMetadataRetriever, one per frame interval of the video's
 * frame rate; times handed to the callback are in microseconds.
 */
public class FrameExtractor extends FrameExtractorBase {

    public interface OnFrameExtractingCallback {
        void onFrameExtracting(long index, Bitmap bitmap, long positionUs, long frameLengthUs, int rotation, long durationUs);

        void onFrameExtractingCompleted();

        void onFrameExtractingError(Exception e);
    }

    public static final int DEFAULT_FPS = 30;

    public FrameExtractor(String path) {
        super(path);
    }

    @Override
    public void extract(double startSeconds, double durationSeconds, int frameSkip) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // Duration metadata is given in milliseconds, hence the factor of 1000.
            long durationUs = parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000;
            int rotation = (int) parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            long fps = parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE));
            if (fps <= 0) {
                fps = DEFAULT_FPS;
            }
            // At 30 fps each step is 1000000 / 30 = 33333 microseconds, because integer division
            // drops the remainder.
            long frameLengthUs = 1000000L / fps;
            long startUs = startSeconds < 0 ? 0 : (long) (startSeconds * 1E06);
            // The end of the window is capped at the file's duration. A start of 2 s with a
            // duration of 5 s on a 4 s video ends at 4000000 microseconds.
            long endUs = durationSeconds <= 0 ? durationUs : Math.min(durationUs, startUs + (long) (durationSeconds * 1E06));
            long index = 0;
            long emitted = 0;
            for (long timeUs = startUs; timeUs < endUs; timeUs += frameLengthUs, index++) {
                // With frameSkip 2 the pattern repeats every 3 steps: indexes 0 and 1 are kept and
                // index 2 is dropped.
                if (frameSkip > 0 && index % (frameSkip + 1) == frameSkip) {
                    continue;
                }
                Bitmap frame = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST);
                if (frame == null) {
                    continue;
                }
                // The frame just before a dropped one also covers the dropped slot. With frameSkip
                // 2, each frame at index % 3 == 1 lasts two intervals.
                long length = frameSkip > 0 && index % (frameSkip + 1) == frameSkip - 1 ? frameLengthUs * 2 : frameLengthUs;
                if (callback != null) {
                    // The reported position and total length are relative to the window start, so
                    // the first frame reports position 0.
                    callback.onFrameExtracting(emitted++, frame, timeUs - startUs, length, rotation, endUs - startUs);
                }
            }
            if (callback != null) {
                callback.onFrameExtractingCompleted();
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onFrameExtractingError(e);
            }
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Parses through double so that decimal metadata such as "29.97" becomes 29. Null or text that
     * cannot be parsed gives 0.
     */
    private static long parseLong(String value) {
        try {
            return value == null ? 0 : (long) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
