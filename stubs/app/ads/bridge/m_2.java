// Stand-in for the AdColony SDK 4.x AdColonyRewardListener (obfuscated name): told of each reward.
package app.ads.bridge;

public interface m_2 {
    void a(AdColonyReward reward);
}
