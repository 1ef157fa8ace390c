/*
 * Extends image-event reporting for a CTA view: after the parent reports the event, it clears the
 * background of view.j and hides view.k and view.l.
 */
package endcard.listeners;

import android.view.View;
import android.widget.ImageView;

import app.video.reporting.ImageViewCallback;

import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.video.module.MintegralClickCTAView;

public final class CtaPageFinishedListener extends ImageViewCallback {
    public final MintegralClickCTAView view;

    public CtaPageFinishedListener(MintegralClickCTAView view, ImageView imageView, CampaignEx campaign, String unitId) {
        super(imageView, campaign, unitId);
        this.view = view;
    }

    @Override
    public final void reportEvent(String event, String errorMessage) {
        super.reportEvent(event, errorMessage);
        MintegralClickCTAView view = this.view;
        // Color 0 is fully transparent. These steps run even when the parent sent no report
        // because the campaign was null, and they sit outside the parent's try block.
        view.j.setBackgroundColor(0);
        view.k.setVisibility(View.GONE);
        view.l.setVisibility(View.GONE);
    }
}
