// Stand-in for AdColony SDK 4.x's message handler (renamed).
package app.ads.bridge;

public interface BridgeHandler {
    void handle(BridgeMessage message);
}
