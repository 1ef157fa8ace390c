/*
 * Runnable that copies a URL onto the controller's current ad item when the item still has the
 * expected impressionId. It then puts that item at the head of the controller's bundle.
 */
package app.telemetry;

public final class AdStateUpdater implements Runnable {

    public final AdController controller;
    public final String url;

    public final String impressionId;

    public AdStateUpdater(AdController controller, String url, String impressionId) {
        this.controller = controller;
        this.url = url;
        this.impressionId = impressionId;
    }

    @Override
    public final void run() {
        AdItem currentAdItem = this.controller.getCurrentAdItem();
        // The impressionId check skips the update when the current ad has changed since the task
        // was created.
        if (currentAdItem != null && this.url != null && currentAdItem.impressionId.equals(this.impressionId)) {
            currentAdItem.url = this.url;
            AdBundle adBundle = this.controller.bundle;
            if (adBundle != null) {
                try {
                    // Replaces the head instead of inserting, so the bundle size stays the same.
                    // An empty list just gains this item, and a failed removal is ignored before
                    // the add.
                    if (adBundle.getFirstAd() != null) {
                        adBundle.ads.removeFirst();
                    }
                } catch (Exception unused) {
                }
                adBundle.ads.addFirst(currentAdItem);
            }
        }
    }
}
