/*
 * Dispatches broadcast commands to a StickerRefresher, where the "command" extra selects either
 * closing a flex view for a placement or finishing the service.
 */
package ad.engine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CommandReceiver extends BroadcastReceiver {
    public final StickerRefresher service;

    public CommandReceiver(StickerRefresher service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String command = intent.getStringExtra("command");
        // A missing command extra makes this string switch throw NullPointerException, and an
        // unknown command throws IllegalArgumentException.
        switch (command) {
            case "closeFlex": {
                String placement = intent.getStringExtra("placement");
                // closeFlex is ignored while no adView is attached.
                if (service.adView != null) {
                    service.adView.closeFlex(placement);
                }
                break;
            }
            case "stopAll": {
                service.finish();
                break;
            }
            default: {
                throw new IllegalArgumentException("No such command " + command);
            }
        }
    }
}
