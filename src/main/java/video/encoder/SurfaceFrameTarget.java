package video.encoder;

import android.graphics.Canvas;
import android.os.Build;
import android.view.Surface;

import java.io.File;
import java.io.IOException;

/**
 * Video surface renderer writing an MP4 file
 */
public class SurfaceFrameTarget implements FrameTarget {
    /**
     * Encoder input surface the frames are rendered into
     */
    public Surface surface;

    public VideoEncoderCore encoder;

    /**
     * Create video encoder
     *
     * @param outputPath output file path
     * @param width      width of video to encode
     * @param height     height of video to encode
     * @param bitRate    video bit rate
     * @param frameRate  video frame rate
     */
    public SurfaceFrameTarget(String outputPath, int width, int height, int bitRate, int frameRate) throws IOException {

        encoder = new VideoEncoderCore(width, height, bitRate, new File(outputPath), frameRate);
        this.surface = encoder.inputSurface;
    }

    @Override
    public void releaseCanvas(Canvas canvas) {
        surface.unlockCanvasAndPost(canvas);
    }

    /**
     * Hardware canvas needs API 23 (M); API 27, and devices whose combined manufacturer and model
     * name contains "miui", use the software canvas.
     */
    private boolean isDeviceSupportHardwareAccelerated() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Build.VERSION.SDK_INT == 27) {
            return false;
        }

        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Prefixes the manufacturer unless the model already starts with it, ignoring case, so the
        // "miui" test sees both names.
        if (!model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            model = manufacturer + " " + model;
        }

        model = model.toLowerCase();

        if (model.contains("miui")) {
            return false;
        }

        return true;
    }

    @Override
    public Canvas obtainCanvas() {

        // If the hardware lock throws, the trace is printed and the software lockCanvas is used.
        if (isDeviceSupportHardwareAccelerated()) {
            try {
                return surface.lockHardwareCanvas();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return surface.lockCanvas(null);
    }

    @Override
    public void release() {
        encoder.release();
    }

    @Override
    public void queueFrame(long timeStampInNanoseconds, int frameIndex) {
        // frameIndex is unused; timestamps attach to encoded samples in call order.
        encoder.addTimeStamp(timeStampInNanoseconds / 1000);
        encoder.drainEncoder(false);
    }

    @Override
    public void signalEndOfStream() {
        encoder.drainEncoder(true);
    }
}
