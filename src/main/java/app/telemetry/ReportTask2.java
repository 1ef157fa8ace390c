package app.telemetry;

import app.util.text.format.LogMessageBuilder;

/**
 * Returns the current ad's url through the callback, but only for the impression this task was
 * created with. For any other impression the callback still fires, with an empty string as the
 * url.
 */
public final class ReportTask2 implements Runnable {

    public final AdController controller;
    public final String impressionId;

    public final AdCallback callback;
    public final String name;
    public final String data;

    public ReportTask2(AdController adController, String str, AdCallback adCallback, String str2, String str3) {
        this.controller = adController;
        this.impressionId = str;
        this.callback = adCallback;
        this.name = str2;
        this.data = str3;
    }

    @Override
    public final void run() {
        try {
            AdItem currentAdItem = this.controller.getCurrentAdItem();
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
