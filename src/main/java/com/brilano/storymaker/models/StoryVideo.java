/*
 * Model for a video: its path, frame size, duration, a list of frame file descriptions and an
 * optional audio path. equals and hashCode use the same five fields and both leave out mAudioPath,
 * so two videos that differ only in audio compare equal and hash alike.
 */
package com.brilano.storymaker.models;

import com.prirovik.videorecorder.bitmaprecorder.processor.delegate.VideoFrameFileInfo;

import java.util.List;

public class StoryVideo {
    public String mVideoPath;
    public int mFrameWidth;
    public int mFrameHeight;
    public long mDuration;
    public List<VideoFrameFileInfo>mFrames;
    public String mAudioPath;

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StoryVideo)) return false;

        StoryVideo that = (StoryVideo) o;

        if (getFrameWidth() != that.getFrameWidth()) return false;
        if (getFrameHeight() != that.getFrameHeight()) return false;
        if (getDuration() != that.getDuration()) return false;
        // Null-safe comparison: two null paths are equal, and one null path against a set one is
        // unequal.
        if (getVideoPath() != null ? !getVideoPath().equals(that.getVideoPath()) : that.getVideoPath() != null)
            return false;
        // List.equals compares element by element, so frame order and each VideoFrameFileInfo's
        // own equals decide the result.
        return getFrames() != null ? getFrames().equals(that.getFrames()) : that.getFrames() == null;
    }

    @Override public int hashCode() {
        int result = getVideoPath() != null ? getVideoPath().hashCode() : 0;
        result = 31 * result + getFrameWidth();
        result = 31 * result + getFrameHeight();
        // Folds the 64-bit duration into an int by XOR-ing its high half into its low half. A
        // duration of 5000 has a zero high half, so it adds 5000.
        result = 31 * result + (int) (getDuration() ^ (getDuration() >>> 32));
        result = 31 * result + (getFrames() != null ? getFrames().hashCode() : 0);
        return result;
    }

    public StoryVideo() {
    }

    /**
     * The width and height parameters fill the frame size fields; the audio path is left null and
     * can only be set through setAudioPath.
     */
    public StoryVideo(String mVideoPath, int mVideoWidth, int mVideoHeight, long mDuration, List<VideoFrameFileInfo> mFrames) {
        this.mVideoPath = mVideoPath;
        this.mFrameWidth = mVideoWidth;
        this.mFrameHeight = mVideoHeight;
        this.mDuration = mDuration;
        this.mFrames = mFrames;
    }

    public String getAudioPath() {
        return mAudioPath;
    }

    public long getDuration() {
        return mDuration;
    }

    public int getFrameHeight() {
        return mFrameHeight;
    }

    public int getFrameWidth() {
        return mFrameWidth;
    }

    public List<VideoFrameFileInfo> getFrames() {
        return mFrames;
    }

    public String getVideoPath() {
        return mVideoPath;
    }

    public void setAudioPath(String audioPath) {
        mAudioPath = audioPath;
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public void setFrameHeight(int frameHeight) {
        mFrameHeight = frameHeight;
    }

    public void setFrameWidth(int frameWidth) {
        mFrameWidth = frameWidth;
    }

    public void setFrames(List<VideoFrameFileInfo> frames) {
        mFrames = frames;
    }

    public void setVideoPath(String videoPath) {
        mVideoPath = videoPath;
    }
}
