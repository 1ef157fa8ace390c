// Stand-in for IAB OMID (InMobi build) Owner: who reports an event.
package com.iab.omid.library.inmobi.adsession;

/**
 * Prints upper-case here; OMID's Owner prints lower-case.
 */
public enum Owner { NATIVE, JAVASCRIPT, NONE }
