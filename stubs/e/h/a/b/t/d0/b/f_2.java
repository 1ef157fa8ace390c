// Stand-in for the Pangle (ByteDance) open ad SDK 2.x video download task of a rewarded ad (obfuscated name): the video is part of the stand-in, so nothing is fetched.
package e.h.a.b.t.d0.b;

public class f_2 implements Runnable {
    public final g_2 ad;

    public f_2(g_2 ad, int type) {
        this.ad = ad;
    }

    @Override
    public void run() {
        ad.f = true;
    }
}
