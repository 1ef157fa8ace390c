package core.maker.app.views.story.processor.video;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Copies the audio of [startTime, startTime + trimDuration] ms without re-encoding. It reads the
 * samples from the shared extractor before the video thread starts (then counts the latch down),
 * and writes them once the video thread has ended, then stops the muxer.
 */
public class AudioThread extends Thread {

    public final VideoThread videoThread;
    public final MediaExtractor extractor;
    public final Integer startTime;
    public final Integer trimDuration;
    public final int fps;
    public final int quality;
    public final Float speed;
    public final boolean keepAudio;
    public final int videoIndex;
    public final AtomicBoolean muxerStarted;
    public Exception exception;

    public AudioThread(VideoThread videoThread, MediaExtractor extractor, Integer startTime, Integer trimDuration, int fps,
                       int quality, Float speed, boolean keepAudio, int videoIndex, AtomicBoolean muxerStarted) {
        this.videoThread = videoThread;
        this.extractor = extractor;
        this.startTime = startTime;
        this.trimDuration = trimDuration;
        this.fps = fps;
        this.quality = quality;
        this.speed = speed;
        this.keepAudio = keepAudio;
        this.videoIndex = videoIndex;
        this.muxerStarted = muxerStarted;
    }

    @Override
    public void run() {
        List<byte[]> samples = new ArrayList<>();
        List<MediaCodec.BufferInfo> infos = new ArrayList<>();
        int track = -1;
        try {
            int audioIndex = -1;
            for (int i = 0; keepAudio && i < extractor.getTrackCount(); i++) {
                String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    audioIndex = i;
                    break;
                }
            }
            if (audioIndex >= 0) {
                long startUs = startTime == null ? 0 : startTime * 1000L;
                long endUs = trimDuration == null ? Long.MAX_VALUE : startUs + trimDuration * 1000L;
                MediaFormat format = extractor.getTrackFormat(audioIndex);
                extractor.unselectTrack(videoIndex);
                extractor.selectTrack(audioIndex);
                extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                ByteBuffer buffer = ByteBuffer.allocate(format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)
                        ? format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) : 256 * 1024);
                while (true) {
                    int size = extractor.readSampleData(buffer, 0);
                    long time = extractor.getSampleTime();
                    if (size < 0 || time > endUs) {
                        break;
                    }
                    if (time >= startUs) {
                        byte[] sample = new byte[size];
                        buffer.position(0);
                        buffer.get(sample, 0, size);
                        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                        long outTime = time - startUs;
                        info.set(0, size, speed == null || speed <= 0 ? outTime : (long) (outTime / speed), extractor.getSampleFlags());
                        samples.add(sample);
                        infos.add(info);
                    }
                    buffer.clear();
                    extractor.advance();
                }
                extractor.unselectTrack(audioIndex);
                extractor.selectTrack(videoIndex);
                extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                track = videoThread.muxer.addTrack(format);
            }
        } catch (Exception e) {
            exception = e;
        } finally {
            videoThread.latch.countDown();
        }
        try {
            videoThread.join();
            if (muxerStarted.get()) {
                for (int i = 0; track >= 0 && i < samples.size(); i++) {
                    videoThread.muxer.writeSampleData(track, ByteBuffer.wrap(samples.get(i)), infos.get(i));
                }
                videoThread.muxer.stop();
            }
        } catch (Exception e) {
            if (exception == null) {
                exception = e;
            }
        }
    }
}
