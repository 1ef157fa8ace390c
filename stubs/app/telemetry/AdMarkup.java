// Stand-in for InMobi SDK 9.0.4's ad markup (renamed): "URL" or "HTML", and the address or page.
package app.telemetry;

public class AdMarkup {
    public final String markupType;
    public final Object data;

    public AdMarkup(String markupType, Object data) {
        this.markupType = markupType;
        this.data = data;
    }
}
