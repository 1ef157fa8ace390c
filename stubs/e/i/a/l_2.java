// Stand-in for Chartboost SDK 7.5 API call (obfuscated name): type 0 starts the SDK with an app id, type 8 sets the delegate.
package e.i.a;

import android.app.Activity;

public class l_2 implements Runnable {
    private final int type;
    public b i;
    public Activity j;
    public String k;
    public String l;

    public l_2(int type) {
        this.type = type;
    }

    @Override
    public void run() {
        if (type == 8) {
            n_2.delegate = i;
        } else if (type == 0) {
            if (k == null || k.isEmpty() || l == null || l.isEmpty()) return;
            if (n_2.w == null) n_2.w = new n_2(j);
            if (n_2.delegate != null) n_2.delegate.a();
        }
    }
}
