// Stand-in for the Mintegral SDK 14.x setting fetch task (obfuscated name): queues the Open Measurement script fetch from omScriptUrl (a setting, this machine by default).
package e.u.a.q;

public class b implements Runnable {
    public static String omScriptUrl = app.sdk.core.base.common.ApiConstants.endpoint + "/omsdk.js";

    public final c_2 sdk;

    public b(c_2 sdk) {
        this.sdk = sdk;
    }

    @Override
    public void run() {
        app.net.request.RequestQueueManager.initialize(sdk.a);
        app.net.request.RequestQueueManager.instance.queue.a(new net.jalvovia.request.StringRequest(0, omScriptUrl, null, new app.om.OmFetchListener(sdk.a)));
    }
}
