// Stand-in for ironSource mediation SDK 6.x ISDemandOnlyInterstitialListener (obfuscated name; the tree's listener implements none of its calls).
package e.t.c.g1;

public interface g_2 {
}
