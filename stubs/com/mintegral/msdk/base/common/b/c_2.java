// Stand-in for the Mintegral SDK's cache directory names (com.mintegral.msdk.base.common.b.c_2).
package com.mintegral.msdk.base.common.b;

public enum c_2 {
    MINTEGRAL_700_HTML,
    MINTEGRAL_700_RES,
    MINTEGRAL_700_APK,
    MINTEGRAL_RES_MANAGER_DIR
}
