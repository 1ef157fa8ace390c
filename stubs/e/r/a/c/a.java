// Stand-in for InMobi SDK 9.x BannerAdEventListener (obfuscated name).
package e.r.a.c;

public abstract class a {
}
