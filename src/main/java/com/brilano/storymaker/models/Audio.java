/*
 * Data holder for one audio track: title, cover, duration, source, download path, waveform, and a
 * nested TypedData for the file itself. The type used by isDubs is inherited from TypedData.
 */
package com.brilano.storymaker.models;

import android.text.TextUtils;

import com.brilano.storymaker.TypedData;

public class Audio extends TypedData {

    public String title;
    public String cover;
    public TypedData audioFile;
    public int duration;
    public String source;
    public String downloadPath;
    public String waveform;

    public static boolean isDubs(Audio audio) {
        // TextUtils.equals treats two nulls as equal and one null as unequal, so an Audio with no
        // type is not dubs. audio itself must not be null.
        return TextUtils.equals(audio.getType(), "vnd.mideo.audio/dubs");
    }

    public TypedData getAudioFile() {
        return audioFile;
    }

    public String getCover() {
        return cover;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public String getDownloadUrl() {
        // The URL is read from the nested file object, so audioFile must be set first or this
        // throws a NullPointerException.
        return audioFile.getUri();
    }

    public int getDuration() {
        return duration;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public String getWaveform() {
        return waveform;
    }

    public void setAudioFile(TypedData audioFile) {
        this.audioFile = audioFile;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWaveform(String waveform) {
        this.waveform = waveform;
    }
}
