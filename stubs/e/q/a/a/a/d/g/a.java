// Stand-in for IAB OMID (InMobi build) video player state (obfuscated name).
package e.q.a.a.a.d.g;

public enum a { MINIMIZED, COLLAPSED, NORMAL, EXPANDED, FULLSCREEN }
