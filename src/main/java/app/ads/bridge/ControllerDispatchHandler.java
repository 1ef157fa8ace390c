/*
 * Bridge handler that passes every incoming message, unchanged and unfiltered, to the session
 * manager's dispatch method and sends no reply itself.
 */
package app.ads.bridge;

public class ControllerDispatchHandler implements BridgeHandler
{
    public final AdSessionManager controller;
    
    public ControllerDispatchHandler(AdSessionManager controller) {
        this.controller = controller;
    }
    
    @Override
    public void handle(BridgeMessage bridgeMessage) {
        this.controller.dispatch(bridgeMessage);
    }
}
