// Stand-in for the Pangle (ByteDance) open ad SDK 2.x full-screen load callback (obfuscated name): hands the app's listener an error or the ad it loads.
package e.h.a.b.t;

import e.h.a.b.l_2;

public class w {
    public final x loader;
    public final l_2.a listener;
    public final e.h.a.b.a slot;
    public e.h.a.b.o ad;

    public w(x loader, l_2.a listener, e.h.a.b.a slot) {
        this.loader = loader;
        this.listener = listener;
        this.slot = slot;
    }

    public void a(int code, String message) {
        if (listener != null) listener.a(code, message);
    }

    public void a(e.h.a.b.o loaded) {
        ad = loaded;
        if (listener != null) listener.a(loaded);
    }
}
