package core.maker.app.views.story.processor.video.filter;

/**
 * A filter for the frames of a transcode (VideoExProcessor$Processor.filter); the trim screen sets
 * none, so the frames pass through as decoded.
 */
public interface FrameFilter {
}
