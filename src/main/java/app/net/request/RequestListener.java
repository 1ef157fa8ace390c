/*
 * Base listener with timing and reporting helpers. markStart records a start time. reportDuration
 * builds a fresh report with the tag, kind 1 and the elapsed milliseconds. setStatus stamps a
 * status on that report and inserts it through CacheStore. reportDuration must run before
 * setStatus, because setStatus does nothing while report is null.
 */
package app.net.request;

import android.text.TextUtils;

import app.database.dao.CacheStore;
import app.net.cache.loader.ReportInitializer;
import app.report.ReportData;

/**
 * Base listener with no-op progress, finish, cancel, response and error hooks.
 */
public class RequestListener<T> {

    public String tag;

    public RequestListener(){
        tag = "";
        report = null;
    }

    public ReportInitializer report;

    public long startTime;

    public void markStart()
    {
        startTime = System.currentTimeMillis();
    }

    public final void setStatus (int status)
    {
        if(report == null)
        {
            return;
        }

        if(report.report != null) {
            report.report.status =status;
        }

        if(report.report!=null) {
            CacheStore.getInstance(report.store)
                    .insert(report.report);
        }
    }


    /**
     * Each call replaces any earlier report. A startTime of 1000 and an endTime of 1450 store
     * duration "450"; if markStart never ran, startTime is 0 and the duration equals endTime.
     */
    public final void reportDuration(long endTime) {

        ReportData report = new ReportData();
        this.report = new ReportInitializer(report);

        //add tag
        if (report != null) {
            report.tag = this.tag;
        }

        //add kind
        if (this.report.report != null) {
            this.report.report.kind = 1;
        }

        //add duration
        long diffTime =  endTime - startTime;

        String duration = "" + diffTime;
        if (!TextUtils.isEmpty(duration)) {
            this.report.report.duration = duration;
        }
    }

    public void onProgress(long downloadProgress, long downloadSize) {}

    public void onFinish(){}

    public void onCancel(){}

    public void onResponse(Response<T> response)
    {
    }


    public void onError(com.mintegral.msdk.base.common.net.a.a error)
    {
    }
}
