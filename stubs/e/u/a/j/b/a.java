// Stand-in for the Mintegral SDK 14.x InterstitialVideoListener (obfuscated name): the tree subclasses it with no calls of its own.
package e.u.a.j.b;

public abstract class a {
    public void onLoadSuccess(String unitId) {
    }

    public void onVideoLoadFail(String message) {
    }

    public void onAdShow() {
    }

    public void onAdClose(boolean completed) {
    }

    public void onShowFail(String message) {
    }
}
