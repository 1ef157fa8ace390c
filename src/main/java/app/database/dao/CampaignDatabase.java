/*
 * Reads and deletes rows of the campaign table that ContextHelper creates, going through the
 * shared helper on every call. getInstance caches one DAO per helper. queryCampaigns filters and
 * pages rows and turns each into a CampaignEx through fromCursor. The two delete methods remove
 * rows by package, or by age and app id. Every call opens through getWritableDatabase, so the
 * first use also builds the schema.
 */
package app.database.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mintegral.msdk.base.entity.CampaignEx;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored campaigns of the ad SDK, in the campaign table of its database.
 */
public final class CampaignDatabase {

    private static CampaignDatabase instance;

    public final ContextHelper helper;

    public CampaignDatabase(ContextHelper helper) {
        this.helper = helper;
    }

    public static synchronized CampaignDatabase getInstance(Context context) {
        // ContextHelper.instance is public and writable, so the cached DAO is rebuilt whenever the
        // helper it holds is no longer the current one.
        if (instance == null || instance.helper != ContextHelper.getInstance(context)) {
            instance = new CampaignDatabase(ContextHelper.getInstance(context));
        }
        return instance;
    }

    public SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }

    /**
     * The unit's campaigns of the unit type, bid or not, oldest first; offset and limit page
     * them when limit is above 0.
     */
    public List<CampaignEx> queryCampaigns(String unitId, int offset, int limit, int unitType, boolean isBid) {
        String sql = "SELECT * FROM campaign WHERE unitid = ? AND unit_type = ? AND is_bid = ? ORDER BY ts";
        // When limit is 0 or less, offset is ignored and every matching row comes back. With limit
        // 10 and offset 20, the query returns the 21st to 30th rows in ts order.
        if (limit > 0) {
            sql += " LIMIT " + limit + " OFFSET " + offset;
        }
        List<CampaignEx> campaigns = new ArrayList<>();
        // isBid is bound as the text "1" or "0"; because is_bid has INTEGER affinity, SQLite
        // compares the bound value as a number.
        Cursor cursor = getDatabase().rawQuery(sql, new String[]{unitId, String.valueOf(unitType), isBid ? "1" : "0"});
        try {
            while (cursor.moveToNext()) {
                campaigns.add(fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return campaigns;
    }

    public CampaignEx fromCursor(Cursor cursor) {
        CampaignEx campaign = new CampaignEx();
        campaign.j0 = cursor.getString(cursor.getColumnIndex("id"));
        campaign.b = cursor.getString(cursor.getColumnIndex("package_name"));
        campaign.R0 = cursor.getString(cursor.getColumnIndex("unitid"));
        campaign.i = cursor.getLong(cursor.getColumnIndex("ts"));
        campaign.m = cursor.getLong(cursor.getColumnIndex("expire_server"));
        campaign.n = cursor.getLong(cursor.getColumnIndex("expire_bid"));
        // Only a stored 1 maps to true; 0, any other number or a null give false. The app_id,
        // unit_type, is_bid and bid_token columns are not copied.
        campaign.B0 = cursor.getInt(cursor.getColumnIndex("template")) == 1;
        campaign.S = cursor.getString(cursor.getColumnIndex("click_url"));
        campaign.L0 = cursor.getString(cursor.getColumnIndex("request_id"));
        return campaign;
    }

    /** Deletes the campaigns of the package. */
    public void deleteCampaign(String packageName) {
        getDatabase().delete("campaign", "package_name = ?", new String[]{packageName});
    }

    /** Deletes the app's campaigns stored longer ago than expireMs. */
    public void deleteExpired(long expireMs, String appId) {
        // The cutoff is now minus expireMs. At 10,000,000 ms with expireMs 3,600,000, rows of that
        // app with ts below 6,400,000 are removed.
        getDatabase().delete("campaign", "ts < ? AND app_id = ?",
                new String[]{String.valueOf(System.currentTimeMillis() - expireMs), appId});
    }
}
