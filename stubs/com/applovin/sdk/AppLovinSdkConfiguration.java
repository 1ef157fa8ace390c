// Stand-in for AppLovin SDK 9.x (the configuration handed over at init).
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
