// Stand-in for Moat analytics (Vungle build) MoatAdEventType.
package com.moat.analytics.mobile.vng;

public enum MoatAdEventType { AD_EVT_START, AD_EVT_PLAYING, AD_EVT_PAUSED, AD_EVT_COMPLETE, AD_EVT_STOPPED }
