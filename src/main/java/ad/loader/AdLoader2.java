/*
 * Builds a loader that stores the given context as the shared SDK app context when none is set
 * yet. It then creates and enables a settings object and loads the unit id into it. Any Throwable
 * from that setup is caught, so construction never fails.
 */
package ad.loader;

import android.content.Context;

import app.core.SdkContext;

public class AdLoader2 {
    public e.u.a.o.b.a settings = null;

    public AdLoader2(Context context, String unitId) {
        if (SdkContext.getInstance().appContext == null && context != null) {
            SdkContext.getInstance().appContext = context;
        }

        try {
            if (this.settings == null) {
                this.settings = new e.u.a.o.b.a();
                this.settings.enabled = true;
            }

            this.settings.load(unitId);
        } catch (Throwable e) {
            e.getMessage();
        }

    }
}
