// Stand-in for the Pangle (ByteDance) open ad SDK 2.x deep link of an ad.
package adsdk.core.model;

public class DeepLink {
    public String deeplinkUrl;
    public String fallbackUrl;
    public int fallbackType;
}
