// Stand-in for the Mintegral SDK 14.x start task (obfuscated name): cleans the resource cache; reports nothing (no network here).
package e.u.a.q;

public class a implements Runnable {
    public final c_2 sdk;

    public a(c_2 sdk) {
        this.sdk = sdk;
    }

    @Override
    public void run() {
        new app.storage2.CacheCleanupTask().run();
    }
}
