// Stand-in for the Mintegral SDK 14.x setting fetch task (obfuscated name): no network here.
package e.u.a.q;

public class b implements Runnable {
    public final c_2 sdk;

    public b(c_2 sdk) {
        this.sdk = sdk;
    }

    @Override
    public void run() {
    }
}
