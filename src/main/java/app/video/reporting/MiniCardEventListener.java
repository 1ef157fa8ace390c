/*
 * Filters and rewrites events for a mini-card view before forwarding them through
 * DelegatingEventListener. Code 100 also posts work to the card's web view and passes the card its
 * current configuration. Codes 101 and 102 are dropped, and 103 is forwarded as 107.
 */
package app.video.reporting;

import android.webkit.WebView;

import com.mintegral.msdk.video.module.MintegralClickMiniCardView;

import endcard.listeners.contract.EventListener;

public final class MiniCardEventListener extends DelegatingEventListener {

    public MintegralClickMiniCardView miniCardView;

    public MiniCardEventListener(MintegralClickMiniCardView miniCardView, EventListener listener) {
        super(listener);
        this.miniCardView = miniCardView;
    }

    @Override
    public final void onNotify(int eventCode, Object properties) {
        boolean skip = false;
        switch (eventCode) {
            case 100:
                if (this.miniCardView != null) {
                    WebView webView = this.miniCardView.m;
                    if (webView != null) {
                        webView.post(new MintegralClickMiniCardView.a(this.miniCardView));
                    }
                    // This runs whenever the card view exists, even if its web view is absent.
                    this.miniCardView.a(this.miniCardView.getResources().getConfiguration());
                }
                break;
            case 101:
            case 102:
                skip = true;
                break;
            case 103:
                // Only the code changes; the properties are forwarded as they came.
                eventCode = 107;
                break;
        }
        if (!skip) {
            super.onNotify(eventCode, properties);
        }
    }
}
