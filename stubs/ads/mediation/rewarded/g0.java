// Stand-in for ironSource mediation SDK 6.x IronSourceObject (obfuscated name): init, demand-only loads and shows, no network.
package ads.mediation.rewarded;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceLogger;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

public class g0 {
    private static g0 instance;

    /** The current activity. */
    public Activity y;
    public final IronSourceLogger f = new IronSourceLogger();
    /** Interstitial and rewarded video managers. */
    public e.t.c.a b;
    public e.t.c.a c;
    /** Lifecycle state: l tells the app is in the foreground. */
    public State e_4;

    final Handler handler = new Handler(Looper.getMainLooper());
    public final Set<String> readyInterstitials = new HashSet<>();
    private final Set<String> readyRewardedVideos = new HashSet<>();
    private final Set<IronSource.AD_UNIT> initialized = EnumSet.noneOf(IronSource.AD_UNIT.class);

    public static class State {
        public boolean l;
    }

    public static synchronized g0 n() {
        if (instance == null) instance = new g0();
        return instance;
    }

    /** Init in demand-only mode for the given ad units. */
    public void a(Activity activity, String appKey, IronSource.AD_UNIT[] adUnits) {
        if (appKey == null || appKey.isEmpty() || adUnits == null) return;
        y = activity;
        if (e_4 == null) e_4 = new State();
        e_4.l = true;
        for (IronSource.AD_UNIT unit : adUnits) {
            initialized.add(unit);
            if (unit == IronSource.AD_UNIT.INTERSTITIAL && b == null) b = new e.t.c.a();
            if (unit == IronSource.AD_UNIT.REWARDED_VIDEO && c == null) c = new e.t.c.a();
        }
    }

    /** Loads a demand-only interstitial instance. */
    public void a(final String instanceId, String adm) {
        load(IronSource.AD_UNIT.INTERSTITIAL, instanceId, readyInterstitials);
    }

    /** Loads a demand-only rewarded video instance. */
    public void b(final String instanceId, String adm) {
        load(IronSource.AD_UNIT.REWARDED_VIDEO, instanceId, readyRewardedVideos);
    }

    private void load(final IronSource.AD_UNIT unit, final String instanceId, final Set<String> ready) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (initialized.contains(unit) && instanceId != null && !instanceId.isEmpty()) ready.add(instanceId);
                else f.a(IronSourceLogger.IronSourceTag.API, unit + " " + instanceId + " can't load before init", 3);
            }
        });
    }

    /** Is the interstitial instance ready. */
    public boolean c(String instanceId) {
        return readyInterstitials.contains(instanceId);
    }

    /** Is the rewarded video instance ready. */
    public boolean d(String instanceId) {
        return readyRewardedVideos.contains(instanceId);
    }

    /** Shows a rewarded video instance once. */
    public void f(String instanceId) {
        if (!readyRewardedVideos.remove(instanceId)) {
            f.a(IronSourceLogger.IronSourceTag.API, "showISDemandOnlyRewardedVideo: " + instanceId + " is not ready", 3);
        }
    }
}
