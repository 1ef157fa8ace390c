// Stand-in for the Pangle (ByteDance) open ad SDK 2.x TTRewardVideoAd (obfuscated name).
package e.h.a.b;

public interface p {
    /** Its interaction listener: shown, closed, reward verified. */
    interface a {
        void b();

        void a();

        void a(boolean rewardVerify, int rewardAmount, String rewardName);
    }
}
