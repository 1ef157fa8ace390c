/*
 * Replaces FrameToMp4Ex's three native calls with static MediaNatives calls, passing every
 * argument through unchanged. The long that prepare returns is the handle that writeFrame and
 * complete take, so the calls go prepare, then writeFrame per frame, then complete.
 */
package com.brilano.video.medialib;

import android.graphics.Bitmap;

import mediaapi.jni.MediaNatives;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Under Robolectric the natives of FrameToMp4Ex land here and run the frame writer stand-in.
 */
@Implements(FrameToMp4Ex.class)
public class ShadowFrameToMp4Ex {

    @Implementation
    protected long prepare(Bitmap bitmap, String output, int w, int h, int minBitrate, int maxBitrate, int bitrate) {
        return MediaNatives.prepare(bitmap, output, w, h, minBitrate, maxBitrate, bitrate);
    }

    @Implementation
    protected void writeFrame(long ptr, int index, int timeBase) {
        MediaNatives.writeFrame(ptr, index, timeBase);
    }

    @Implementation
    protected void complete(long ptr) {
        MediaNatives.complete(ptr);
    }
}
