// Stand-in for the Pangle (ByteDance) open ad SDK 2.x ad requestor.
package adsdk.request;

public interface AdRequestor {
}
