/*
 * Builds each output frame by letting every layer whose frame range contains the seek position
 * draw into the recorder's one bitmap, in list order, so later layers paint over earlier ones.
 * Each layer gets the position relative to its own start. release stops the decoders of video
 * layers before it empties the list.
 */
package video.frames.layer;

import android.graphics.Bitmap;

import recording.bitmap.RecorderSession;
import video.frames.canvas.VideoFrameRenderer;

import java.util.ArrayList;
import java.util.List;

public class VideoComposer extends RecorderSession {
    public static class ComposerFrame {
        public int startFrame, endFrame;
        public FrameWrapper renderer;

        public ComposerFrame(FrameWrapper renderer, int startFrame, int endFrame) {
            this.renderer = renderer;
            this.startFrame = startFrame;
            this.endFrame = endFrame;
        }
    }

    public List<ComposerFrame> layers = new ArrayList<>();

    @Override
    public void onSeek(int frame) {
        Bitmap composer_bm = recorder.bitmap;
        for (ComposerFrame composerFrame : layers) {
            // startFrame is inclusive and endFrame exclusive: a layer spanning 10 to 20 draws at
            // frames 10 through 19 and receives 0 through 9.
            if (frame >= composerFrame.startFrame && frame < composerFrame.endFrame)
                composerFrame.renderer.renderFrame(composer_bm, frame - composerFrame.startFrame);
        }
    }

    @Override
    public void release() {
        super.release();

        for (ComposerFrame composerFrame : layers) {
            if (composerFrame.renderer instanceof VideoFrameRenderer) {
                VideoFrameRenderer r = (VideoFrameRenderer) composerFrame.renderer;
                if (r.decoder != null) {
                    r.decoder.stopped = true;
                    r.decoder.frameQueue.clear();
                    r.decoder = null;
                }
            }
        }
        layers.clear();
    }

}
