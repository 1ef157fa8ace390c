/*
 * Plain holder mirroring one report_info row; duration is kept as text, as that column is.
 */
package app.report;

/**
 * One request report: what was asked (tag, kind), how long it took and how it ended.
 */
public final class ReportData {
    public String tag;
    public int kind;
    public String duration;
    public int status;
    public int sdkVersionCode;
    public String sdkVersionName;
    public int mode;
}
