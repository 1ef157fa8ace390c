// Stand-in for the Mintegral SDK's network error (com.mintegral.msdk.base.common.net.a.a).
package com.mintegral.msdk.base.common.net.a;

import net.jalvovia.response.RequestContext;

public class a extends Exception {
    /** The error code, as IntegrationHelper.getNetworkErrorMessage names them. */
    public int b;
    public RequestContext c;

    public a(int code, RequestContext context) {
        super("network error " + code);
        this.b = code;
        this.c = context;
    }
}
