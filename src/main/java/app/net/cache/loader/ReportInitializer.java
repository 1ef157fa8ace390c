/*
 * Fills a report with the SDK's version code, version name and mode as soon as it is constructed.
 * It uses the context held by SdkContext, and keeps a ContextHelper for that context in store so
 * the report can be saved later.
 */
package app.net.cache.loader;

import android.content.Context;

import app.core.SdkContext;
import app.database.dao.ContextHelper;
import app.report.ReportData;
import app.storage2.ConfigFlags;
import app.storage2.DeviceUtils;

public final class ReportInitializer {

    public ReportData report;

    public Context context;

    public ContextHelper store = null;

    public ReportInitializer(ReportData report) {
        this.report = report;
        this.context = SdkContext.getInstance().context;
        store = ContextHelper.getInstance(context);
        this.lastInit();
    }

    // Fills in the version and mode fields of the report
    private void lastInit()
    {
        // With a null report or context the fields stay unset. Mode is 1 when ConfigFlags.enabled
        // is set and 2 otherwise.
        if (report != null && context != null) {
            int versionCode = DeviceUtils.getVersionCode(context);
            report.sdkVersionCode = versionCode;
            report.sdkVersionName = DeviceUtils.getVersionName(context, versionCode);
            if(ConfigFlags.enabled) {
                report.mode = 1;
            }else {
                report.mode =2;
            }

        }
    }

}
