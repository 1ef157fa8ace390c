// Stand-in for Vungle SDK 6.x (com.vungle.warren.Vungle): init, load and play on the main thread; a load runs the tree's request task through its dependency container, a play opens the ad activity. No network.
package com.vungle.warren;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.vungle.warren.error.VungleException;
import com.vungle.warren.persistence.Repository;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import ad.engine.AdManager;
import ad.engine.AdRequestCallback;
import ad.engine.AdRequestTask;
import ad.engine.DependencyContainer;
import ad.engine.config.ConfigSource;
import ad.engine.core.AdActivity;
import ad.engine.model.Advertisement;
import ad.engine.model.Placement;
import e.a0.a.o;
import e.a0.a.q;
import e.a0.a.s;

public class Vungle {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Executor mainExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };
    private static boolean initialized;
    private static Context context;
    /** The play callbacks of the ads being opened, by placement. */
    public static final Map<String, s> playCallbacks = new HashMap<>();

    /**
     * Only checks that the app id is non-empty; the SDK's init also asks the server for its
     * config, which never happens here.
     */
    public static void init(final String appId, final Context ctx, final o callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                initialized = appId != null && !appId.isEmpty();
                context = ctx.getApplicationContext();
                if (initialized) {
                    DependencyContainer container = DependencyContainer.getInstance(context);
                    container.resolve(VungleApiClient.class).config(appId);
                    container.resolve(ConfigSource.class).appId = appId;
                }
                if (callback == null) return;
                if (initialized) callback.a();
                else callback.a(new VungleException(VungleException.VUNGLE_NOT_INTIALIZED, "Invalid app id"));
            }
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static Collection<String> getValidPlacements() {
        if (!initialized) return Collections.emptyList();
        return DependencyContainer.getInstance(context).resolve(Repository.class).placementIds();
    }

    public static void loadAd(final String placementId, final q callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (context == null) {
                    if (callback != null) callback.a(placementId, new VungleException(VungleException.VUNGLE_NOT_INTIALIZED, "Vungle is not initialized"));
                    return;
                }
                DependencyContainer container = DependencyContainer.getInstance(context);
                Repository repository = container.resolve(Repository.class);
                // The server's config is taken to list every full-screen placement that is asked for.
                if (placementId != null && !placementId.isEmpty() && repository.a(placementId, Placement.class).get() == null) {
                    // An unknown id is saved rather than failed, so loadAd here never reports
                    // PLACEMENT_NOT_FOUND, as the SDK does for a placement missing from its
                    // config.
                    repository.save(new Placement(placementId, 0));
                }
                new AdRequestTask(container.resolve(AdManager.class), new AdRequestCallback(callback, mainExecutor), placementId,
                        AdConfig.AdSize.VUNGLE_DEFAULT).run();
            }
        });
    }

    public static boolean canPlayAd(String placementId) {
        if (!initialized || placementId == null) return false;
        DependencyContainer container = DependencyContainer.getInstance(context);
        return container.resolve(AdManager.class).isReady(container.resolve(Repository.class).b(placementId).get());
    }

    /** Opens the ad activity for a ready ad (state 2, playing); one that isn't ready fails. */
    public static void playAd(final String placementId, AdConfig config, final s callback) {
        // Readiness is checked and the ad marked playing on the caller's thread, before the post;
        // the config argument is ignored in this stub, while the SDK applies its play options.
        final boolean playable = canPlayAd(placementId);
        if (playable) {
            Advertisement ad = DependencyContainer.getInstance(context).resolve(Repository.class).b(placementId).get();
            ad.adState = 2;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!playable) {
                    if (callback != null) callback.a(placementId, new VungleException(VungleException.AD_UNABLE_TO_PLAY, "Ad is not ready to play"));
                    return;
                }
                playCallbacks.put(placementId, callback);
                context.startActivity(new Intent(context, AdActivity.class).putExtra(AdActivity.PLACEMENT, placementId)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
    }
}
