// Stand-in for the Mintegral SDK 14.x MIntegralSDK implementation (obfuscated name): a the context, g the app config, f the start lock.
package e.u.a.q;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class c_2 {
    public static Map<String, String> g;
    public static final ReentrantLock f = new ReentrantLock();

    public Context a;
}
