// Stand-in for AppLovin SDK 9.x AppLovinAdViewController.
package com.applovin.adview;

public interface AppLovinAdViewController {
}
