// Stand-in for the Pangle (ByteDance) open ad SDK 2.x app of a download ad.
package adsdk.core.model;

public class AppInfo {
    public String appName;
    public String packageName;
    public String downloadUrl;
    public int score;
    public int commentNum;
}
