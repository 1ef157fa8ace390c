// Stand-in for ironSource mediation SDK 6.x ISDemandOnlyRewardedVideoListener (obfuscated name; the tree's listener implements none of its calls).
package e.t.c.g1;

public interface h_2 {
}
