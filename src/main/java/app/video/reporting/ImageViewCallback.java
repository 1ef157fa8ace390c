/*
 * Receives image-load results, shows the bitmap in an ImageView, and reports load events as
 * ReportEvent records through EventReporter. The view is held weakly, so a pending load does not
 * keep it reachable. The campaign and unit id are set only by the three-argument constructor and
 * are required for reporting.
 */
package app.video.reporting;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.mintegral.msdk.base.entity.CampaignEx;

import app.database.dao.ContextHelper;
import app.database.dao.EventReporter;
import app.storage2.DeviceUtils;
import app.sdk.core.base.common.image.ImageLoadListener;
import app.core.SdkContext;
import app.sdk.core.base.report.ReportEvent;

import java.lang.ref.WeakReference;

/**
 * 图像回调以及上报数据类
 * */
public class ImageViewCallback implements ImageLoadListener {
    public WeakReference<ImageView> imageRef;
    public CampaignEx campaign;
    public String unitId;


    /**
     * With this display-only constructor the campaign stays null, so reportEvent sends nothing.
     */
    public ImageViewCallback(ImageView target) {
        this.imageRef = new WeakReference<ImageView>(target);
    }

    public ImageViewCallback(ImageView target, CampaignEx campaign, String unitId) {
        this.imageRef = new WeakReference<ImageView>(target);
        this.campaign = campaign;
        this.unitId = unitId;
    }

    @Override
    public void onImageLoaded(Bitmap bitmap, String imgUrl) {
        if (bitmap == null) return;
        try {
            // A collected view or a recycled bitmap is skipped silently, and any exception from
            // the view is swallowed.
            if (this.imageRef != null && this.imageRef.get() != null && !bitmap.isRecycled()) {
                this.imageRef.get().setImageBitmap(bitmap);
                this.imageRef.get().setVisibility(View.VISIBLE);
            }
        } catch (Throwable e) {}
    }

    @Override
    public void reportEvent(String from, String errorMessage) {
        try {
            EventReporter reporter = EventReporter.getInstance(
                    ContextHelper.getInstance(
                            SdkContext.getInstance().context
                    )
            );
            // The reporter is fetched before this check, but nothing is reported without a
            // campaign.
            if (this.campaign == null) {
                return;
            }
            ReportEvent event = new ReportEvent();
            event.tag = "2000044"; // code tag
            event.widget = DeviceUtils.getConnectionType(SdkContext.getInstance().context);
            event.campaignId = campaign.b;
            event.requestId = campaign.h;
            event.campaignMode = campaign.t0();
            event.unitId = unitId;
            // The from argument is recorded as the error info.
            event.errorInfo = from;
            reporter.report(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
