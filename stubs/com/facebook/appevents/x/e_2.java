// Stands in for the Facebook SDK helper (R8-merged) that hands the bidding kit a free local port.
package com.facebook.appevents.x;

import java.io.IOException;
import java.net.ServerSocket;

public class e_2 {

    /** A port that is free on this machine at the time of the call. */
    public static int b() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
