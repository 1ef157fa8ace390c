// Stand-in for the Pangle (ByteDance) open ad SDK 2.x video of an ad.
package adsdk.core.model;

public class VideoInfo {
    public int coverHeight;
    public int coverWidth;
    public String resolution;
    public long size;
    public double videoDuration;
    public String coverUrl;
    public String videoUrl;
    public String endcard;
}
