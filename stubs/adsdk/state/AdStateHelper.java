// Stand-in for the Pangle (ByteDance) open ad SDK 2.x ad state helper.
package adsdk.state;

public class AdStateHelper {
}
