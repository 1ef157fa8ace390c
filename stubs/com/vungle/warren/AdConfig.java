// Stand-in for Vungle SDK 6.x (play options).
package com.vungle.warren;

public class AdConfig {
    private boolean muted;

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public boolean isMuted() {
        return muted;
    }
}
