/*
 * A plain event record, plus the formatting of an event list into the text of a batch report, one
 * line per event. All five public format methods give the same output through format, so they
 * differ only in which one a caller picks.
 */
package app.sdk.core.base.report;

/**
 * One event the ad SDK keeps until its next batch report: a tag names the kind of event.
 */
public class ReportEvent {
    /**
     * All eight fields are public, unset by default and null until assigned.
     */
    public String tag;
    public String widget;
    public String campaignId;
    public String requestId;
    public String campaignMode;
    public String unitId;
    public String errorInfo;
    public String content;

    /** One report line per event, in the order given; "" for none. */
    private static String format(java.util.List<ReportEvent> events) {
        StringBuilder lines = new StringBuilder();
        // A null list, like an empty one, gives "".
        if (events != null) {
            for (ReportEvent event : events) {
                // Values are appended as they are, not url-encoded, and a null field is written as
                // the text "null". For example, an event with only tag "x" set gives
                // "key=x&network_type=null&cid=null&rid=null&rid_n=null&unit_id=null&reason=null".
                lines.append("key=").append(event.tag)
                        .append("&network_type=").append(event.widget)
                        .append("&cid=").append(event.campaignId)
                        .append("&rid=").append(event.requestId)
                        .append("&rid_n=").append(event.campaignMode)
                        .append("&unit_id=").append(event.unitId)
                        .append("&reason=").append(event.errorInfo);
                // Unlike the other fields, content is left out entirely when null.
                if (event.content != null) {
                    lines.append("&content=").append(event.content);
                }
                // Every line ends with a newline, the last one too.
                lines.append("\n");
            }
        }
        return lines.toString();
    }

    public static String formatReportInfos(java.util.List<ReportEvent> events) {
        return format(events);
    }

    public static String formatWebViewInfos(java.util.List<ReportEvent> events) {
        return format(events);
    }

    public static String formatMvInfos(java.util.List<ReportEvent> events) {
        return format(events);
    }

    public static String formatMvExInfos(java.util.List<ReportEvent> events) {
        return format(events);
    }

    public static String formatMvErrorInfos(java.util.List<ReportEvent> events) {
        return format(events);
    }
}
