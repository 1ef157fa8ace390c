// Stand-in for the AdColony SDK 4.x AdColonyRewardListener (obfuscated name).
package app.ads.bridge;

public interface m_2 {
}
