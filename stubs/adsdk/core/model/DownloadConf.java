// Stand-in for the Pangle (ByteDance) open ad SDK 2.x download settings of an ad.
package adsdk.core.model;

public class DownloadConf {
    public int autoOpen;
    public int downloadMode;
    public int supportMultiple;
}
