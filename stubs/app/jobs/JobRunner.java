// Stand-in for Vungle SDK 6.x JobRunner (renamed): takes jobs in order; nothing is sent.
package app.jobs;

import java.util.ArrayList;
import java.util.List;

public class JobRunner {
    public final List<JobInfo> executed = new ArrayList<>();

    public synchronized void execute(JobInfo jobInfo) {
        executed.add(jobInfo);
    }
}
