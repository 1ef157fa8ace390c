/*
 * Logs the message's "message" string under its "module" number at level 1 with the final flag
 * off; missing keys read as 0 and "".
 */
package app.ads.bridge;

public final class LogDebugHandler implements BridgeHandler
{
    @Override
    public void handle(final BridgeMessage bridgeMessage) {
        Logger.log(bridgeMessage.data.optInt("module"), 1, bridgeMessage.data.optString("message"), false);
    }
}
