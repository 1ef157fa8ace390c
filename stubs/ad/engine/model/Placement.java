// Stand-in for Vungle SDK 6.x model.Placement (renamed): id, type (0 full screen, 1 banner) and snooze time.
package ad.engine.model;

public class Placement {
    public final String id;
    public final int type;
    public long snoozeUntil;
    public boolean autoCached;

    public Placement(String id, int type) {
        this.id = id;
        this.type = type;
    }

    public boolean isSleeping() {
        return autoCached && snoozeUntil > System.currentTimeMillis();
    }
}
