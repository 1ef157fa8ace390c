/*
 * Transcodes one video file into an MPEG-4 file, optionally trimmed, resized, re-timed and passed
 * through a frame filter. process reads size, rotation, bit rate and duration from the input and
 * fills in defaults. It then opens an extractor and a muxer and hands them to a VideoThread and an
 * AudioThread that run at the same time. Both threads share one AtomicBoolean, the audio thread
 * also gets the video thread itself, and only the video thread gets the CountDownLatch. After both
 * threads are joined, the muxer and extractor are released and any exception a thread recorded is
 * rethrown, the video one first.
 */
package com.brilano.storymaker.views.story.processor.video;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;

import app.storage2.AppUtils;
import core.maker.app.views.story.processor.video.AudioThread;
import core.maker.app.views.story.processor.video.VideoFilter;
import core.maker.app.views.story.processor.video.VideoThread;
import core.maker.app.views.story.processor.video.filter.FrameFilter;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The caller sets the fields before calling process. A null Integer gets a default inside process,
 * and process writes the defaults for bitRate and playbackSpeed back into the fields, so a second
 * run reuses them.
 */
public class VideoExProcessor$Processor {

        public String inputPath;
        public String outputPath;
        public Integer overrideWidth;
        public Integer overrideHeight;
        /**
         * startTime and trimDuration are in milliseconds. startTime is scaled by 1000 for seekTo,
         * and trimDuration falls back to the metadata duration.
         */
        public Integer startTime;
        public Integer trimDuration;
        public Float speed;
        public Integer bitRate;
        public Integer qualityLevel;

        public Integer playbackSpeed;
        public boolean keepAudio = true;
        public FrameFilter filter;
        public Context context;

        public VideoExProcessor$Processor(Context context) {
            this.context = context;
        }

        public void process() throws Exception {
            MediaMetadataRetriever mediaRetriever = new MediaMetadataRetriever();
            mediaRetriever.setDataSource(inputPath);
            // A missing metadata key yields null, and Integer.parseInt then throws, so process
            // fails before any output file is opened.
            int inputWidth = Integer.parseInt(mediaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int inputHeight = Integer.parseInt(mediaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            int rotation = Integer.parseInt(mediaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            int inputBitRate = Integer.parseInt(mediaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
            int inputDuration = Integer.parseInt(mediaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            mediaRetriever.release();

            if(bitRate == null){
                bitRate = inputBitRate;
            }

            if(playbackSpeed == null){
                playbackSpeed = 1;
            }

            if(overrideWidth != null){
                inputWidth = overrideWidth;
            }

            if(overrideHeight != null){
                inputHeight = overrideHeight;
            }

            // Odd sizes are rounded up to even, overrides included; for example, 1081 becomes
            // 1082.
            if(inputWidth % 2 != 0){
                inputWidth += 1;
            }

            if(inputHeight % 2 != 0) {
                inputHeight += 1;
            }

            int outputWidth;
            int outputHeight;
            // A 90 or 270 degree rotation swaps the sides: 1920x1080 with rotation 90 gives an
            // output of 1080x1920.
            if (rotation==90 || rotation==270){
                outputWidth = inputHeight;
                outputHeight = inputWidth;
            }else{
                outputWidth = inputWidth;
                outputHeight = inputHeight;
            }

            MediaExtractor videoExtractor = new MediaExtractor();
            videoExtractor.setDataSource(inputPath);

            int videoIndex = AppUtils.CollectionUtils.getTrackIndex(videoExtractor, false);

            // The muxer is created before the threads and released only after both have been
            // joined.
            MediaMuxer mediaMuxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);

            videoExtractor.selectTrack(videoIndex);
            if (startTime != null) {
                // seekTo takes microseconds, so a start of 2500 ms becomes 2,500,000.
                // SEEK_TO_PREVIOUS_SYNC lands on the sync sample at or before that time.
                videoExtractor.seekTo(startTime * 1000, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            } else {
                videoExtractor.seekTo(0, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            }

            VideoFilter videoFilter = new VideoFilter(filter);
            videoFilter.speed = speed;
            // With no trim, the filter covers the clip from 0 for the whole input duration.
            videoFilter.startTime = (startTime == null ? 0 : startTime);
            videoFilter.duration = (trimDuration == null ? inputDuration : trimDuration);

            AtomicBoolean atomicBoolean = new AtomicBoolean(false);
            CountDownLatch countDownLatch = new CountDownLatch(1);

            // qualityLevel defaults to 20 here, and AudioThread gets the same default.
            VideoThread videoThread = new VideoThread(
                    videoExtractor,
                    mediaMuxer,
                    bitRate,
                    outputWidth, outputHeight,
                    playbackSpeed,
                    (qualityLevel == null ? 20 : qualityLevel),
                    videoIndex,
                    atomicBoolean,
                    countDownLatch);

            // A separate extractor is used so videoExtractor keeps its selected track and seek
            // position. estimateFps stays -1 if the format has no frame rate or setDataSource
            // throws IOException.
            int estimateFps = -1;
            MediaExtractor fpsExtractor = new MediaExtractor();
            try {
                fpsExtractor.setDataSource(inputPath);
                int fpsIndex = AppUtils.CollectionUtils.getTrackIndex(fpsExtractor, false);
                MediaFormat mediaFormat = fpsExtractor.getTrackFormat(fpsIndex);
                if (mediaFormat.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                    estimateFps = mediaFormat.getInteger(MediaFormat.KEY_FRAME_RATE);
                }
            } catch (IOException e) {
            } finally {
                fpsExtractor.release();
            }
            if(estimateFps <= 0){
                // No frame rate in the container: count the samples and divide by the last sample time
                MediaExtractor countExtractor = new MediaExtractor();
                countExtractor.setDataSource(inputPath);
                countExtractor.selectTrack(AppUtils.CollectionUtils.getTrackIndex(countExtractor, false));
                int frameCount = 0;
                long lastSampleTime = 0L;
                while (true) {
                    long sampleTime = countExtractor.getSampleTime();
                    if (sampleTime < 0L) {
                        countExtractor.release();
                        // For example, 300 samples with the last at 9,966,666 µs gives 300 / 9.97
                        // ≈ 30.1, which is rounded up to 31.
                        estimateFps = (int) Math.ceil(frameCount / (lastSampleTime / 1000f / 1000f));
                        break;
                    }
                    frameCount++;
                    countExtractor.advance();
                    lastSampleTime = sampleTime;
                }
            }

            AudioThread audioThread = new AudioThread(
                    videoThread,
                    videoExtractor,
                    startTime,
                    trimDuration,
                    estimateFps,
                    (qualityLevel == null ? 20 : qualityLevel),
                    speed,
                    keepAudio,
                    videoIndex,
                    atomicBoolean);

            // videoFilter is assigned before start, so Thread.start makes the value visible to the
            // video thread.
            videoThread.videoFilter = videoFilter;
            audioThread.start();
            videoThread.start();
            try {
                System.currentTimeMillis();
                // Audio is joined first, then video. An interrupt during the first join skips the
                // second and goes straight on to release.
                audioThread.join();
                videoThread.join();
                System.currentTimeMillis();
                System.currentTimeMillis();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            try {
                // Errors on release are swallowed so that a thread's own exception below still
                // gets thrown.
                mediaMuxer.release();
                videoExtractor.release();
            } catch (Exception e) {
            }

            // If both threads failed, only the video exception reaches the caller.
            Exception videoException = videoThread.exception;
            if(videoException != null){
                throw videoException;
            }
            Exception audioException = audioThread.exception;
            if(audioException != null){
                throw audioException;
            }
        }
    }
