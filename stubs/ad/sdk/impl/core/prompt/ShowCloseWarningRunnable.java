// Stand-in for AppLovin SDK 9.x close-warning task (renamed): shows the warning for a non-video incentivized ad.
package ad.sdk.impl.core.prompt;

public class ShowCloseWarningRunnable implements Runnable {
    public final ActivityHolder holder;

    public ShowCloseWarningRunnable(ActivityHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.show("Close?", "Closing now forfeits the reward.");
    }
}
