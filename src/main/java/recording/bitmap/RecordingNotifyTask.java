/*
 * Runnable that forwards a frame notification to the recorder's current listener, with lastFrame
 * marking the final one.
 */
package recording.bitmap;

import com.prirovik.videorecorder.bitmaprecorder.BitmapRecorder;

import video.playback.RealtimeListener;

public class RecordingNotifyTask implements Runnable {
    public final BitmapRecorder recorder;

    public final boolean lastFrame;

    public RecordingNotifyTask(BitmapRecorder recorder, boolean lastFrame) {
        this.recorder = recorder;
        this.lastFrame = lastFrame;
    }

    @Override
    public void run() {
        // Realtime listeners also receive the recorder's result; other listeners get only the
        // flag, and a null listener is skipped.
        if (recorder.frameListener instanceof RealtimeListener) {
            ((RealtimeListener) recorder.frameListener).onFrame(this.lastFrame, recorder.result);
        } else if (recorder.frameListener != null) {
            recorder.frameListener.onPlayingChanged(this.lastFrame);
        }
    }
}
