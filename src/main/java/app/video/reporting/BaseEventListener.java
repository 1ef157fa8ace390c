/*
 * Turns player events into campaign reporting and click handling on top of AbstractEventListener,
 * whose onNotify always runs first. When the enabled flag is false, nothing else happens. Codes
 * 105, 106 and 113 fire the campaign's once-only tracking URLs. Codes 106 and 113 also force the
 * click parameter in the campaign's click URL to 2 and hand that URL to AdClickHandler. The
 * remaining codes map to close, play-state and completion reports, and subclasses reuse this
 * dispatch by calling super after their own handling.
 */
package app.video.reporting;

import android.net.Uri;
import android.text.TextUtils;

import com.mintegral.msdk.base.entity.CampaignEx;

import app.sdk.core.base.common.ApiConstants;
import app.core.SdkContext;
import e.u.a.click.AdClickHandler;
import app.sdk.core.reward.config.Reward;
import app.video.tracking.TrackingHelper;
import endcard.listeners.contract.EventListener;

public class BaseEventListener extends AbstractEventListener {

    public BaseEventListener(CampaignEx campaign,
                             com.mintegral.msdk.videocommon.download.a v,
                             Reward adConfig,
                             String unitId,
                             EventListener listener) {
        super(campaign, v, adConfig, unitId, listener);
    }

    @Override
    public void onNotify(int eventCode, Object properties) {
        // The parent's handling runs before the enabled check, so the parent sees every event even
        // when this class ignores it.
        super.onNotify(eventCode, properties);
        if (!this.enabled) return;
            switch (eventCode) {
                case 105:
                case 106:
                case 113: {
                    TrackingHelper.fireOnceUrls(SdkContext.getInstance().context, this.campaign);
                    // Code 105 stops after the tracking URLs; only 106 and 113 go on to open the
                    // click URL.
                    if (eventCode != 105) {
                        String clickUrl = this.campaign.S;
                        if (!TextUtils.isEmpty(clickUrl)) {
                            // This is a plain substring test. For example, with the parameter
                            // absent, a URL ending in ?a=1 becomes one ending in ?a=1&<param>=2.
                            if (!clickUrl.contains(ApiConstants.CLICK_URL_PARAM)) {
                                // append the parameter with value 2
                                clickUrl = clickUrl + "&" + ApiConstants.CLICK_URL_PARAM + "=2";
                            } else {
                                // When the parameter is present, its current value is read back
                                // and every occurrence of param=value is replaced, so param=1
                                // becomes param=2.
                                Uri clickUri = Uri.parse(clickUrl);
                                String paramValue = clickUri.getQueryParameter(ApiConstants.CLICK_URL_PARAM);
                                String srcCode = new StringBuilder().append(ApiConstants.CLICK_URL_PARAM).append("=").append(paramValue).toString();
                                String targetCode = new StringBuilder().append(ApiConstants.CLICK_URL_PARAM).append("=2").toString();
                                clickUrl = clickUrl.replace(srcCode, targetCode);
                            }
                        }
                        // An empty or missing click URL skips the rewrite and is still passed
                        // through unchanged.
                        AdClickHandler.handleClick(SdkContext.getInstance().context, this.campaign, this.tag, clickUrl, true, false);
                    }
                    break;
                }
                case 122:
                    reportClose();
                    break;
                case 111:
                    reportPlayState(1);
                    break;
                // Code 110 reports completion and play state with 1, and 109 reports both with 2;
                // 111 reports only the play state.
                case 110:
                    reportCompletion(1);
                    reportPlayState(1);
                    break;
                case 109:
                    reportCompletion(2);
                    reportPlayState(2);
                    break;
            }
    }
}
