// Stand-in for the Mintegral SDK's Open Measurement script fetch listener (renamed): the context its failure report is sent from.
package app.om;

import android.content.Context;

import net.jalvovia.dispatch.StringResultDispatcher;

public class OmFetchListener extends StringResultDispatcher {
    public final Context context;

    public OmFetchListener(Context context) {
        this.context = context;
    }
}
