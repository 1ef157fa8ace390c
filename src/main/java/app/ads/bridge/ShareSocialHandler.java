/*
 * Opens a plain-text share intent whose text is the message's "text" and "url" joined by a space,
 * then replies with a "success" flag. When the launch succeeds, the reply is sent first, and then
 * the manager is told that the ad session shared and completed sharing. When it fails, a short
 * toast is shown and success is false.
 */
package app.ads.bridge;

import android.content.Intent;

import app.storage2.AppUtils;
import org.json.JSONObject;

public class ShareSocialHandler implements BridgeHandler
{
    public final AdSessionManager controller;
    
    public ShareSocialHandler(AdSessionManager controller) {
        this.controller = controller;
    }
    
    @Override
    public void handle(final BridgeMessage bridgeMessage) {
        final AdSessionManager controller = this.controller;
        final JSONObject response = new JSONObject();
        final JSONObject data = bridgeMessage.data;
        if (AdUtils.launchIntent(new Intent("android.intent.action.SEND").setType("text/plain")
                .putExtra("android.intent.extra.TEXT", data.optString("text") + " " + data.optString("url")), true)) {
            AppUtils.putBoolean(response, "success", true);
            bridgeMessage.createReply(response).send();
            // Both notifications take the same "ad_session_id" from the request data.
            controller.notifyShared(data.optString("ad_session_id"));
            controller.notifyShareCompleted(data.optString("ad_session_id"));
        }
        else {
            AdUtils.showToast("Unable to create social post.", 0);
            AppUtils.putBoolean(response, "success", false);
            bridgeMessage.createReply(response).send();
        }
    }
}
