// Stand-in for the Mintegral SDK 14.x (com.mintegral.msdk.MIntegralSDK): its plugin load states.
package com.mintegral.msdk;

public interface MIntegralSDK {
    enum PLUGIN_LOAD_STATUS { INITIAL, COMPLETED }
}
