/*
 * AdTypeManager.show() posts this with a 5000 ms delay on the main looper, the thread its event
 * handlers also run on. It reads the manager's show-state fields and then clears them, whether or
 * not a failure was reported.
 */
package app.ad.placement;

import com.velsavan.ad.model.bo.AdInstance;
import com.velsavan.ad.model.bo.Placement;

/**
 * 展示后延时检查：若广告实例仍未打开，则按打开失败处理并清理展示状态。
 */
public class PlacementShowTimeoutTask implements Runnable {
    public final AdTypeManager adTypeManager;

    public PlacementShowTimeoutTask(AdTypeManager adTypeManager) {
        this.adTypeManager = adTypeManager;
    }


    @Override
    public void run() {
        AdTypeManager adType = adTypeManager;
        // Checks whatever instance is recorded when the task runs; instanceOpened is set by both
        // the opened and the open-failed events.
        if (adType.shownInstance != null && !adType.instanceOpened) {
            adType.reportOpenFailed(adType.shownInstance, adType.showSlot, adType.showCustomParams, adType.shownPlacement != null ? adType.shownPlacement.getSlot() : "");
            if (adType.shownPlacement != null) {
                // 超时仍未打开：先重置广告状态，再从Placement中移除该实例
                adType.shownInstance.resetAdStatus();
                adType.shownPlacement.removeInstance(adType.shownInstance);
            }
        }
        // Cleared unconditionally, so the shown state lasts only until this task runs.
        adType.showSlot = null;
        adType.showCustomParams = null;
        adType.shownInstance = null;
        adType.instanceOpened = false;
        adType.shownPlacement = null;
    }
}
