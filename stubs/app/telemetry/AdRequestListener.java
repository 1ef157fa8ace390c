// Stand-in for InMobi SDK 9.0.4's ad unit load listener (renamed): what an ad object hears of its controller's load and display.
package app.telemetry;

import com.inmobi.ads.InMobiAdRequestStatus;

public interface AdRequestListener {
    void onRequestStarted();

    void onRequestDone();

    void onRequestFailed(InMobiAdRequestStatus status);

    void onRequestCompleted();
}
