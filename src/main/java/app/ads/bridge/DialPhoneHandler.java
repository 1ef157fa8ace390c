package app.ads.bridge;

import android.content.Intent;
import android.net.Uri;

import core.internal.CoreUtils;
import util.common.text.helper.StringHelper;

import org.json.JSONObject;

public class DialPhoneHandler implements BridgeHandler {
    public final AdSessionManager session;

    public DialPhoneHandler(AdSessionManager manager) {
        this.session = manager;
    }

    @Override
    public void handleMessage(BridgeMessage message) {
        AdSessionManager session = this.session;
        JSONObject object = new JSONObject();
        JSONObject payload = message.payload;
        // Opens the dialer with the number filled in rather than placing the call; a missing
        // phone_number yields a bare "tel:" URI.
        if (AndroidUtils.tryStartActivity(new Intent(Intent.ACTION_DIAL)
                .setData(Uri.parse(StringHelper.builder("tel:").append(payload.optString("phone_number")).toString())))) {
            CoreUtils.put(object, "success", true);
            message.reply(object).send();
            // Click and leave-application are reported only after a successful launch and after
            // the reply is sent.
            session.onClick(payload.optString("ad_session_id"));
            session.onLeaveApplication(payload.optString("ad_session_id"));
        } else {
            // On failure the caller still gets a reply, with success false.
            AndroidUtils.showToast("Failed to dial number.", 0);
            CoreUtils.put(object, "success", false);
            message.reply(object).send();
        }
    }
}
