/*
 * Serializable holder pairing one video frame's file path with its timestamp and index; all three
 * fields are public and writable.
 */
package com.prirovik.videorecorder.bitmaprecorder.processor.delegate;

import java.io.Serializable;

public class VideoFrameFileInfo implements Serializable {
    // 文件路径
    public String path;
    // 该帧时间点
    public long timestamp;
    // 下标
    public int index;

    public VideoFrameFileInfo(String path, long timestamp, int index) {
        this.path = path;
        this.timestamp = timestamp;
        this.index = index;
    }
}
