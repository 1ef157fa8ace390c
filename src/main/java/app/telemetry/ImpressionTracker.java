/*
 * Creates and registers the event objects for an ad session, and later publishes one impression
 * through them. The constructor registers a video-events object first, only for the
 * "native_video_ad" type. It then registers an ad-events object for every type. Each object is
 * stored both on the session's publisher (e_4) and in this tracker's fields. sendImpression reads
 * the ad-events field, which is public, and returns quietly when it is null.
 */
package app.telemetry;

import app.ads.omid.OmidHelper;
import com.iab.omid.library.inmobi.adsession.Owner;
import com.iab.omid.library.inmobi.publisher.AdSessionStatePublisher;

public final class ImpressionTracker {

    public e.q.a.a.a.d.a adEvents;
    public e.q.a.a.a.d.g.b videoEvents;

    /**
     * A second tracker on the same session is rejected, because this constructor fills the c and b
     * slots on e_4 and the checks throw "already exists" when a slot is already set.
     */
    public ImpressionTracker(e.q.a.a.a.d.f_2 adSession, String adType) {
        // Video events are only created for native video ads
        if (adType.equals("native_video_ad")) {
            OmidHelper.ensureNotNull(adSession, "AdSession is null");
            e.q.a.a.a.d.b config = adSession.b_3;
            if (config == null) {
                throw null;
            }
            if (Owner.NATIVE != config.b) {
                throw new IllegalStateException("Cannot create VideoEvents for JavaScript AdSession");
            }
            if (adSession.f) {
                throw new IllegalStateException("AdSession is started");
            }
            if (adSession.g) {
                throw new IllegalStateException("AdSession is finished");
            }
            if (adSession.e_4.c != null) {
                throw new IllegalStateException("VideoEvents already exists for AdSession");
            }
            e.q.a.a.a.d.g.b bVar = new e.q.a.a.a.d.g.b(adSession);
            adSession.e_4.c = bVar;
            videoEvents = bVar;
        }
        OmidHelper.ensureNotNull(adSession, "AdSession is null");
        if (adSession.e_4.b != null) {
            throw new IllegalStateException("AdEvents already exists for AdSession");
        }
        if (adSession.g) {
            throw new IllegalStateException("AdSession is finished");
        }
        e.q.a.a.a.d.a aVar = new e.q.a.a.a.d.a(adSession);
        adSession.e_4.b = aVar;
        adEvents = aVar;
    }

    public final void sendImpression() {
        e.q.a.a.a.d.a aVar = adEvents;
        if (aVar == null) {
            return;
        }
        OmidHelper.requireNotFinished(aVar.a);
        e.q.a.a.a.d.b config = aVar.a.b_3;
        if (config == null) {
            throw null;
        }
        if (Owner.NATIVE != config.a) {
            throw new IllegalStateException("Impression event is not expected from the Native AdSession");
        }
        // If b() is false, c() is tried once with any exception ignored, and b() is asked again;
        // only a true answer leads to publishing.
        if (!aVar.a.b()) {
            try {
                aVar.a.c();
            } catch (Exception unused) {
            }
        }
        if (aVar.a.b()) {
            e.q.a.a.a.d.f_2 adSession = aVar.a;
            if (adSession.i) {
                throw new IllegalStateException("Impression event can only be sent once");
            }
            AdSessionStatePublisher telemetryPublisherRef = adSession.e_4;
            if (telemetryPublisherRef == null) {
                throw null;
            }
            e.q.a.a.a.e.f_2.a.a(telemetryPublisherRef.c(), "publishImpressionEvent", new Object[0]);
            // Set after publishing, so a later call throws the "only be sent once" error instead
            // of publishing twice.
            adSession.i = true;
        }
    }
}
