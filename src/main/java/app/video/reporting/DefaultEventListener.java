/*
 * Ends the hosting activity on codes 103 and 104. For code 106, it opens the campaign's URL in an
 * external VIEW intent and then finishes the activity. Logging from LogEventListener runs first
 * for every code.
 */
package app.video.reporting;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.mintegral.msdk.base.entity.CampaignEx;

import app.sdk.core.click.UrlUtils;

public class DefaultEventListener extends LogEventListener {
    public Activity activity;
    public CampaignEx campaign;

    public DefaultEventListener(Activity activity, CampaignEx campaign) {
        this.activity = activity;
        this.campaign = campaign;
    }

    @Override
    public void onNotify(int eventCode, Object properties) {
        super.onNotify(eventCode, properties);
        switch (eventCode) {
            case 103:
            case 104:
                // Without an activity there is nothing to finish, so the event is dropped.
                if (this.activity == null) return;
                    this.activity.finish();
                return;
            case 106:
                if (activity == null || campaign == null) return;
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    // Both placeholders are filled with -999 before the URL is parsed.
                    String clickUrl = UrlUtils.fillPlaceholders(this.campaign.T, "-999", "-999");
                    if (!TextUtils.isEmpty(clickUrl)) {
                        Uri content_url = Uri.parse(clickUrl);
                        intent.setData(content_url);
                        this.activity.startActivity(intent);
                    }
                } catch (Throwable e) {
                    e.getMessage();
                } finally {
                    this.activity.finish();
                }
                return;
            default: break;
        }
    }
}
