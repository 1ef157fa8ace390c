/*
 * Hands every bridge message to the held session manager's dispatch method with no target check,
 * so all routing is decided by the manager.
 */
package app.ads.bridge;

public class ControllerForwardHandler implements BridgeHandler
{
    public final AdSessionManager controller;
    
    public ControllerForwardHandler(AdSessionManager controller) {
        this.controller = controller;
    }
    
    @Override
    public void handle(BridgeMessage bridgeMessage) {
        this.controller.dispatch(bridgeMessage);
    }
}
