// Stand-in for the Mintegral SDK's default HTTP client (com.mintegral.msdk.base.common.e.d.a).
package com.mintegral.msdk.base.common.e.d;

import android.content.Context;

import app.sdk.common.net.params.NetRequest;

/** The common client with nothing added to the caller's parameters. */
public class a extends com.mintegral.msdk.base.common.net.h.a {
    public a(Context context) {
        super(context);
    }

    @Override
    public void a(String url, NetRequest params) {
    }
}
