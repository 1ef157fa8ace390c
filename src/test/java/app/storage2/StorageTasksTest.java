/*
 * Runs the SDK's storage helpers the way the ad manager's start and a unit's load run them. It
 * checks folder setup, age and size cleanup of resource files, trimming of the time_record and
 * stat tables to per-unit limits, and the installed-app store. setUp resets the static stores, the
 * cache entry map and StorageDirs, then inits AdManager with a fresh activity. Limits come from
 * CacheEntry objects put into CacheManager2's map under an app or unit id before the work runs,
 * and background work is awaited by idling the main looper between short sleeps.
 */
package app.storage2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;

import com.mintegral.msdk.base.common.b.c_2;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.AdError;
import com.velsavan.ad.model.bo.AdInstance;
import com.velsavan.ad.model.bo.Partner;
import com.velsavan.ad.model.po.AdPartner;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;
import com.velsavan.ad.partner.InstanceCreator;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.ad.age.AdEnvironmentConfig;
import app.ads.sdk.base.common.dir.PathUtils;
import app.ads.sdk.base.entity.InstalledApp;
import app.ads.sdk.config.CacheEntry;
import app.ads.sdk.config.CacheManager2;
import app.core.SdkContext;
import app.database.dao.ContextHelper;
import app.database.dao.SettingsStore;
import app.database.dao.StatStore;
import app.database.dao.TimeStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedLooper;

/** The Mintegral SDK's storage glue, run where the SDK's stand-in runs it: its start and a unit's load. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StorageTasksTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Clearing these flags and singletons makes each test's start create its directories,
        // database helper and stores again.
        StorageDirs.initialized = false;
        CacheManager2.getInstance().entries.clear();
        ContextHelper.instance = null;
        TimeStore.instance = null;
        SettingsStore.instance = null;
        StatStore.instance = null;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.getInstance().init(activity, false, new AdEnvironmentConfig());
        idle();
    }

    /**
     * Five idles in a row, since a task run by one idle may post more work to the main looper.
     */
    private static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits up to 3 s for a background task of the SDK to bring the condition about. */
    private interface Condition {
        boolean holds();
    }

    /**
     * Returns without failing when the rounds run out, so each caller asserts the condition itself
     * afterwards.
     */
    private static void await(Condition condition) {
        for (int i = 0; i < 300 && !condition.holds(); i++) {
            idle();
            SystemClock.sleep(10);
        }
    }

    private static InstanceCreator mintegral() {
        return AdManager.getInstance().getCustomizer().getPartnerAdapter("mintegral").getInstanceCreator();
    }

    /** Starts Mintegral as the partner manager does. */
    private static void startMintegral() {
        AdPartner config = new AdPartner();
        config.name = "mintegral";
        config.appId = "mtg-app";
        config.appKey = "mtg-key";
        Partner partner = mintegral().createPartner(config);
        // A one-element array, because the anonymous listener can only write through an
        // effectively final local; it holds the reported success.
        final boolean[] answered = new boolean[1];
        partner.init(new Partner.OnInitializeListener() {
            @Override
            public void onInitialized(boolean success) {
                answered[0] = success;
            }
        });
        // Polls the paused main looper up to 300 times, idling between polls, until the init
        // listener has reported success.
        for (int i = 0; i < 300 && !answered[0]; i++) {
            ((ShadowPausedLooper) shadowOf(Looper.getMainLooper())).poll(10);
            idle();
        }
        assertTrue(answered[0]);
    }

    /**
     * Writes 16 bytes and backdates the modification time, which the retention check then compares
     * with now.
     */
    private static File file(File dir, String name, long lastModified) throws Exception {
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[16]);
        }
        f.setLastModified(lastModified);
        return f;
    }

    /** Job: Mintegral's start sets up the cache folders and its start task drops resource files past the app's retention. */
    @Test
    public void mintegralsStartSetsUpItsCacheAndDropsOldResources() throws Exception {
        startMintegral();
        File resources = new File(PathUtils.getPath(c_2.MINTEGRAL_RES_MANAGER_DIR));
        assertTrue(resources.isDirectory());
        assertTrue(new File(PathUtils.getPath(c_2.MINTEGRAL_700_HTML)).isDirectory());

        CacheEntry entry = new CacheEntry();
        // Retention of 3600 s, one hour. old.mp4 is two hours old (7,200,000 ms back) and should
        // go, while fresh.mp4 is one minute old and should stay.
        entry.cacheRetentionSeconds = 3600;
        CacheManager2.getInstance().entries.put("mtg-app", entry);
        final File old = file(resources, "old.mp4", System.currentTimeMillis() - 2 * 3600 * 1000L);
        File fresh = file(resources, "fresh.mp4", System.currentTimeMillis() - 60 * 1000L);
        // A second start runs the start task again, now with the retention entry and both files in
        // place.
        startMintegral();
        await(new Condition() {
            public boolean holds() {
                return !old.exists();
            }
        });
        assertFalse(old.exists());
        assertTrue(fresh.exists());
    }

    /** A resource folder over the app's size limit goes as a whole. */
    @Test
    public void aResourceFolderOverItsSizeLimitIsDeleted() throws Exception {
        StorageDirs.init(app);
        SdkContext.getInstance().appId = "mtg-app";
        CacheEntry entry = new CacheEntry();
        // A limit of 0 MB puts any content over the limit, so the single 16-byte a.mp4 is enough
        // for the whole folder to go.
        entry.cacheSizeMb = 0;
        CacheManager2.getInstance().entries.put("mtg-app", entry);
        File resources = new File(PathUtils.getPath(c_2.MINTEGRAL_RES_MANAGER_DIR));
        file(resources, "a.mp4", System.currentTimeMillis());

        // run is called directly, so the folder is expected to be gone by the time it returns.
        new CacheCleanupTask().run();

        assertFalse(resources.exists());
    }

    /**
     * Reads the single COUNT(*) value; the cursor is closed in finally even if reading fails.
     */
    private static int count(SQLiteDatabase db, String table) {
        android.database.Cursor c = db.rawQuery("SELECT COUNT(*) FROM " + table, null);
        try {
            c.moveToFirst();
            return c.getInt(0);
        } finally {
            c.close();
        }
    }

    /** Job: a unit's load trims the SDK's local stores to the unit's limits. */
    @Test
    public void aMintegralLoadTrimsTheLocalStoresToTheUnitsLimits() {
        startMintegral();
        final SQLiteDatabase db = ContextHelper.getInstance(app).getWritableDatabase();
        long now = System.currentTimeMillis();
        for (int i = 1; i <= 3; i++) {
            // Three rows each for u1, one to three ms older than now, so both limits below force
            // rows out.
            db.execSQL("INSERT INTO time_record (unit_id, time) VALUES (?, ?)", new Object[]{"u1", now - i});
            db.execSQL("INSERT INTO stat (tag, content, time) VALUES (?, ?, ?)", new Object[]{"t", "c", now - i});
        }
        CacheEntry entry = new CacheEntry();
        // Limits of 1 and 2 should leave one of the three time_record rows and two of the three
        // stat rows.
        entry.timeStoreLimit = 1;
        entry.statStoreLimit = 2;
        CacheManager2.getInstance().entries.put("u1", entry);

        Adunit unit = new Adunit();
        unit.partner = "mintegral";
        unit.id = "u1";
        AdunitGroup group = new AdunitGroup();
        group.name = "waterfall";
        group.adLoadTimeOutSec = 30;
        group.adunits = Collections.singletonList(unit);
        // The listener's methods are empty, since only the trimming of the stores is checked here.
        AdInstance rv = mintegral().createRewardedVideo(unit, new AdInstanceListener() {
            @Override public void onAdLoadSucceed(AdInstance sender) { }
            @Override public void onAdLoadFailed(AdInstance sender, AdError e) { }
            @Override public void onAdClicked(AdInstance sender) { }
            @Override public void onAdOpened(AdInstance sender) { }
            @Override public void onAdClosed(AdInstance sender) { }
            @Override public void onAdOpenFailed(AdInstance sender) { }
            @Override public void onAdRewarded(AdInstance sender) { }
        }, group);
        // cache() is expected to return true; the trimming finishes later, so the test waits until
        // stat holds 2 rows.
        assertTrue(rv.cache());
        await(new Condition() {
            public boolean holds() {
                return count(db, "stat") == 2;
            }
        });

        // time_record is read only once stat is down to 2, so both counts are checked after the
        // same wait.
        assertEquals(1, count(db, "time_record"));
        assertEquals(2, count(db, "stat"));
    }

    /** Nothing in the tree calls InstalledStore: a save is read back under the app id it was kept for. */
    @Test
    public void installedAppsAreKeptUnderTheAppId() {
        SdkContext.getInstance().appId = "mtg-app";
        // Clearing the static instance makes getInstance build a new store for this app.
        InstalledStore.installedStore = null;
        InstalledStore store = InstalledStore.getInstance(app);
        InstalledApp installed = new InstalledApp();
        installed.campaignId = "c1";
        installed.packageName = "com.example.game";
        Set<InstalledApp> apps = new HashSet<>(Collections.singleton(installed));

        store.saveInstalled(apps);

        // Read back under "mtg-app", the appId set above, so saveInstalled is expected to key the
        // set by the current app id.
        Set<InstalledApp> read = store.loadInstalled("mtg-app");
        assertEquals(1, read.size());
        InstalledApp back = read.iterator().next();
        assertEquals("c1", back.campaignId);
        assertEquals("com.example.game", back.packageName);
        // Another id, "u1", is expected to read back an empty set rather than null.
        assertTrue(store.loadInstalled("u1").isEmpty());
    }
}
