// Stand-in for InMobi SDK 9.0.4's upload switch (renamed): event upload is allowed while this is set.
package app.telemetry;

import java.util.concurrent.atomic.AtomicBoolean;

public class ConnectivityState {
    public static final AtomicBoolean widget = new AtomicBoolean(true);
}
