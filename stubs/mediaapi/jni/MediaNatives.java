// Stand-in for the native side of libmediaapi/libzenffmpeg (com.brilano.video.medialib's natives), on Android's MediaExtractor and MediaMuxer.
package mediaapi.jni;

import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.brilano.video.medialib.MediaApi;
import com.brilano.video.medialib.MediaInfo;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * What the natives do, without FFmpeg: probing reads the tracks' formats, merging and converting
 * copy samples between MP4 containers without re-encoding, and the frame writer stores each frame
 * (as a JPEG sample) in an MP4 video track. Failures give the negative codes the Java side checks.
 */
public final class MediaNatives {
    private MediaNatives() {
    }

    /** Fills info from the file's tracks; -1 when the file can't be read or has no track. */
    public static int getMediaInfo(MediaInfo info, String url) {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(url);
            int count = extractor.getTrackCount();
            if (count <= 0) {
                return -1;
            }
            for (int i = 0; i < count; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                double seconds = format.containsKey(MediaFormat.KEY_DURATION) ? format.getLong(MediaFormat.KEY_DURATION) / 1E06 : 0;
                if (mime != null && mime.startsWith("video/")) {
                    info.setVideoCodec(MediaFormat.MIMETYPE_VIDEO_AVC.equals(mime) ? MediaInfo.VideoCodec.H264 : MediaInfo.VideoCodec.UNKNOWN);
                    info.setWidth(format.containsKey(MediaFormat.KEY_WIDTH) ? format.getInteger(MediaFormat.KEY_WIDTH) : 0);
                    info.setHeight(format.containsKey(MediaFormat.KEY_HEIGHT) ? format.getInteger(MediaFormat.KEY_HEIGHT) : 0);
                    info.setFps(format.containsKey(MediaFormat.KEY_FRAME_RATE) ? format.getInteger(MediaFormat.KEY_FRAME_RATE) : 0);
                    info.setVideoDuration(seconds);
                } else if (mime != null && mime.startsWith("audio/")) {
                    info.setAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC.equals(mime) ? MediaInfo.AudioFormat.AAC
                            : MediaFormat.MIMETYPE_AUDIO_MPEG.equals(mime) ? MediaInfo.AudioFormat.MP3 : MediaInfo.AudioFormat.NONE);
                    info.setSampleRate(format.containsKey(MediaFormat.KEY_SAMPLE_RATE) ? format.getInteger(MediaFormat.KEY_SAMPLE_RATE) : 0);
                    info.setAudioDuration(seconds);
                }
            }
            info.setDuration(info.getMediaDuration());
            return 0;
        } catch (Exception e) {
            return -1;
        } finally {
            extractor.release();
        }
    }

    /**
     * Writes the video tracks of video and the audio tracks of audio into dest; with strategy 1
     * (audio circulation) a shorter audio is repeated to the video's length. 0 on success, -1 when
     * a file can't be read or written.
     */
    public static int mergeVideoEx(MediaApi api, String video, String audio, String dest, int strategy, double rate) {
        MediaMuxer muxer = null;
        try {
            muxer = new MediaMuxer(dest, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            Source videoSource = new Source(video, "video/", muxer);
            Source audioSource = new Source(audio, "audio/", muxer);
            if (videoSource.tracks.isEmpty()) {
                return -1;
            }
            muxer.start();
            long end = videoSource.copy(muxer, 0, -1);
            api.onMergeProgress(0.5, end / 1E06);
            long offset = 0;
            do {
                long last = audioSource.copy(muxer, offset, end);
                if (last <= offset || strategy != MediaApi.MERGE_STRATEGY_AUDIO_CIRCULATION) {
                    break;
                }
                offset = last;
                audioSource.extractor.seekTo(0, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            } while (offset < end);
            muxer.stop();
            videoSource.extractor.release();
            audioSource.extractor.release();
            api.onMergeProgress(1, end / 1E06);
            api.mergeSuccess();
            return 0;
        } catch (Exception e) {
            return -1;
        } finally {
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /** Copies the audio of src into an MP4 at dst, up to durationMs when it is above 0. */
    public static int toMP4(String src, String dst, double durationMs) {
        MediaMuxer muxer = null;
        try {
            muxer = new MediaMuxer(dst, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            Source source = new Source(src, "audio/", muxer);
            if (source.tracks.isEmpty()) {
                return -1;
            }
            muxer.start();
            source.copy(muxer, 0, durationMs > 0 ? (long) (durationMs * 1000) : -1);
            muxer.stop();
            source.extractor.release();
            return 0;
        } catch (Exception e) {
            return -1;
        } finally {
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /** One file's tracks of one kind, added to a muxer. */
    static final class Source {
        final MediaExtractor extractor = new MediaExtractor();
        final Map<Integer, Integer> tracks = new HashMap<>();
        int maxSize = 1024 * 1024;

        Source(String path, String kind, MediaMuxer muxer) throws java.io.IOException {
            extractor.setDataSource(path);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith(kind)) {
                    extractor.selectTrack(i);
                    tracks.put(i, muxer.addTrack(format));
                    if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        maxSize = Math.max(maxSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                    }
                }
            }
        }

        /** Copies samples shifted by offsetUs until endUs (none: -1); returns the time reached, endUs once past it. */
        long copy(MediaMuxer muxer, long offsetUs, long endUs) {
            ByteBuffer buffer = ByteBuffer.allocate(maxSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            long reached = offsetUs;
            while (true) {
                int size = extractor.readSampleData(buffer, 0);
                if (size < 0) {
                    break;
                }
                long time = offsetUs + extractor.getSampleTime();
                if (endUs >= 0 && time > endUs) {
                    return endUs;
                }
                Integer track = tracks.get(extractor.getSampleTrackIndex());
                if (track != null) {
                    info.set(0, size, time, extractor.getSampleFlags());
                    muxer.writeSampleData(track, buffer, info);
                    reached = Math.max(reached, time + 1);
                }
                extractor.advance();
            }
            return reached;
        }
    }

    // The frame writer: a handle per open file.

    static final Map<Long, Writer> writers = new HashMap<>();
    static long nextHandle = 1;

    static final class Writer {
        MediaMuxer muxer;
        int track;
        Bitmap frame;
    }

    /** Opens dest for frames of w x h drawn into bitmap; returns the handle, or 0 on failure. */
    public static synchronized long prepare(Bitmap bitmap, String output, int w, int h, int minBitrate, int maxBitrate, int bitrate) {
        try {
            Writer writer = new Writer();
            writer.muxer = new MediaMuxer(output, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, w, h);
            format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
            writer.track = writer.muxer.addTrack(format);
            writer.muxer.start();
            writer.frame = bitmap;
            long handle = nextHandle++;
            writers.put(handle, writer);
            return handle;
        } catch (Exception e) {
            return 0;
        }
    }

    /** Appends the bitmap's current picture as the frame at index / timeBase s; -1 ends the stream. */
    public static synchronized void writeFrame(long ptr, int index, int timeBase) {
        Writer writer = writers.get(ptr);
        if (writer == null) {
            return;
        }
        if (index < 0) {
            writer.muxer.stop();
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writer.frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        byte[] data = out.toByteArray();
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        info.set(0, data.length, index * 1000000L / timeBase, MediaCodec.BUFFER_FLAG_KEY_FRAME);
        writer.muxer.writeSampleData(writer.track, ByteBuffer.wrap(data), info);
    }

    /** Closes the file, first finishing it if -1 has not. */
    public static synchronized void complete(long ptr) {
        Writer writer = writers.remove(ptr);
        if (writer != null) {
            writer.muxer.release();
        }
    }
}
