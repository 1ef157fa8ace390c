// Stand-in for InMobi SDK 9.0.4's telemetry report sender (renamed): a report waiting for its request, and the count of finished requests.
package app.telemetry;

public class Reporter {
    /** Requests finished, whatever their outcome. */
    public static int finished;

    public static synchronized void onRequestFinished() {
        finished++;
    }

    /** A report and when its request started. */
    public static class ReportTarget implements ConfigRequest.RequestCallback {
        public final Report report;
        public final long startTime;

        public ReportTarget(Report report, long startTime) {
            this.report = report;
            this.startTime = startTime;
        }
    }

    public static class Report {
        public final String details;

        public Report(String details) {
            this.details = details;
        }

        public String getDetails() {
            return details;
        }
    }
}
