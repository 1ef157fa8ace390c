/*
 * Records, per native muxer handle, the output path, the track formats and a copy of every sample
 * written, while still passing each call on to Robolectric's muxer. The three maps are keyed by
 * the handle MediaMuxer keeps in mNativeObject. They are filled in the constructor and appended to
 * as tracks and samples arrive. They are removed together on stop, when the record goes to
 * ShadowMp4Extractor.written.
 */
package com.brilano.video.medialib;

import android.media.MediaFormat;
import android.media.MediaMuxer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaMuxer;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Under Robolectric a MediaMuxer writes bare samples and a MediaExtractor reads only what is
 * registered with it: when a muxer stops, this hands ShadowMp4Extractor the formats and samples
 * that it was given for its file.
 */
@Implements(MediaMuxer.class)
public class ShadowMp4Muxer extends ShadowMediaMuxer {

    static final Map<Long, String> paths = new ConcurrentHashMap<>();
    static final Map<Long, List<MediaFormat>> formats = new ConcurrentHashMap<>();
    static final Map<Long, List<List<ShadowMp4Extractor.Sample>>> samples = new ConcurrentHashMap<>();

    @RealObject
    MediaMuxer muxer;

    @Implementation
    protected void __constructor__(String path, int format) throws IOException {
        super.__constructor__(path, format);
        // Read after the base constructor has run, so this is the handle the static native calls
        // below receive.
        long handle = ReflectionHelpers.getField(muxer, "mNativeObject");
        paths.put(handle, path);
        formats.put(handle, new ArrayList<>());
        samples.put(handle, new ArrayList<>());
    }

    @Implementation
    protected static int nativeAddTrack(long handle, String[] keys, Object[] values) {
        // Rebuilds the format from the parallel key and value arrays, then builds the MediaFormat
        // through its Map constructor by reflection.
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keys.length; i++) {
            map.put(keys[i], values[i]);
        }
        formats.get(handle).add(ReflectionHelpers.callConstructor(MediaFormat.class,
                ReflectionHelpers.ClassParameter.from(Map.class, map)));
        // One empty sample list per added track keeps each list's index equal to the track index
        // the writes carry.
        samples.get(handle).add(new ArrayList<>());
        return ShadowMediaMuxer.nativeAddTrack(handle, keys, values);
    }

    @Implementation
    protected static void nativeWriteSampleData(long handle, int track, ByteBuffer buffer, int offset, int size, long time, int flags) {
        ShadowMediaMuxer.nativeWriteSampleData(handle, track, buffer, offset, size, time, flags);
        byte[] data = new byte[size];
        // A duplicate reads the bytes without moving the caller's buffer; with offset 4 and size
        // 10, bytes 4 to 13 are copied.
        ByteBuffer view = buffer.duplicate();
        view.position(offset);
        view.get(data);
        samples.get(handle).get(track).add(new ShadowMp4Extractor.Sample(data, time, flags));
    }

    @Implementation
    protected static void nativeStop(long handle) {
        ShadowMediaMuxer.nativeStop(handle);
        // All three entries are removed at once, which frees the handle's record; the extractor
        // keeps what it is given.
        ShadowMp4Extractor.written(paths.remove(handle), formats.remove(handle), samples.remove(handle));
    }
}
