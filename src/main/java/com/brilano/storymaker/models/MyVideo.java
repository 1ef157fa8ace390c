/*
 * Serializable record of a rendered video: its file path, the Audio it uses and a thumbnail. The
 * copy constructor shares the same Audio object instead of duplicating it.
 */
package com.brilano.storymaker.models;

import java.io.Serializable;

public class MyVideo implements Serializable {
    public String videoFilePath;
    public Audio audio;
    public String thumbnail;

    public Audio getAudio() {
        return audio;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getVideoFilePath() {
        return videoFilePath;
    }

    public void setAudio(Audio audio) {
        this.audio = audio;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setVideoFilePath(String videoFilePath) {
        this.videoFilePath = videoFilePath;
    }

    public MyVideo(String videoFilePath, Audio audio) {
        this.videoFilePath = videoFilePath;
        this.audio = audio;
    }

    public MyVideo() {
    }

    public MyVideo(MyVideo myVideo) {
        this.videoFilePath = myVideo.videoFilePath;
        // Only the reference is copied, so changes made through one MyVideo's Audio show up in the
        // copy.
        audio = myVideo.audio;
        thumbnail = myVideo.thumbnail;
    }
}
