/*
 * Reads and deletes stored campaign rows through one CampaignDatabase, which is opened in the
 * constructor of a single shared instance. The two list queries load a unit's rows and keep a row
 * only if its age (now minus i) is within a limit. That limit is the row's own n or m in seconds
 * when positive, otherwise an app-wide seconds value from CacheManager2 or AdSettings. The token
 * lookup runs raw SQL over the same database, and both deletes forward to it. Every method catches
 * its own exceptions and reports failure as null or by doing nothing.
 */
package app.cache2;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.mintegral.msdk.base.entity.CampaignEx;

import app.ads.sdk.config.CacheEntry;
import app.ads.sdk.config.CacheManager2;
import app.core.SdkContext;
import app.database.dao.CampaignDatabase;
import app.database.dao.ContextHelper;
import app.settings.AdSettings;
import app.settings.AdSettingsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton access to the stored campaigns.
 */
public class CampaignRepository {

    public static CampaignRepository instance;

    public CampaignDatabase database;

    /**
     * Leaves database null when SdkContext has no context or setup throws; the list queries then
     * throw on it internally and return null, and the deletes do nothing.
     */
    public CampaignRepository() {
        try {
            Context context = SdkContext.getInstance().context;
            if (context != null) {
                database = CampaignDatabase.getInstance(ContextHelper.getAppContext(context));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Get singleton instance (double-checked locking). */
    public static CampaignRepository getInstance() {
        // The unlocked check skips synchronization once the instance exists; the second check
        // inside the lock stops two threads that both saw null from each constructing one.
        if (instance == null) {
            synchronized (CampaignRepository.class) {
                if (instance == null) {
                    instance = new CampaignRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Query the unit's campaigns that are not expired, by the campaign's own n if set, else by the cached setting.
     */
    public final List<CampaignEx> queryValidCampaigns(String placementId, int unitType, boolean isBidCampaign) {
        List<CampaignEx> filteredList = null;
        try {
            String appId = SdkContext.getInstance().getAppId();
            CacheEntry cacheEntry = CacheManager2.getInstance().getEntry(appId);
            // Seconds become milliseconds; with no cache entry the limit is 0, so a row whose n is
            // 0 or below passes only if its elapsed time is 0 or less.
            long configuredExpire = cacheEntry != null ? cacheEntry.expireSeconds * 1000L : 0L;
            // An empty placement returns null, not an empty list, so callers must tell null (no
            // query run, null rows or an exception) from an empty list (rows found but all
            // expired).
            if (TextUtils.isEmpty(placementId)) return null;
            List<CampaignEx> campaigns = database.queryCampaigns(placementId, 0, 0, unitType, isBidCampaign);
            long now = System.currentTimeMillis();
            if (campaigns != null) {
                filteredList = new ArrayList<>();
                for (CampaignEx campaign : campaigns) {
                    if (campaign != null) {
                        // Example: n = 60 gives 60000 ms, so a row with elapsed 200000 ms is
                        // dropped even when the configured limit is 300000 ms; with n = 0 the same
                        // row is kept under that 300000 ms limit.
                        long campaignExpire = campaign.n * 1000L;
                        long elapsed = now - campaign.i;
                        boolean withinDbExpire = campaignExpire <= 0 && configuredExpire >= elapsed;
                        boolean withinCampaignExpire = (campaignExpire > 0 && campaignExpire >= elapsed);
                        if (withinDbExpire || withinCampaignExpire) {
                            filteredList.add(campaign);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filteredList;
    }

    /** Query a single campaign by bidToken. */
    public final CampaignEx queryCampaignByToken(String placementId, String bidToken) {
        CampaignEx result = null;
        Cursor cursor = null;
        try {
            // Unlike the list queries, this method checks database for null itself before opening
            // a cursor.
            if (database == null || TextUtils.isEmpty(bidToken) || TextUtils.isEmpty(placementId)) return null;
            CampaignDatabase db = database;
            String sql = "SELECT * FROM campaign where bid_token =? and unitid =?";
            cursor = db.getDatabase().rawQuery(sql, new String[]{bidToken, placementId});
            if (cursor != null && cursor.getCount() > 0) {
                // If several rows share the token and unit, each one overwrites result, so the
                // last row read is returned.
                while (cursor.moveToNext()) {
                    result = db.fromCursor(cursor);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the cursor whether the loop completes or the query
            // throws.
            if (cursor != null) cursor.close();
        }
        return result;
    }

    /** Query the unit's campaigns that are not expired, by the campaign's own m if set, else by the settings. */
    public final List<CampaignEx> queryCampaigns(String placementId, int unitType, boolean isBidCampaign) {
        List<CampaignEx> filteredList = null;
        try {
            AdSettings settings = AdSettingsManager.getInstance().getSettings();
            // This is the same filter as queryValidCampaigns, but m is the per-row seconds value
            // and the AdSettings value is the fallback, 0 when settings are missing.
            long configuredExpire = settings != null ? settings.getExpireSeconds() * 1000L : 0L;
            if (!TextUtils.isEmpty(placementId)) {
                List<CampaignEx> campaigns = database.queryCampaigns(placementId, 0, 0, unitType, isBidCampaign);
                long now = System.currentTimeMillis();
                if (campaigns != null) {
                    filteredList = new ArrayList<>();
                    for (CampaignEx campaign : campaigns) {
                        if (campaign != null) {
                            long campaignExpire = campaign.m * 1000L;
                            long elapsed = now - campaign.i;
                            // Campaign-specific expiration takes priority
                            boolean withinDbExpire = campaignExpire > 0 && campaignExpire >= elapsed;
                            boolean withinCampaignExpire = campaignExpire <= 0 && configuredExpire >= elapsed;
                            if (withinDbExpire || withinCampaignExpire) {
                                filteredList.add(campaign);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filteredList;
    }

    /** Delete a campaign from the database. */
    public final void deleteCampaign(CampaignEx campaignEx) {
        try {
            // Rows are deleted by b; a null campaign or an empty b skips the call.
            if (campaignEx != null && !TextUtils.isEmpty(campaignEx.b)) {
                database.deleteCampaign(campaignEx.b);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the time and id on to the database's delete.
     */
    public final synchronized void deleteExpired(long configuredExpire, String appId) {
        // The method is synchronized on this instance, so concurrent expiry sweeps run one at a
        // time.
        try {
            database.deleteExpired(configuredExpire, appId);
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        }
    }
}
