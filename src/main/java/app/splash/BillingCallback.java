/*
 * OkHttp callback for a billing-related request started from the splash screen: failures are
 * ignored, and a response is only logged under the BillingManager tag as the string form of its
 * network response.
 */
package app.splash;

import android.util.Log;

import com.brilano.storymaker.views.splash.SplashActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class BillingCallback implements Callback {

    public final SplashActivity activity;

    public BillingCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Log.v("BillingManager", response.networkResponse().toString());
    }
}
