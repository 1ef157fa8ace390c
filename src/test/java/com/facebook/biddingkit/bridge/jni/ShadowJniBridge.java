/*
 * Routes JniBridge's two static natives to BiddingEngine. init returns the engine handle for the
 * two ports, and destroy takes that handle back, so destroy expects a value that init returned.
 */
package com.facebook.biddingkit.bridge.jni;

import com.facebook.biddingkit.engine.BiddingEngine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Under Robolectric the natives of JniBridge land here (robolectric.properties instruments its
 * package and BiddingKit's, whose System.loadLibrary("jni") Robolectric then skips) and start the
 * engine stand-in.
 */
@Implements(JniBridge.class)
public class ShadowJniBridge {

    @Implementation
    protected static long init(int apiPort, int callbackPort) {
        return BiddingEngine.init(apiPort, callbackPort);
    }

    @Implementation
    protected static void destroy(long ptr) {
        BiddingEngine.destroy(ptr);
    }
}
