// Stand-in for Chartboost SDK 7.5 (load and show errors).
package com.chartboost.sdk.Model;

public class CBError {
    public enum CBImpressionError { INTERNAL, NO_AD_FOUND, INVALID_LOCATION, END_POINT_DISABLED, SESSION_NOT_STARTED }
}
