// Stand-in for InMobi SDK 9.x (banner view): settings only, it loads nothing by itself.
package com.inmobi.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class InMobiBanner extends RelativeLayout {
    public enum AnimationType { ANIMATION_OFF, ROTATE_HORIZONTAL_AXIS, ANIMATION_ALPHA, ROTATE_VERTICAL_AXIS }

    public final long placementId;
    /** Width and height in dp. */
    public int g;
    public int h;
    private e.r.a.c.a listener;
    private int refreshInterval;
    private AnimationType animationType;
    private boolean autoRefresh = true;

    public InMobiBanner(Context context, long placementId) {
        super(context);
        this.placementId = placementId;
    }

    public void setListener(e.r.a.c.a listener) {
        this.listener = listener;
    }

    public void setRefreshInterval(int seconds) {
        this.refreshInterval = seconds;
    }

    public void setAnimationType(AnimationType type) {
        this.animationType = type;
    }

    /** Auto refresh on or off. */
    public void a(boolean enabled) {
        this.autoRefresh = enabled;
    }
}
