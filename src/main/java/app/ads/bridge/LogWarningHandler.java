/*
 * Logs the message's "message" string under its "module" number at level 2 with the final flag set
 * to false.
 */
package app.ads.bridge;

public final class LogWarningHandler implements BridgeHandler
{
    @Override
    public void handle(final BridgeMessage bridgeMessage) {
        Logger.log(bridgeMessage.data.optInt("module"), 2, bridgeMessage.data.optString("message"), false);
    }
}
