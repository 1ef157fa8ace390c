// Stand-in for Vungle SDK 6.x full-screen ad presenter contract (renamed).
package ad.engine.core.ui.contract;

public interface FullAdPresenterContract extends AdViewContract {
}
