package com.brilano.video.medialib;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Robolectric's extractor, to which a file that ShadowMp4Muxer wrote is registered, under the
 * name it has when it is opened (the app renames files), with the formats and samples the muxer
 * was given; such a file is read sample by sample with each sample's time and flags, as a real
 * extractor reads an MP4. Other files read as Robolectric's do.
 */
@Implements(MediaExtractor.class)
public class ShadowMp4Extractor extends ShadowMediaExtractor {

    /** One sample as the muxer was given it. */
    static final class Sample {
        final byte[] data;
        final long time;
        final int flags;

        Sample(byte[] data, long time, int flags) {
            this.data = data;
            this.time = time;
            this.flags = flags;
        }
    }

    /** What a muxer wrote into one file: its length, and each track's format and samples. */
    static final class Muxed {
        final long length;
        final List<MediaFormat> formats;
        final List<List<Sample>> tracks;

        Muxed(long length, List<MediaFormat> formats, List<List<Sample>> tracks) {
            this.length = length;
            this.formats = formats;
            this.tracks = tracks;
        }
    }

    /** Keyed by the file's identity, which a rename keeps. */
    static final Map<Object, Muxed> files = new ConcurrentHashMap<>();
    static final Set<String> registered = ConcurrentHashMap.newKeySet();

    static Object key(String path) {
        try {
            return Files.readAttributes(new File(path).toPath(), BasicFileAttributes.class).fileKey();
        } catch (Exception e) {
            return null;
        }
    }

    static void written(String path, List<MediaFormat> formats, List<List<Sample>> tracks) {
        files.put(key(path), new Muxed(new File(path).length(), formats, tracks));
        registered.remove(path);
    }

    List<List<Sample>> tracks;
    int[] next;
    int track = -1;

    @Implementation
    protected void setDataSource(String path) {
        Object key = key(path);
        Muxed muxed = key == null ? null : files.get(key);
        if (muxed != null && muxed.length == new File(path).length()) {
            // Registered once, and whole before another thread opens the same file.
            synchronized (registered) {
                if (registered.add(path)) {
                    for (int i = 0; i < muxed.formats.size(); i++) {
                        ByteArrayOutputStream data = new ByteArrayOutputStream();
                        for (Sample sample : muxed.tracks.get(i)) {
                            data.write(sample.data, 0, sample.data.length);
                        }
                        ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), muxed.formats.get(i), data.toByteArray());
                    }
                }
            }
            tracks = muxed.tracks;
            next = new int[tracks.size()];
        }
        super.setDataSource(path);
    }

    @Implementation
    protected void selectTrack(int index) {
        super.selectTrack(index);
        track = index;
    }

    @Implementation
    protected void unselectTrack(int index) {
        super.unselectTrack(index);
        track = -1;
    }

    Sample current() {
        return track < 0 || next[track] >= tracks.get(track).size() ? null : tracks.get(track).get(next[track]);
    }

    @Implementation
    protected int readSampleData(ByteBuffer buffer, int offset) {
        if (tracks == null) {
            return super.readSampleData(buffer, offset);
        }
        Sample sample = current();
        if (sample == null) {
            return -1;
        }
        buffer.clear();
        buffer.position(offset);
        buffer.put(sample.data);
        buffer.flip();
        buffer.position(offset);
        return sample.data.length;
    }

    @Implementation
    protected boolean advance() {
        if (tracks == null) {
            return super.advance();
        }
        if (current() != null) {
            next[track]++;
        }
        return current() != null;
    }

    @Implementation
    protected long getSampleTime() {
        Sample sample = tracks == null ? null : current();
        return tracks == null ? 0 : sample == null ? -1 : sample.time;
    }

    @Implementation
    protected int getSampleFlags() {
        Sample sample = tracks == null ? null : current();
        return sample == null ? 0 : sample.flags;
    }

    /** Goes to the last sample at or before timeUs. */
    @Implementation
    protected void seekTo(long timeUs, int mode) {
        if (tracks != null && track >= 0) {
            List<Sample> samples = tracks.get(track);
            int i = 0;
            while (i + 1 < samples.size() && samples.get(i + 1).time <= timeUs) {
                i++;
            }
            next[track] = i;
        }
    }

    @Resetter
    public static void reset() {
        ShadowMediaExtractor.reset();
        files.clear();
        registered.clear();
    }
}
