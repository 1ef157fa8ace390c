// Stand-in for AppLovin SDK 9.x skip-warning task (renamed): shows the warning for an incentivized video.
package ad.sdk.impl.core.prompt;

public class ShowSkipWarningRunnable implements Runnable {
    public final ActivityHolder holder;

    public ShowSkipWarningRunnable(ActivityHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.show("Skip video?", "Skipping now forfeits the reward.");
    }
}
