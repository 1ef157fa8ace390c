/*
 * Drives a native encoder that writes frames into an output video file. The native writer is
 * opened lazily on the first writeFrame call and its handle is kept in ptr. That first call sizes
 * and rate-limits the writer from the frame bitmap and the requested bitrate. The same ARGB bitmap
 * from getFrameBitmap is the one handed to the writer. release() closes the handle once.
 */
package com.brilano.video.medialib;

import android.graphics.Bitmap;
import android.util.Log;
import android.util.Pair;

import java.util.HashMap;

public class FrameToMp4Ex {

    public Bitmap bitmap;
    public String output;
    public int width;
    public int height;
    public int bitrate;

    /**
     * The native writer takes each frame's time in TIME_BASE units (µs).
     */
    public static final int TIME_BASE = 1000000;

    /**
     * Keyed by bits-per-pixel quotient 2 to 12; prepare passes the pair's first value as max and
     * second as min to the native writer.
     */
    public static final HashMap<Integer, Pair<Integer, Integer>> bitrateMap = new HashMap<>();
    static {
        bitrateMap.put(2, new Pair<>(10 + 19, 10));
        bitrateMap.put(3, new Pair<>(10 + 18, 10));
        bitrateMap.put(4, new Pair<>(10 + 17, 9));
        bitrateMap.put(5, new Pair<>(10 + 16, 9));
        bitrateMap.put(6, new Pair<>(10 + 15, 8));
        bitrateMap.put(7, new Pair<>(10 + 14, 8));
        bitrateMap.put(8, new Pair<>(10 + 13, 7));
        bitrateMap.put(9, new Pair<>(10 + 12, 7));
        bitrateMap.put(10, new Pair<>(10 + 11, 7));
        bitrateMap.put(11, new Pair<>(10 + 10, 7));
        bitrateMap.put(12, new Pair<>(10 + 9, 6));
    }

    public FrameToMp4Ex(String output, int w, int h, int bitrate) {
        this.output = output;
        width = w;
        height = h;
        this.bitrate = bitrate;
    }

    private void prepare(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // A bitrate of 0 uses entry 5 and targets w*h*5, e.g. 1280x720 gives 4,608,000.
        if (bitrate == 0) {
            Pair<Integer, Integer> p = bitrateMap.get(5);
            ptr = prepare(bitmap, output, w, h, p.second, p.first, w * h * 5);
        } else {
            // Integer division, e.g. 8,000,000 over 921,600 pixels gives 8, selecting (23, 7); a
            // zero-area bitmap makes this throw ArithmeticException.
            int n = bitrate / (w * h);
            Pair<Integer, Integer> p = bitrateMap.get(n);
            // Quotients with no entry (0, 1 or above 12) fall back to entry 12.
            if (p == null) {
                p = bitrateMap.get(12);
            }
            int max = p.first;
            int min = p.second;
            Log.i("FrameToMp4Ex", "prepare max " + max + " min " + min + " number " + n);
            ptr = prepare(bitmap, output, w, h, min, max, bitrate);
        }

    }

    /**
     * Zero while no native writer is open; set by prepare and cleared by release.
     */
    public long ptr;

    public void exception(int e) {
        throw new FFMPEGException("frame to mp4 error, file " + output, e);
    }

    /**
     * Created once at the configured width and height and reused for every frame; prepare reads
     * its actual size, not the width and height fields.
     */
    public Bitmap getFrameBitmap() {
        if (bitmap != null) {
            return bitmap;
        }
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        return bitmap;
    }

    public void release(){
        // ptr is cleared before complete runs, so a second release returns early instead of
        // completing the same handle twice.
        long p = ptr;
        if(p == 0){
            return;
        }
        ptr = 0;
        complete(p);
    }

    /**
     * After release, the next call opens a new writer because ptr is zero again.
     */
    public void writeFrame(int index) {
        if (ptr == 0) {
            prepare(getFrameBitmap());
        }
        writeFrame(ptr, index, TIME_BASE);
    }

    private native long prepare(Bitmap bitmap, String output, int w, int h, int minBitrate, int maxBitrate, int bitrate);

    private native void writeFrame(long ptr, int index, int timeBase);

    private native void complete(long ptr);

    static {
        System.loadLibrary("zenffmpeg");
        System.loadLibrary("mediaapi");
    }
}
