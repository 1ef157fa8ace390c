/*
 * Base for rendering a sequence of frames into one shared bitmap and handing each frame number to
 * a RecorderSession sink. setSink must come before start, because both read the sink's total frame
 * count. renderFrame clears the bitmap to opaque black and, via writeFrame, lets the session pick
 * the segment for that frame, returning true once the frames run out. Subclasses supply drawing
 * and start-up through drawFrame and onStart.
 */
package recording.bitmap;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import app.storage2.AppUtils;
import app.support.PhotoRepository;
import com.prirovik.videorecorder.imagedecode.NormalImageDecodingDelegate;
import com.prirovik.zenutilis.Photo;

import video.playback.ProgressListener;

public abstract class FrameRecorder {

    public Bitmap bitmap;

    public int fps;

    public int width;

    public int height;

    public FrameRecorder(final Bitmap bitmap, int fps, int frameCount) {
        this.bitmap = bitmap;
        this.fps = fps;
        this.frameCount = frameCount;
        // fps must be nonzero; integer division gives 33 ms at 30 fps.
        frameIntervalMs = 1000 / fps;
        width = bitmap.getWidth();
        height = bitmap.getHeight();
    }

    public void releaseResources() {
        frameListener = null;
        if (sink != null) {
            sink.release();
            sink = null;
        }
    }

    public volatile ProgressListener frameListener;

    public abstract void drawFrame(int frame, int fps);

    public boolean renderFrame(final int frame) {

        if (AppUtils.CollectionUtils.shouldPreload()) {
            // decode the photo that will be shown a little later
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    // Maps the frame onto the photo list proportionally and looks one ahead: frame
                    // 50 of 100 with 10 photos gives progress 50, so index 5 + 1 = 6.
                    float progress = frame * 100f / totalFrames;
                    int index = (int) (progress * PhotoRepository.getInstance().photos.size() / 100f)
                            + 1;
                    // Index 0 and indices past the end are skipped.
                    if (index > 0 && index < PhotoRepository.getInstance().photos.size()) {
                        Photo photo = PhotoRepository.getInstance().photos.get(index);
                        String path = photo.resolvePath(true);
                        if (photo.scaleType == Photo.ScaleType.CENTER_CROP) {
                            NormalImageDecodingDelegate.decodeCenterCrop(path, 0, 0);
                        } else {
                            NormalImageDecodingDelegate.decodeUncropped(path, 0, 0);
                        }
                    }

                }
            });
        }

        bitmap.eraseColor(0xff000000);
        return writeFrame(frame);
    }

    public boolean writeFrame(int frame) {
        if (sink != null) {
            // Any Releasable other than a RecorderSession here throws ClassCastException.
            return ((RecorderSession) sink).selectFrame(frame, fps);
        }

        // With no sink there is nothing to select, so the frame reports as the end.
        return true;
    }

    public void start() {
        if (running) {
            throw new IllegalStateException();
        }

        running = true;
        currentFrame = 0;
        totalFrames = ((RecorderSession) sink).getTotalFrames();
        onStart();
    }

    public abstract void onStart();

    public void stop(boolean cancel) {
        if (!running) {
            return;
        }
        running = false;
    }

    public Releasable sink;

    public boolean running;

    public int currentFrame;

    public int totalFrames;

    public int frameCount;

    public int frameIntervalMs;

    public void setSink(Releasable sink) {
        this.sink = sink;
        totalFrames = ((RecorderSession) sink).getTotalFrames();
    }

}
