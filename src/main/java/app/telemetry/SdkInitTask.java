/*
 * Calls e.q.a.a.a.a.a(), and also a(appContext) when the a_4.a flag reads false. It then builds an
 * e.q.a.a.a.d.d_2 from an Info name and SessionManager.getVersion(), stores it as the shared
 * SessionManager's session and registers the Info with InfoRegistry. Failures in the session step
 * go to ErrorReporter as an ErrorEvent; other failures go through
 * LogMessageBuilder.reportException.
 */
package app.telemetry;

import android.content.Context;
import app.ads.omid.OmidHelper;
import app.util.text.format.LogMessageBuilder;

public final class SdkInitTask implements Runnable {

    public final AdController settings;
    public final Context context;

    public SdkInitTask(AdController settings, Context context) {
        this.settings = settings;
        this.context = context;
    }

    @Override
    public final void run() {
        SessionProvider manager = SessionProvider.Holder.INSTANCE;
        Context appContext = context.getApplicationContext();
        AdEventListener currWidget = settings.widget;
        // The provider must be a SessionManager; this cast sits outside both try blocks, so a
        // mismatch escapes run.
        SessionManager sessionManager = (SessionManager) manager;
        if (sessionManager == null) {
            throw null;
        }
        try {
            // Activate the measurement library if it is not active yet
            e.q.a.a.a.a.a();
            boolean eventRecordingEnabled = e.q.a.a.a.a.a_4.a;
            if (!eventRecordingEnabled) {
                e.q.a.a.a.a.a(appContext);
                eventRecordingEnabled = true;
            }

            if (!eventRecordingEnabled) {
                return;
            }
            try {
                Info libraryInfo;
                // Without a holder a default Info is used; a null widget throws here and is
                // reported by the inner catch.
                if (currWidget.holder != null) {
                    Info activityHolder = currWidget.holder.info;
                    libraryInfo = activityHolder;
                } else {
                    libraryInfo = new Info();
                }

                String libraryName = libraryInfo.name;
                String version = SessionManager.getVersion();
                // Both checks run before the session is replaced, so an empty name or version
                // leaves the old session in place and skips registration.
                OmidHelper.ensureNotEmpty(libraryName, "Name is null or empty");
                OmidHelper.ensureNotEmpty(version, "Version is null or empty");
                sessionManager.session = new e.q.a.a.a.d.d_2(libraryName, version);
                InfoRegistry.register(libraryInfo);
            } catch (Exception exception) {
                ErrorReporter.getInstance().report(new ErrorEvent(exception));
            }
        } catch (Exception exception) {
            LogMessageBuilder.reportException(exception, ErrorReporter.getInstance());
        }
    }
}
