/*
 * Loads and plays a rewarded Vungle ad from start to finish. A local file serves as the video
 * source, so the download and cache run without a network. The test first checks the load
 * callbacks and the cached asset. Then it starts the ad activity from the captured intent and
 * drives a click and the end of the video. Last, it reads the tracking jobs that ran and checks
 * the order of their event names.
 */
package ad.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import ad.engine.core.AdActivity;
import ad.engine.model.Asset;
import app.download.CacheStore;
import app.jobs.JobInfo;

import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;
import com.vungle.warren.network.VungleApi;
import com.vungle.warren.persistence.Repository;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import e.a0.a.q;
import e.a0.a.s;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A Vungle ad as the mediation loads and plays it: the SDK stand-in runs the tree's request task, cache, presenter and tracker. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VungleAdTest {

    /**
     * Drains the main looper five times in a row, so that work posted during one pass still runs
     * before the caller checks results.
     */
    private static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void anAdLoadsIntoTheCacheAndPlaysInTheFullScreenPresenter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File video = new File(app.getCacheDir(), "ad.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // Writes 2048 zero bytes; the cached copy must later have exactly this length.
            out.write(new byte[2048]);
        }
        // Points the video download at the local file's URI instead of a remote address.
        VungleApi.videoUrl = video.toURI().toString();
        // A fresh SDK: its container and its start.
        DependencyContainer.reset();
        Vungle.init("vungle-app", app, null);
        idle();
        final List<String> seen = new ArrayList<>();
        q load = new q() {
            @Override public void a(String placementId) { seen.add("loaded " + placementId); }
            @Override public void a(String placementId, VungleException e) { seen.add("failed " + e.getMessage()); }
        };
        s play = new s() {
            @Override public void a(String placementId) { seen.add("opened"); }
            @Override public void a(String placementId, boolean completed, boolean clicked) { seen.add("end " + completed + " " + clicked); }
            @Override public void a(String placementId, VungleException e) { seen.add("openFailed"); }
        };

        // The empty placement id is expected to fail with "Vungle error 13" before the valid
        // placement loads, which fixes the order of the first two entries.
        Vungle.loadAd("", load);
        Vungle.loadAd("REWARDED-V", load);
        // The video is fetched on the downloader's thread.
        for (int i = 0; i < 300 && seen.size() < 2; i++) {
            idle();
            Thread.sleep(10);
        }
        assertEquals(Arrays.asList("failed Vungle error 13", "loaded REWARDED-V"), seen);
        assertTrue(Vungle.canPlayAd("REWARDED-V"));
        DependencyContainer container = DependencyContainer.getInstance(app);
        Repository repository = container.resolve(Repository.class);
        Asset asset = repository.d(repository.b("REWARDED-V").get().id).get().get(0);
        // The video went through the clever cache into its file, and the cache policy journals it.
        assertTrue(container.resolve(CacheStore.class).isCached(new File(asset.localPath)));
        assertEquals(2048, new File(asset.localPath).length());

        // Plays with no config; the SDK answers by starting an activity, and the test captures
        // that intent instead of letting it launch.
        Vungle.playAd("REWARDED-V", null, play);
        idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Builds the ad activity from the captured intent so that its lifecycle is driven by hand.
        ActivityController<AdActivity> controller = Robolectric.buildActivity(AdActivity.class, intent).setup();
        AdActivity ad = controller.get();
        // The playback source must be the local cached file, not the original URL.
        assertEquals(Uri.fromFile(new File(asset.localPath)).toString(), shadowOf(ad.widget.e_4).getVideoURIString());
        ad.widget.j.performClick();
        // Fires the completion callback with a null player; ending the video must be enough to
        // finish the activity.
        shadowOf(ad.widget.e_4).getOnCompletionListener().onCompletion(null);
        assertTrue(ad.isFinishing());
        // The activity is taken through pause, stop and destroy so the end-of-play callback and
        // the final tracking can run.
        controller.pause().stop().destroy();
        idle();

        // Skips the first two entries, which are the load results, and checks only the play
        // callbacks: opened, then ended with completed and clicked both true.
        assertEquals(Arrays.asList("opened", "end true true"), seen.subList(2, seen.size()));
        // A played ad is used up, so the placement can no longer be played until it is loaded
        // again.
        assertFalse(Vungle.canPlayAd("REWARDED-V"));
        List<String> events = new ArrayList<>();
        for (JobInfo job : ad.tracking.jobRunner.executed) {
            // Pulls the value of "event" out of each job's JSON body. For a body such as
            // {"event":"play_start"} this gives play_start. The leading greedy match means the
            // last "event" key wins, and a body with no match is kept whole.
            events.add(job.extras.getString("extra_body").replaceAll(".*\"event\":\"([a-z_0-9]+)\".*", "$1"));
        }
        assertEquals(Arrays.asList("play_start", "cta_click", "video_end", "play_end"), events);
    }
}
