/*
 * Runnable that looks up the controller's current ad item and reports its URL to a callback along
 * with a name and data. An empty URL is sent when there is no current item or its impressionId no
 * longer matches. Exceptions, including from the callback, are reported and not thrown.
 */
package app.telemetry;

import app.util.text.format.LogMessageBuilder;

public final class ReportTask2 implements Runnable {

    public final AdController controller;
    public final String impressionId;

    public final AdCallback callback;
    public final String name;
    public final String data;

    public ReportTask2(AdController controller, String impressionId, AdCallback callback, String name, String data) {
        this.controller = controller;
        this.impressionId = impressionId;
        this.callback = callback;
        this.name = name;
        this.data = data;
    }

    @Override
    public final void run() {
        try {
            AdItem currentAdItem = this.controller.getCurrentAdItem();
            // A missing or changed current ad still triggers the callback, just with "" as the
            // URL.
            if (currentAdItem == null || !currentAdItem.impressionId.equals(this.impressionId)) {
                this.callback.onResult(this.name, this.data, "");
                return;
            }
            this.callback.onResult(this.name, this.data, currentAdItem.url);
        } catch (Exception e) {
            LogMessageBuilder.reportException(e, ErrorReporter.getInstance());
        }
    }
}
