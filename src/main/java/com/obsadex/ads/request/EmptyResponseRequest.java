package com.obsadex.ads.request;

import android.content.Context;

import com.mintegral.msdk.base.common.net.h.a;

import app.sdk.common.net.params.NetRequest;

public final class EmptyResponseRequest extends a {
    public EmptyResponseRequest(Context context) {
        super(context);
    }

    @Override
    public final void a(String str, NetRequest netRequest) {
    }
}
