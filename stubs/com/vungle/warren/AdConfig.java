// Stand-in for Vungle SDK 6.x (play options; the adapters pass none).
package com.vungle.warren;

public class AdConfig {
}
