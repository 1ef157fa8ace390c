/*
 * Runs a BitmapRecorder end to end under Robolectric's native graphics. A session with one 500 ms
 * blinds transition over a solid red photo is rendered at 10 fps into an MP4 file, and its
 * progress callbacks are collected. The file is then scanned for JPEG frames, and the last frame
 * is decoded. The recorder works off the test thread and its callbacks are reached by idling the
 * main looper, so the test alternates sleeping and idling until the last-segment flag is seen.
 */
package com.prirovik.videorecorder.bitmaprecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;

import com.prirovik.videorecorder.bitmaprecorder.processor.single.FenceBitmapCanvasProcessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

import app.core.AppGlobals;
import recording.bitmap.RecorderSession;
import video.playback.ProgressListener;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapRecorderTest {

    /**
     * Fields rather than locals so the anonymous listener can write them; finished turns true once
     * onPlayingChanged reports the last segment.
     */
    boolean finished;
    int lastTime = -1;
    int total;

    @Test
    public void rendersEachFrameOfTheSessionIntoTheVideoFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Set before the recorder is built so that code reading AppGlobals finds the test's
        // application.
        AppGlobals.application = app;
        File out = new File(app.getCacheDir(), "story.mp4");
        // 64 by 64 frames at 10 fps; the last argument works out to 64 × 64 × 12 = 49152.
        BitmapRecorder recorder = new BitmapRecorder(out.getPath(), Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888), 10, 64 * 64 * 12);
        RecorderSession session = new RecorderSession();
        session.recorder = recorder;
        // A blinds transition over a red photo, 500 ms long: five frames at 10 fps.
        FenceBitmapCanvasProcessor blinds = new FenceBitmapCanvasProcessor((width, height) -> {
            Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            photo.eraseColor(Color.RED);
            return photo;
        }, 4);
        blinds.setDuration(500);
        session.addSegment(blinds);
        recorder.setSink(session);
        recorder.frameListener = new ProgressListener() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onProgress(int timeMs, int durationMs) {
                lastTime = timeMs;
                total = durationMs;
            }

            @Override
            public void onPlayingChanged(boolean last) {
                finished |= last;
            }
        };

        recorder.start();
        // At most 500 rounds of 10 ms, about five seconds, before the asserts run whether or not
        // the flag was seen.
        for (int i = 0; i < 500 && !finished; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        recorder.release();

        assertTrue(finished);
        // Five frames at 100 ms each start at 0, 100, 200, 300 and 400, so the last progress time
        // is 400 against a duration of 500.
        assertEquals(400, lastTime);
        assertEquals(500, total);
        // The frame writer stores each frame as one JPEG sample.
        byte[] video = Files.readAllBytes(out.toPath());
        int frames = 0;
        int last = 0;
        for (int i = 0; i + 2 < video.length; i++) {
            // FF D8 FF is a JPEG start-of-image marker followed by the next marker's lead byte;
            // each match counts one frame, and last keeps the final one's offset.
            if ((video[i] & 0xff) == 0xff && (video[i + 1] & 0xff) == 0xd8 && (video[i + 2] & 0xff) == 0xff) {
                frames++;
                last = i;
            }
        }
        assertEquals(5, frames);
        // On the last frame the blinds show the photo at the start of each strip.
        int pixel = BitmapFactory.decodeByteArray(video, last, video.length - last).getPixel(33, 32);
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 200 && Color.green(pixel) < 60);
    }
}
