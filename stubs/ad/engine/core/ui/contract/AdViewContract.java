// Stand-in for Vungle SDK 6.x AdContract.AdvertisementPresenter (renamed).
package ad.engine.core.ui.contract;

public interface AdViewContract {
}
