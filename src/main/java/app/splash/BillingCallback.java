package app.splash;

import android.util.Log;

import com.brilano.storymaker.views.splash.SplashActivity;

import java.io.IOException;

import k.d0;
import k.e_2;
import k.f_2;

/**
 * HTTP callback that only logs the response; failures are ignored.
 */
public class BillingCallback implements f_2 {

    public final SplashActivity activity;

    public BillingCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(e_2 call, IOException e) {
    }

    @Override
    public void onResponse(e_2 call, d0 response) throws IOException {
        // Runs on the HTTP client's callback thread, not the main thread.
        Log.v("BillingManager", response.h.toString());
    }
}
