package app.sdk.core.base.report;

/**
 * One event the ad SDK keeps until its next batch report: a tag names the kind of event.
 */
public class ReportEvent {
    public String tag;
    public String widget;
    public String campaignId;
    public String requestId;
    public String campaignMode;
    public String unitId;
    public String errorInfo;
    public String content;
}
