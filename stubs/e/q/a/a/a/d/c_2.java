// Stand-in for IAB OMID (InMobi build) ad event type (obfuscated name).
package e.q.a.a.a.d;

public enum c_2 { IMPRESSION, LOADED }
