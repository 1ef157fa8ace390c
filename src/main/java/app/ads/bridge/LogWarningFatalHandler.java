/*
 * Logs the message's "message" string under its "module" number at level 2 with the final flag set
 * to true.
 */
package app.ads.bridge;

public final class LogWarningFatalHandler implements BridgeHandler
{
    @Override
    public void handle(final BridgeMessage bridgeMessage) {
        Logger.log(bridgeMessage.data.optInt("module"), 2, bridgeMessage.data.optString("message"), true);
    }
}
