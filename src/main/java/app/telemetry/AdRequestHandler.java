/*
 * Tracks one ad load through an int state and relays outcomes to a listener, posting every
 * listener call to the main looper. The controller reports start, end, error and cancel.
 * Recoverable errors go back to the controller through handleStatus, and the rest end in failLoad.
 * canStartLoad gates new requests on the current state.
 */
package app.telemetry;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import com.inmobi.ads.InMobiAdRequestStatus;

public abstract class AdRequestHandler extends AdController.Callback {
    public final AdRequestListener listener;
    public final Handler handler;

    // Load state: 1 = load in progress, 3 = failed, 4 = started, 5 = ad being viewed
    public int state = 0;

    public AdRequestHandler(AdRequestListener adRequestListener) {
        this.listener = adRequestListener;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public abstract AdController getCurrentAd();

    /**
     * Sets state 3, resets a given controller to state 1, then reports the status to the listener
     * on the main thread.
     */
    public void failLoad(AdController adController, final InMobiAdRequestStatus inMobiAdRequestStatus) {
        this.state = 3;
        if (adController != null) {
            adController.setState(1);
        }
        this.handler.post(new Runnable() {
            @Override
            public final void run() {
                AdRequestHandler.this.listener.onRequestFailed(inMobiAdRequestStatus);
            }
        });
    }

    @Override
    public void onLoadError(AdController adController, InMobiAdRequestStatus inMobiAdRequestStatus) {
        // A null controller cannot handle the status, so even a recoverable status fails the load.
        if (!isRecoverable(inMobiAdRequestStatus) || adController == null) {
            failLoad(adController, inMobiAdRequestStatus);
        } else {
            adController.handleStatus(inMobiAdRequestStatus);
        }
    }

    @Override
    public void onLoadEnd() {
        this.handler.post(new Runnable() {
            @Override
            public final void run() {
                AdRequestHandler.this.listener.onRequestDone();
            }
        });
    }

    @Override
    public final void onLoadStart() {
        int i = this.state;
        // Start is reported only once: in state 4 or 5, repeat calls stay silent until another
        // path, such as failLoad, changes the state.
        if (!(i == 4 || i == 5)) {
            this.handler.post(new Runnable() {
                @Override
                public final void run() {
                    AdRequestHandler.this.listener.onRequestStarted();
                }
            });
            this.state = 4;
        }
    }

    public void failIfNotLoaded(AdController adController, boolean success, InMobiAdRequestStatus inMobiAdRequestStatus) {
        if (!success) {
            failLoad(adController, inMobiAdRequestStatus);
        }
    }

    public boolean isRecoverable(InMobiAdRequestStatus inMobiAdRequestStatus) {
        // A null status, INTERNAL_ERROR and AD_NO_LONGER_AVAILABLE count as recoverable; any other
        // code fails the load in onLoadError.
        return inMobiAdRequestStatus == null || InMobiAdRequestStatus.StatusCode.INTERNAL_ERROR == inMobiAdRequestStatus.a_4 || InMobiAdRequestStatus.StatusCode.AD_NO_LONGER_AVAILABLE == inMobiAdRequestStatus.a_4;
    }

    @SuppressLint({"SwitchIntDef"})
    public boolean canStartLoad(String tag, String placementId) {
        // State 1 rejects silently. State 5 rejects and reports AD_ACTIVE through failLoad, which
        // leaves state 3, so the next call passes. Every other state allows the load.
        int i = this.state;
        if (i != 1) {
            if (i != 5) {
                return true;
            }
            Logger.log(1, tag, "An ad is currently being viewed by the user. Please wait for the user to close the ad before requesting for another ad for placement id: " + placementId);
            failLoad(getCurrentAd(), new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.AD_ACTIVE));
            return false;
        }
        Logger.log(1, tag, "An ad load is already in progress. Please wait for the load to complete before requesting for another ad for placement id: " + placementId);
        return false;
    }

    @Override
    public void onLoadCancel() {
        // Only the current ad's state is reset; the handler's own state and the listener are left
        // untouched.
        AdController currentAd = getCurrentAd();
        if (currentAd != null) {
            currentAd.setState(1);
        }
    }
}
