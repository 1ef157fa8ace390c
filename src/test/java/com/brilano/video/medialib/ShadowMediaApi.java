/*
 * Forwards MediaApi's native methods to matching static MediaNatives calls with unchanged
 * arguments and returns their int results.
 */
package com.brilano.video.medialib;

import mediaapi.jni.MediaNatives;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Under Robolectric the natives of MediaApi land here (robolectric.properties instruments the
 * medialib package, whose System.loadLibrary calls Robolectric then skips) and run the stand-in.
 */
@Implements(MediaApi.class)
public class ShadowMediaApi {

    @Implementation
    protected int getMediaInfo(MediaInfo info, String url) {
        return MediaNatives.getMediaInfo(info, url);
    }

    @Implementation
    protected int mergeVideoEx(String video, String audio, String dest, int mergeStrategy, double rate) {
        // Only this call also takes the instance, so the real MediaApi behind this shadow is
        // passed first.
        return MediaNatives.mergeVideoEx(api, video, audio, dest, mergeStrategy, rate);
    }

    @Implementation
    protected int toMP4(String srcPath, String dstPath, double durationMS) {
        return MediaNatives.toMP4(srcPath, dstPath, durationMS);
    }

    /**
     * Robolectric fills this with the MediaApi object that this shadow stands for.
     */
    @org.robolectric.annotation.RealObject
    MediaApi api;
}
