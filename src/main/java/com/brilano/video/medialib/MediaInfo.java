/*
 * Holds probe results for one media file. MediaApi sets videoFormat from the path suffix, then
 * hands the object to native probes along with the path. The derived queries below compare its
 * durations and formats. Fields left unset keep Java defaults, 0 or null, which these queries read
 * as absent.
 */
package com.brilano.video.medialib;

public class MediaInfo {

    public static enum VideoCodec {
        UNKNOWN,
        H264,
    }

    public VideoCodec getVideoCodec() {
        return videoCodec;
    }

    public void setVideoCodec(VideoCodec videoCodec) {
        this.videoCodec = videoCodec;
    }

    public static enum AudioFormat {
        NONE,
        MP3,
        MP3ADU,
        AAC,
    };

    public static enum SampleFormat {
        UNKNOW,
        U8,
        S16,
        S32,
        FLT,
        U8P,
        S16P,
        S32P,
        FLTP,
    };

    public static enum VideoFormat {
        MP4,
        MKV,
        THREEGP,
        FLV,
        AVI,
        NONE,
    }

    public static enum PixelFormat {
        UNKNOW,
        YUV420P,
        YUYV422,
        YUV422P,
        NV12,
        NV21,
        RGB24
    }

    public VideoCodec videoCodec;

    public VideoFormat videoFormat;

    public SampleFormat sampleFormat;

    public AudioFormat audioFormat;

    public PixelFormat pixelFormat;

    public double videoDuration;

    public double audioDuration;

    public int sampleRate;

    public int channelLayout;

    public int width;

    public int height;

    /**
     * Reads the separate duration field, which is unrelated to videoDuration and audioDuration;
     * getMediaDuration derives a length from those two.
     */
    @Deprecated
    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public double duration;

    public int getFps() {
        return fps;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public int fps;

    public int rotate;


    public void setVideoFormat(VideoFormat format) {
        videoFormat = format;
    }

    public VideoFormat getVideoFormat() {
        return videoFormat;
    }

    public SampleFormat getSampleFormat() {
        return sampleFormat;
    }

    public void setSampleFormat(SampleFormat sampleFormat) {
        this.sampleFormat = sampleFormat;
    }

    public AudioFormat getAudioFormat() {
        return audioFormat;
    }

    public void setAudioFormat(AudioFormat audioFormat) {
        this.audioFormat = audioFormat;
    }

    public PixelFormat getPixelFormat() {
        return pixelFormat;
    }

    public void setPixelFormat(PixelFormat pixelFormat) {
        this.pixelFormat = pixelFormat;
    }

    public double getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(double videoDuration) {
        this.videoDuration = videoDuration;
    }

    public double getAudioDuration() {
        return audioDuration;
    }

    public void setAudioDuration(double audioDuration) {
        this.audioDuration = audioDuration;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getChannelLayout() {
        return channelLayout;
    }

    public void setChannelLayout(int channelLayout) {
        this.channelLayout = channelLayout;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Strictly positive, so the default 0 counts as no audio; hasVideo follows the same rule.
     */
    public boolean hasAudio() {
        return audioDuration > 0;
    }

    public boolean hasVideo() {
        return videoDuration > 0;
    }


    public int getRotate() {
        return rotate;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }

    /**
     * Returns the longer track, e.g. video 10.0 and audio 12.5 give 12.5; with no tracks both are
     * 0 and so is the result.
     */
    public double getMediaDuration(){
        return videoDuration > audioDuration ? videoDuration : audioDuration;
    }

    /**
     * Null and NONE give false; MP3, MP3ADU and AAC give true.
     */
    public boolean isSupportAudio() {
        if (audioFormat != null &&  audioFormat != AudioFormat.NONE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only H264 counts; UNKNOWN and null both give false.
     */
    public boolean isSupportVideo() {
        if (videoCodec == VideoCodec.H264) {
            return true;
        }
        return false;
    }
}
