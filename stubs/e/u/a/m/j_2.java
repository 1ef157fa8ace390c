// Stand-in for the Mintegral SDK 14.x RewardVideoListener (obfuscated name): the tree subclasses it with no calls of its own.
package e.u.a.m;

public abstract class j_2 {
    public void onLoadSuccess(String unitId) {
    }

    public void onVideoLoadFail(String message) {
    }

    public void onAdShow() {
    }

    public void onAdClose(boolean rewarded) {
    }

    public void onShowFail(String message) {
    }
}
