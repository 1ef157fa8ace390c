/*
 * Finishes a successful extraction on the main thread. It stops the job, then starts pulling the
 * audio track of the loaded video and hands the frame list, output size and duration to
 * ExportFinishCallback. If starting that extraction throws IOException, a StoryVideo without audio
 * is built at once, delivered to the listener and cached.
 */
package app.video.frames;

import com.prirovik.videorecorder.bitmaprecorder.processor.delegate.VideoFrameFileInfo;
import com.brilano.storymaker.models.StoryVideo;

import app.storage2.AppUtils;
import app.story.ExportFinishCallback;
import app.story.VideoLoadCallback;
import app.story.VideoLoader;
import app.video.extract.TrackExtractParams;

import java.io.IOException;
import java.util.List;

public class CompleteNotifyTask implements Runnable {
    public final FrameExtractJob owner;

    public CompleteNotifyTask(FrameExtractJob owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.cancelled) {
            return;
        }

        // Stops the job's threads and, when a worker was set, marks the job cancelled, so progress
        // or error tasks still queued return early.
        owner.cancel();

        if (owner.callback != null) {
            int width = owner.outputWidth;
            int height = owner.outputHeight;
            long totalDuration = owner.totalDuration;
            List<VideoFrameFileInfo> fileInfos = owner.fileInfos;

            // The callback must be a VideoLoadCallback; any other ExtractCallback throws
            // ClassCastException here.
            VideoLoadCallback loadCallback = (VideoLoadCallback) owner.callback;

            //Extract audio
            try {
                // totalDuration is in microseconds and is divided by 1000, so 8,000,000 is passed
                // as 8000.
                TrackExtractParams params = new TrackExtractParams(loadCallback.videoPath, 0, totalDuration /1000);
                params.keepAudio = true;
                params.keepVideo = false;

                AppUtils.TextViewHelper.extractAudio(params, new ExportFinishCallback(loadCallback.videoPath, width, height, totalDuration, fileInfos, params, loadCallback.listener));

            } catch (IOException e) {
                StoryVideo storyVideo = new StoryVideo(loadCallback.videoPath, width, height, totalDuration, fileInfos);
                storyVideo.setAudioPath(null);
                if (loadCallback.listener != null) {
                    loadCallback.listener.onLoaded(storyVideo);
                }

                // Cached under the video path only after the listener has run.
                VideoLoader.videoCache.put(loadCallback.videoPath, storyVideo);
            }
        }
    }
}
