package ad.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.WindowManager;

import ad.engine.core.AdActivity;
import ad.engine.model.Asset;
import app.download.CachePolicy;
import app.download.CacheStore;
import app.jobs.JobInfo;

import com.velsavan.ad.AdManager;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.AdError;
import com.velsavan.ad.model.bo.AdInstance;
import com.velsavan.ad.model.bo.Partner;
import com.velsavan.ad.model.po.AdPartner;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;
import com.velsavan.ad.partner.PartnerAdapter;
import com.vungle.warren.Vungle;
import com.vungle.warren.network.VungleApi;
import com.vungle.warren.persistence.Repository;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.ad.age.AdEnvironmentConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

/** The Vungle network through the mediation: its SDK stand-in runs the tree's request task, cache and presenter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VungleAdTest {

    private static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aRewardedVideoLoadsIntoTheCacheAndPlaysInTheFullScreenPresenter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File video = new File(app.getCacheDir(), "ad.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[2048]);
        }
        VungleApi.videoUrl = video.toURI().toString();
        // A fresh SDK: its container and its start.
        DependencyContainer.reset();
        Vungle.init("vungle-app", RuntimeEnvironment.getApplication(), null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.getInstance().init(activity, false, new AdEnvironmentConfig());
        idle();
        PartnerAdapter adapter = AdManager.getInstance().getCustomizer().getPartnerAdapter("vungle");
        AdPartner config = new AdPartner();
        config.name = "vungle";
        config.appId = "vungle-app";
        config.adType = Arrays.asList("interstitial", "rewardedVideo");
        Partner partner = adapter.getInstanceCreator().createPartner(config);
        final boolean[] started = new boolean[1];
        partner.init(new Partner.OnInitializeListener() {
            @Override
            public void onInitialized(boolean success) {
                started[0] = success;
            }
        });
        for (int i = 0; i < 300 && !started[0]; i++) {
            idle();
            SystemClock.sleep(10);
        }
        Adunit unit = new Adunit();
        unit.partner = "vungle";
        unit.id = "VUNGLE-REWARDED-2";
        unit.ecpm = 1;
        AdunitGroup group = new AdunitGroup();
        group.name = "waterfall";
        group.adLoadTimeOutSec = 30;
        group.adunits = Collections.singletonList(unit);
        final List<String> seen = new ArrayList<>();
        AdInstance rv = adapter.getInstanceCreator().createRewardedVideo(unit, new AdInstanceListener() {
            @Override public void onAdLoadSucceed(AdInstance sender) { seen.add("loaded"); }
            @Override public void onAdLoadFailed(AdInstance sender, AdError e) { seen.add("failed"); }
            @Override public void onAdClicked(AdInstance sender) { seen.add("clicked"); }
            @Override public void onAdOpened(AdInstance sender) { seen.add("opened"); }
            @Override public void onAdClosed(AdInstance sender) { seen.add("closed"); }
            @Override public void onAdOpenFailed(AdInstance sender) { seen.add("openFailed"); }
            @Override public void onAdRewarded(AdInstance sender) { seen.add("rewarded"); }
        }, group);

        assertTrue(rv.cache());
        idle();
        assertTrue(seen.toString(), rv.isReady());
        DependencyContainer container = DependencyContainer.getInstance(app);
        Repository repository = container.resolve(Repository.class);
        Asset asset = repository.d(repository.b("VUNGLE-REWARDED-2").get().id).get().get(0);
        // The video went through the clever cache into its file, and the cache policy journals it.
        assertTrue(container.resolve(CacheStore.class).isCached(new File(asset.localPath)));
        assertEquals(2048, new File(asset.localPath).length());

        assertTrue(rv.show());
        idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<AdActivity> controller = Robolectric.buildActivity(AdActivity.class, intent).setup();
        AdActivity ad = controller.get();
        assertEquals(Collections.singletonList("opened"), seen.subList(1, seen.size()));
        assertTrue((ad.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(Uri.fromFile(new File(asset.localPath)).toString(), shadowOf(ad.widget.e_4).getVideoURIString());
        ad.widget.j.performClick();
        shadowOf(ad.widget.e_4).getOnCompletionListener().onCompletion(null);
        assertTrue(ad.isFinishing());
        controller.pause().stop().destroy();
        idle();

        assertEquals(Arrays.asList("loaded", "opened", "clicked", "rewarded", "closed"), seen);
        assertFalse(rv.isReady());
        List<String> events = new ArrayList<>();
        for (JobInfo job : ad.tracking.jobRunner.executed) {
            events.add(job.extras.getString("extra_body").replaceAll(".*\"event\":\"([a-z_0-9]+)\".*", "$1"));
        }
        assertEquals(Arrays.asList("play_start", "cta_click", "video_end", "play_end"), events);
    }
}
