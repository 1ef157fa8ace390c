/*
 * Handles a bridge message that asks to open the phone dialer. It builds a tel: URI from the
 * payload's phone_number, launches a dial intent and replies with a success flag. On success it
 * also reports a click and a leave-application event for the payload's ad session.
 */
package app.ads.bridge;

import android.content.Intent;
import android.net.Uri;

import app.storage2.AppUtils;
import app.util.text.format.LogMessageBuilder;

import org.json.JSONObject;

public class DialPhoneHandler implements BridgeHandler {
    public final AdSessionManager session;

    public DialPhoneHandler(AdSessionManager manager) {
        this.session = manager;
    }

    @Override
    public void handle(BridgeMessage message) {
        AdSessionManager session = this.session;
        JSONObject object = new JSONObject();
        JSONObject payload = message.data;
        // A missing phone_number gives an empty string, so the URI is a bare tel:. The boolean
        // result of launchIntent picks the branch.
        if (AdUtils.launchIntent(new Intent(Intent.ACTION_DIAL)
                .setData(Uri.parse(LogMessageBuilder.builder("tel:").append(payload.optString("phone_number")).toString())), false)) {
            AppUtils.putBoolean(object, "success", true);
            message.createReply(object).send();
            // The reply is sent before the session callbacks, and both callbacks get the same
            // ad_session_id.
            session.onClick(payload.optString("ad_session_id"));
            session.onLeaveApplication(payload.optString("ad_session_id"));
        } else {
            AdUtils.showToast("Failed to dial number.", 0);
            AppUtils.putBoolean(object, "success", false);
            message.createReply(object).send();
        }
    }
}
