/*
 * Map key pairing an int slot with a label. Two keys are equal only when both the slot and the
 * label match, and the label must be non-null for equals and hashCode.
 */
package app.telemetry;

public final class RequestKey {
    public final int slot;
    public final String label;

    public RequestKey(int slot, String label) {
        this.slot = slot;
        this.label = label;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RequestKey)) {
            return false;
        }
        RequestKey requestKey = (RequestKey) obj;
        if (this.slot != requestKey.slot || !this.label.equals(requestKey.label)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: slot 2 with a label hashing to 100 gives 162.
        return (this.slot * 31) + this.label.hashCode();
    }
}
