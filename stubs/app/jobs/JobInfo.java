// Stand-in for Vungle SDK 6.x JobInfo (renamed): a job's tag and its extras.
package app.jobs;

import android.os.Bundle;

public class JobInfo {
    public final String jobTag;
    public final Bundle extras = new Bundle();

    public JobInfo(String jobTag) {
        this.jobTag = jobTag;
    }
}
