// Stand-in for the Mintegral SDK's Open Measurement script saver (renamed): keeps the fetched script for the OM session.
package app.om;

public class OmResultRunnable implements Runnable {
    /** The script last handed over. */
    public static volatile String script;

    public final String content;

    public OmResultRunnable(String content) {
        this.content = content;
    }

    @Override
    public void run() {
        script = content;
    }
}
