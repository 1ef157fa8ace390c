/*
 * Wraps a native decelerate call, turning keepAudio into its inverted dropAudio int flag: true
 * passes 0, false passes 1.
 */
package com.brilano.video.medialib;

public class MediaDecelerator {
    static {
        System.loadLibrary("zenffmpeg");
        System.loadLibrary("mediaapi");
    }

    private native int decelerate(String src, String dest, int scale, int dropAudio);

    public int decelerate(String src, String dest, int scale, boolean keepAudio) {
        return decelerate(src, dest, scale, keepAudio ? 0 : 1);
    }
}
