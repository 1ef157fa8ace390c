// Stand-in for AdColony SDK 4.x's overlay element event (renamed).
package app.ads.bridge;

public class ElementEvent {
    public final int elementId;
    public final String type;

    public ElementEvent(int elementId, String type) {
        this.elementId = elementId;
        this.type = type;
    }
}
