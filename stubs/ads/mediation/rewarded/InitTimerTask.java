// Stand-in for ironSource mediation SDK 6.x smash init timer task (renamed): an init that has not answered in time counts as no fill.
package ads.mediation.rewarded;

import java.util.TimerTask;

public class InitTimerTask extends TimerTask {
    private final RewardedVideoSmash smash;

    public InitTimerTask(RewardedVideoSmash smash) {
        this.smash = smash;
    }

    @Override
    public void run() {
        smash.setAvailability(false);
    }
}
