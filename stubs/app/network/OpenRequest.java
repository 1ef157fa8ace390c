// Stand-in for the Chartboost SDK's open request (renamed): who opens what, from where, and who hears of it.
package app.network;

import android.content.Context;
import android.os.Bundle;

public class OpenRequest {
    public final Opener handler;
    public final Context source;
    public final Bundle options;
    public final Opener.Listener listener;

    public OpenRequest(Opener handler, Context source, Bundle options, Opener.Listener listener) {
        this.handler = handler;
        this.source = source;
        this.options = options;
        this.listener = listener;
    }
}
