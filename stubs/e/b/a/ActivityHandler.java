// Stand-in for the Adjust SDK's activity handler: counts the sessions that onResume and onPause bound, sends nothing.
package e.b.a;

public final class ActivityHandler {
    public final u config;
    public int sessionCount;
    public boolean foreground;

    ActivityHandler(u config) {
        this.config = config;
    }

    public void onResume() {
        if (!foreground) {
            foreground = true;
            sessionCount++;
        }
    }

    public void onPause() {
        foreground = false;
    }
}
