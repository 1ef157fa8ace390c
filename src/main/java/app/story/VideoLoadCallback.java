/*
 * Turns a finished load into a StoryVideo, hands it to the listener and stores it in
 * VideoLoader.videoCache under its path. The instance only keeps the listener and path; the static
 * addVideoToCache does the work.
 */
package app.story;

import com.brilano.storymaker.models.StoryVideo;

import app.video.frames.FrameExtractJob;
import app.video.extract.TrackExtractParams;

import java.util.List;

public final class VideoLoadCallback implements FrameExtractJob.ExtractCallback {

    public final VideoLoader.LoadListener listener;
    public final String videoPath;

    public VideoLoadCallback(VideoLoader.LoadListener listener, String str) {
        this.listener = listener;
        this.videoPath = str;
    }

    /**
     * Both branches build the same StoryVideo, and success only decides whether the audio path is
     * audioPath.outputPath or null. The listener is notified before the cache put, and a later
     * entry for the same path replaces an earlier one.
     */
    public static void addVideoToCache(final String videoPath, int frameRate, int from, long to, List frames, TrackExtractParams audioPath, final VideoLoader.LoadListener listener, boolean success) {
        StoryVideo storyVideo;
        if (success) {
            storyVideo = new StoryVideo(videoPath, frameRate, from, to, frames);
            storyVideo.setAudioPath(audioPath.outputPath);
            if(listener!=null)listener.onLoaded(storyVideo);
            VideoLoader.videoCache.put(videoPath, storyVideo);
        } else {
            storyVideo = new StoryVideo(videoPath, frameRate, from, to, frames);
            storyVideo.setAudioPath(null);
            if(listener!=null)listener.onLoaded(storyVideo);
            VideoLoader.videoCache.put(videoPath, storyVideo);
        }
    }
}
