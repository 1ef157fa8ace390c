// Stand-in for InMobi SDK 9.x (init listener; a null error means success).
package com.inmobi.sdk;

public interface SdkInitializationListener {
    void onInitializationComplete(Error error);
}
