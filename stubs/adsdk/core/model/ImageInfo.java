// Stand-in for the Pangle (ByteDance) open ad SDK 2.x image of an ad.
package adsdk.core.model;

public class ImageInfo {
    public String url;
    public int height;
    public int width;
}
