// Stand-in for AppLovin MAX's adapter initialization task (renamed): initializes each required adapter class and reports its status to the AdapterInitManager; a class that can't be made reports a failure.
package app.mediation;

import android.app.Activity;
import android.os.SystemClock;

import com.applovin.mediation.adapter.MaxAdapter;

import app.core.SdkCore;
import app.core.SdkKeys;
import app.mediation.hidden.AdapterSpec;

public class InitializationTask implements Runnable {
    private final Activity activity;
    private final SdkCore sdk;

    public InitializationTask(Activity activity, SdkCore sdk) {
        this.activity = activity;
        this.sdk = sdk;
    }

    @Override
    public void run() {
        for (String className : sdk.getStringList(SdkKeys.REQUIRED_ADAPTERS)) {
            final AdapterSpec spec = new AdapterSpec(className);
            final long start = SystemClock.elapsedRealtime();
            try {
                MaxAdapter adapter = (MaxAdapter) Class.forName(className).newInstance();
                adapter.initialize(activity, new MaxAdapter.OnCompletionListener() {
                    @Override
                    public void onCompletion(MaxAdapter.InitializationStatus status, String errorMessage) {
                        sdk.adapterInitManager.onInitializationResult(spec, SystemClock.elapsedRealtime() - start, status, errorMessage);
                    }
                });
            } catch (Exception | LinkageError e) {
                sdk.adapterInitManager.onInitializationResult(spec, SystemClock.elapsedRealtime() - start, MaxAdapter.InitializationStatus.INITIALIZED_FAILURE, e.toString());
            }
        }
    }
}
