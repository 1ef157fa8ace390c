/*
 * Writes campaign rows straight into the database behind CampaignRepository, then checks which
 * ones queryCampaigns returns, lookup by bid token, and deletion. store moves ts back by ageMs and
 * sets expire_server in seconds, so the test picks each row's age. The singletons are cleared
 * first so the repository opens its database with this test's context.
 */
package app.cache2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.ContentValues;

import app.core.SdkContext;
import app.database.dao.CampaignDatabase;
import app.database.dao.ContextHelper;

import com.mintegral.msdk.base.entity.CampaignEx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CampaignRepositoryTest {

    private static void store(CampaignDatabase db, String id, String pkg, long ageMs, long ownExpireSeconds, String token) {
        ContentValues row = new ContentValues();
        row.put("id", id);
        row.put("package_name", pkg);
        row.put("unitid", "u1");
        row.put("unit_type", 94);
        row.put("is_bid", 0);
        row.put("bid_token", token);
        // ts is the insertion time moved into the past, so the row looks ageMs old when queried.
        row.put("ts", System.currentTimeMillis() - ageMs);
        row.put("expire_server", ownExpireSeconds);
        db.getDatabase().insert("campaign", null, row);
    }

    private static List<String> ids(List<CampaignEx> campaigns) {
        List<String> ids = new ArrayList<>();
        for (CampaignEx campaign : campaigns) {
            ids.add(campaign.j0);
        }
        return ids;
    }

    @Test
    public void storedCampaignsComeBackUntilTheyExpireAndCanBeDeleted() {
        Application app = RuntimeEnvironment.getApplication();
        SdkContext.getInstance().context = app;
        ContextHelper.instance = null;
        CampaignRepository.instance = null;
        CampaignRepository repository = CampaignRepository.getInstance();
        CampaignDatabase db = repository.database;
        long hour = 3600 * 1000L;
        store(db, "fresh", "com.a", 10 * 60 * 1000L, 0, "t1");
        store(db, "old", "com.b", 2 * hour, 0, "t2");
        // Rows aged ten minutes, two hours, and two hours with expire_server of 10800 s: only the
        // plain two-hour row is left out below. The expected list puts old-own-expiry before
        // fresh, so the test also depends on the order the query returns.
        store(db, "old-own-expiry", "com.c", 2 * hour, 3 * 3600, "t3");

        assertEquals("[old-own-expiry, fresh]", ids(repository.queryCampaigns("u1", 94, false)).toString());
        // queryCampaignByToken still finds t2 although queryCampaigns left that row out, so the
        // token lookup does not apply the same age limit.
        assertEquals("com.b", repository.queryCampaignByToken("u1", "t2").b);

        // The campaign read back by token is passed to deleteCampaign, after which the same lookup
        // returns null.
        repository.deleteCampaign(repository.queryCampaignByToken("u1", "t2"));
        assertNull(repository.queryCampaignByToken("u1", "t2"));
    }
}
