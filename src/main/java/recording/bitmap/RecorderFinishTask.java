/*
 * Runnable wrapper so the recorder's finishRecording call can be posted to a thread or executor.
 */
package recording.bitmap;

import com.prirovik.videorecorder.bitmaprecorder.BitmapRecorder;

public class RecorderFinishTask implements Runnable {
    public final BitmapRecorder recorder;

    public RecorderFinishTask(BitmapRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void run() {
        recorder.finishRecording();
    }
}
