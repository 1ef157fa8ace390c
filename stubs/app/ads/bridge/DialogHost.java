// Stand-in for AdColony SDK 4.x's alert handler (renamed): shows the page's alert; a button replies which one was pressed and closes the alert through DialogDismissTask.
package app.ads.bridge;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.json.JSONObject;

import app.storage2.AppUtils;
import core.internal.CoreUtils;

public class DialogHost implements BridgeHandler {
    public final AdSessionManager controller;

    public DialogHost(AdSessionManager controller) {
        this.controller = controller;
    }

    @Override
    public void handle(final BridgeMessage message) {
        final DialogState state = new DialogState();
        DialogInterface.OnClickListener onButton = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                JSONObject response = new JSONObject();
                AppUtils.putBoolean(response, "positive", which == DialogInterface.BUTTON_POSITIVE);
                message.createReply(response).send();
                new DialogDismissTask(DialogHost.this, state, controller).run();
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(controller.webView.getContext())
                .setTitle(message.data.optString("title"))
                .setMessage(message.data.optString("message"))
                .setPositiveButton(message.data.optString("positive"), onButton);
        if (!message.data.optString("negative").isEmpty()) builder.setNegativeButton(message.data.optString("negative"), onButton);
        CoreUtils.getInstance().getAlertTracker().activeDialog = builder.show();
    }
}
