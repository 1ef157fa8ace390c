package core.maker.app.views.story.processor.video;

import core.maker.app.views.story.processor.video.filter.FrameFilter;

/**
 * Which decoded frames a transcode keeps and when they are shown: frames in [startTime,
 * startTime + duration] ms, shifted to start at 0 and divided by speed.
 */
public class VideoFilter {

    public final FrameFilter filter;
    public Float speed;
    public int startTime;
    public int duration;

    public VideoFilter(FrameFilter filter) {
        this.filter = filter;
    }

    public boolean accept(long ptsUs) {
        return ptsUs >= startTime * 1000L && ptsUs <= (startTime + (long) duration) * 1000L;
    }

    public long outputTimeUs(long ptsUs) {
        long time = ptsUs - startTime * 1000L;
        return speed == null || speed <= 0 ? time : (long) (time / speed);
    }
}
