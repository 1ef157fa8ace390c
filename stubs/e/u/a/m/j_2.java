// Stand-in for the Mintegral SDK 14.x RewardVideoListener (obfuscated name): the rewarded instance makes an empty one; its events go through the tree's AdEventForwarder.
package e.u.a.m;

public abstract class j_2 {
}
