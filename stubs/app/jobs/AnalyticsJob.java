// Stand-in for Vungle SDK 6.x AnalyticsJob (renamed): the job info for an analytics send (action 0: one event body, 1: stored event strings).
package app.jobs;

public class AnalyticsJob {
    public static final String TAG = "AnalyticsJob";

    public static JobInfo makeJobInfo(int action, String body, String[] events) {
        JobInfo info = new JobInfo(TAG);
        info.extras.putInt("action_extra", action);
        info.extras.putString("extra_body", body);
        info.extras.putStringArray("extra_events", events);
        return info;
    }
}
