// Stand-in for ironSource mediation SDK 6.x MediationInitializer: its init task (b) and the task's response listener (b.a).
package com.ironsource.mediationsdk;

import ads.mediation.rewarded.MediationController;

public class MediationInitializer {
    /** The init task: b = still succeeding, c = the failure reason. */
    public class b {
        public boolean b = true;
        public String c;

        /** The listener the task hands to the server-response fetch. */
        public class a implements MediationController.ResponseListener {
            public final b this$1 = b.this;
        }
    }
}
