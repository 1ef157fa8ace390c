/*
 * Carries a finished remux back into the video cache. The constructor stores every argument, and
 * onResult passes them, together with the success flag, to VideoLoadCallback.addVideoToCache.
 */
package app.story;

import app.video.extract.RemuxCallback;
import app.video.extract.TrackExtractParams;

import java.util.List;

public final class ExportFinishCallback implements RemuxCallback {

    private final String outputPath;
    private final int frameRate;
    private final int startMillis;
    private final long durationMillis;
    private final List audioPaths;
    private final TrackExtractParams exportParams;
    private final VideoLoader.LoadListener loadListener;

    public ExportFinishCallback(String outputPath, int frameRate, int startMillis, long durationMillis, List audioPaths, TrackExtractParams exportParams, VideoLoader.LoadListener loadListener) {
        this.outputPath = outputPath;
        this.frameRate = frameRate;
        this.startMillis = startMillis;
        this.durationMillis = durationMillis;
        this.audioPaths = audioPaths;
        this.exportParams = exportParams;
        this.loadListener = loadListener;
    }

    @Override
    public final void onResult(boolean success) {
        // Arguments are matched by position. audioPaths fills the frames slot. On success,
        // exportParams.outputPath becomes the cached StoryVideo's audio path; on failure that path
        // is null.
        VideoLoadCallback.addVideoToCache(outputPath, frameRate, startMillis, durationMillis,
                audioPaths, exportParams, loadListener, success);
    }
}
