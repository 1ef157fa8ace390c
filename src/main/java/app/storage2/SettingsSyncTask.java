/*
 * Prunes three local stores for one unit id using limits from that unit's cache entry, or the
 * default entry when none exists.
 */
package app.storage2;

import com.mintegral.msdk.base.common.f.a;

import app.core.SdkContext;
import app.database.dao.ContextHelper;
import app.database.dao.SettingsStore;
import app.database.dao.StatStore;
import app.database.dao.TimeStore;
import app.ads.sdk.config.CacheEntry;
import app.ads.sdk.config.CacheManager2;

public final class SettingsSyncTask extends a {

    public final String unitId;

    public SettingsSyncTask(String unitId) {
        this.unitId = unitId;
    }
    @Override
    public final void a() {
        try {
            CacheEntry entry = CacheManager2.getInstance().getEntry(unitId);
            if (entry == null)
                entry = CacheManager2.getInstance().getDefaultEntry();

            // The time store is cleaned first, then the settings store, then the stat store. A
            // throw in any clean skips the ones after it, and the Throwable is only printed.
            TimeStore.getInstance(ContextHelper.getInstance(SdkContext.getInstance().context)).clean(entry.timeStoreLimit);

            SettingsStore.getInstance(ContextHelper.getInstance(SdkContext.getInstance().context)).clean();

            StatStore.getInstance(ContextHelper.getInstance(SdkContext.getInstance().context)).clean(entry.statStoreLimit);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void b() {
    }
}
