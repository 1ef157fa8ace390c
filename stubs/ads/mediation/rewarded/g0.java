// Stand-in for ironSource mediation SDK 6.x IronSourceObject (obfuscated name): init, demand-only loads and shows, no network.
// A rewarded video instance loads and shows through the tree's RewardedVideoSmash over the bundled network's adapter.
package ads.mediation.rewarded;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceLogger;

import org.json.JSONObject;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import ad.mediation.sdk.logger.SmashError;
import ad.mediation.sdk.model.RewardedVideoPlacement;
import ads.mediation.rewarded.model.SmashConfig;

public class g0 implements MediationController.DemandOnlyInterstitialManager {
    /** The network the SDK bundles, whose adapter fills the demand-only rewarded videos. */
    static final String NETWORK = "SupersonicAds";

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
    private String appKey;
    private final Set<String> readyInterstitials = new HashSet<>();
    /** Each rewarded video instance's manager, holding its one smash. */
    private final Map<String, RewardedVideoManager> rewardedVideos = new HashMap<>();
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
        // Unlike ironSource's init, nothing is requested from a server here before the ad units
        // count as initialized.
        if (appKey == null || appKey.isEmpty() || adUnits == null) return;
        y = activity;
        this.appKey = appKey;
        if (e_4 == null) e_4 = new State();
        e_4.l = true;
        for (IronSource.AD_UNIT unit : adUnits) {
            initialized.add(unit);
            if (unit == IronSource.AD_UNIT.INTERSTITIAL && b == null) {
                b = new e.t.c.a();
                MediationController.getInstance().isDemandOnlyInterstitial = true;
                MediationController.getInstance().demandOnlyInterstitialManager = this;
            }
            if (unit == IronSource.AD_UNIT.REWARDED_VIDEO) {
                if (c == null) c = new e.t.c.a();
                e.t.c.d_2.f.a_4.putIfAbsent(NETWORK, new e.t.c.b(NETWORK) {
                    public void onResume(Activity activity) { }
                    public void onPause(Activity activity) { }
                });
                // The init's server response names the placement that a reward is for.
                MediationController.RewardedVideoConfig config = MediationController.getInstance().serverResponse.configurations.rewardedVideoConfig;
                if (config.defaultPlacement == null) {
                    config.defaultPlacement = new RewardedVideoPlacement("DefaultRewardedVideo", null);
                    config.defaultPlacement.rewardName = "Virtual Item";
                    config.defaultPlacement.rewardAmount = 1;
                }
            }
        }
    }

    /** Loads a demand-only interstitial instance. */
    public void a(final String instanceId, String adm) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (initialized.contains(IronSource.AD_UNIT.INTERSTITIAL) && instanceId != null && !instanceId.isEmpty()) {
                    // The instance is marked ready at once, with no ad request. ironSource instead
                    // loads it through its network's adapter.
                    readyInterstitials.add(instanceId);
                    if (t.b.a_4 != null) t.b.a_4.onInterstitialAdReady(instanceId);
                } else {
                    f.a(IronSourceLogger.IronSourceTag.API, "interstitial " + instanceId + " can't load before init", 3);
                    if (t.b.a_4 != null) t.b.a_4.onInterstitialAdLoadFailed(instanceId, new SmashError(510, "Load before init"));
                }
            }
        });
    }

    /** Loads a demand-only rewarded video instance: its smash inits on the first load and fetches on the next. */
    public void b(final String instanceId, String adm) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!initialized.contains(IronSource.AD_UNIT.REWARDED_VIDEO) || instanceId == null || instanceId.isEmpty()) {
                    f.a(IronSourceLogger.IronSourceTag.API, "rewarded video " + instanceId + " can't load before init", 3);
                    if (q0.b.a_4 != null) q0.b.a_4.onRewardedVideoAdLoadFailed(instanceId, new SmashError(510, "Load before init"));
                    return;
                }
                RewardedVideoSmash smash = smash(instanceId);
                if (smash == null) {
                    RewardedVideoManager manager = new RewardedVideoManager(new InstanceListener(instanceId));
                    smash = new RewardedVideoSmash(new SmashConfig(NETWORK, new JSONObject()), 30);
                    smash.listener = manager;
                    manager.smashes.add(smash);
                    rewardedVideos.put(instanceId, manager);
                    smash.initAd(y, instanceId, appKey);
                } else if (smash.isAvailable()) {
                    if (q0.b.a_4 != null) q0.b.a_4.onRewardedVideoAdLoadSuccess(instanceId);
                } else {
                    smash.fetchVideo();
                }
            }
        });
    }

    private RewardedVideoSmash smash(String instanceId) {
        RewardedVideoManager manager = rewardedVideos.get(instanceId);
        return manager == null ? null : (RewardedVideoSmash) manager.smashes.get(0);
    }

    /** Is the interstitial instance ready. */
    public boolean c(String instanceId) {
        return readyInterstitials.contains(instanceId);
    }

    /** Is the rewarded video instance ready. */
    public boolean d(String instanceId) {
        RewardedVideoSmash smash = smash(instanceId);
        return smash != null && smash.isAvailable();
    }

    /** Shows a rewarded video instance once, through its smash's adapter. */
    public void f(String instanceId) {
        RewardedVideoSmash smash = smash(instanceId);
        if (smash == null || !smash.isAvailable()) {
            f.a(IronSourceLogger.IronSourceTag.API, "showISDemandOnlyRewardedVideo: " + instanceId + " is not ready", 3);
            if (q0.b.a_4 != null) q0.b.a_4.onRewardedVideoAdShowFailed(instanceId, new SmashError(509, "No ads to show"));
            return;
        }
        rewardedVideos.get(instanceId).showing = true;
        smash.b.showRewardedVideo(smash.adConfig, smash);
    }

    /** Shows an interstitial instance once: it opens and closes. */
    @Override
    public void showInterstitial(final String instanceId) {
        if (!readyInterstitials.remove(instanceId)) {
            ad.mediation.sdk.DemandOnlyInterstitialCallbacks.instance.onInterstitialAdShowFailed(instanceId, new SmashError(509, "No ads to show"));
            return;
        }
        // Opened and closed are reported back to back and no ad is displayed. ironSource shows the
        // instance's ad and reports closed only when it is dismissed.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (t.b.a_4 != null) {
                    t.b.a_4.onInterstitialAdOpened(instanceId);
                    t.b.a_4.onInterstitialAdClosed(instanceId);
                }
            }
        });
    }

    /** Hands one instance's smash callbacks to the app's rewarded video listener. */
    private static class InstanceListener implements RewardedVideoManager.Listener {
        private final String instanceId;

        InstanceListener(String instanceId) {
            this.instanceId = instanceId;
        }

        public void onRewardedVideoAvailabilityChanged(boolean available) {
            if (q0.b.a_4 == null) return;
            if (available) q0.b.a_4.onRewardedVideoAdLoadSuccess(instanceId);
            else q0.b.a_4.onRewardedVideoAdLoadFailed(instanceId, new SmashError(1058, "No fill"));
        }

        public void onRewardedVideoAdOpened() {
            if (q0.b.a_4 != null) q0.b.a_4.onRewardedVideoAdOpened(instanceId);
        }

        public void onRewardedVideoAdClicked(RewardedVideoPlacement placement) {
        }

        public void onRewardedVideoAdRewarded(RewardedVideoPlacement placement) {
            if (q0.b.a_4 != null) q0.b.a_4.onRewardedVideoAdRewarded(instanceId);
        }

        public void onRewardedVideoAdShowFailed(SmashError error) {
            if (q0.b.a_4 != null) q0.b.a_4.onRewardedVideoAdShowFailed(instanceId, error);
        }

        public void onRewardedVideoAdClosed() {
            if (q0.b.a_4 != null) q0.b.a_4.onRewardedVideoAdClosed(instanceId);
        }
    }
}
