// Stand-in for Vungle SDK 6.x CloseDelegate (renamed): closes the ad.
package ad.engine.core.ui;

public interface AdRouter {
    void close();
}
