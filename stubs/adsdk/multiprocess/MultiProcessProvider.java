// Stand-in for the Pangle (ByteDance) open ad SDK 2.x multi-process content provider; the app declares none, so its uris resolve to nothing.
package adsdk.multiprocess;

public class MultiProcessProvider {
    public static String uriPrefix = "content://com.brilano.storymaker.TTMultiProvider";
}
