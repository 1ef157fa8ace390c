// Stand-in for the Mintegral SDK's template config for an activity (com.mintegral.msdk.video.js.a.h_2).
package com.mintegral.msdk.video.js.a;

import android.app.Activity;

import com.mintegral.msdk.base.entity.CampaignEx;

import e.u.a.s.a.component.DefaultConfig;

public class h_2 extends DefaultConfig {
    public final Activity activity;
    public final CampaignEx campaign;

    public h_2(Activity activity, CampaignEx campaign) {
        this.activity = activity;
        this.campaign = campaign;
    }
}
