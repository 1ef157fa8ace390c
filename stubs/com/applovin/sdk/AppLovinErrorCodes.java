// Stand-in for AppLovin SDK 9.x (load error codes).
package com.applovin.sdk;

public class AppLovinErrorCodes {
    public static final int INVALID_ZONE = -7;
}
