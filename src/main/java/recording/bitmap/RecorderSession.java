/*
 * Concatenates frame processors into one timeline for a FrameRecorder. Each frame number is mapped
 * to the segment covering it, which advances to its local offset. The session reports the end once
 * frames pass the summed durations.
 */
package recording.bitmap;

import app.effect.FrameProcessor;

import java.util.ArrayList;
import java.util.List;

public class RecorderSession implements Releasable {

    public FrameProcessor activeSegment;

    public List<Releasable> resources;

    public ArrayList<FrameProcessor> segments;

    public FrameRecorder recorder;

    public RecorderSession() {
        segments = new ArrayList<FrameProcessor>();
        resources = new ArrayList<Releasable>();
    }

    public void addSegment(FrameProcessor segment) {
        // recorder must be set before adding segments, since each segment draws into the
        // recorder's bitmap.
        segment.setBitmap(recorder.bitmap);
        segments.add(segment);
    }

    public void onSeek(int frame) {
    }

    @Override
    public void release() {
        for (FrameProcessor segment : segments) {
            segment.release();
        }
        for (Releasable resource : resources) {
            resource.release();
        }
        segments.clear();
    }

    public boolean selectFrame(int frame, int fps) {
        int totalFrames = 0;
        for (FrameProcessor segment : segments) {
            int duration = segment.getDuration();
            // Example: with durations 30 and 60, frame 45 skips the first segment (45 ≥ 30) and
            // advances the second at local frame 15.
            if (frame < totalFrames + duration) {
                if (activeSegment != null && activeSegment != segment) {
                    activeSegment.start();
                }
                segment.advance(frame - totalFrames, fps);
                activeSegment = segment;
                onSeek(frame);
                return false;
            }
            totalFrames += duration;
        }

        // We've reached the end of the stream.
        if (activeSegment != null) {
            activeSegment.start();
            activeSegment = null;
        }
        // True means the frame lies beyond the total; an empty segment list returns true for every
        // frame.
        return true;
    }

    public int getTotalFrames() {
        int total = 0;
        for (FrameProcessor segment : segments) {
            total += segment.getDuration();
        }
        return total;
    }

}
