/*
 * Immutable holder of an integer list with a label; active is always false.
 */
package app.telemetry;

import java.util.List;

public final class IntListResult {
    public final boolean active;
    public final String label;
    public final List<Integer> values;

    public IntListResult(List<Integer> values, String label) {
        this.values = values;
        this.label = label;
        this.active = false;
    }
}
