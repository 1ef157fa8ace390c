/*
 * Combines two thresholds that must both hold for the same count.
 */
package app.telemetry;

public final class ThresholdPair {
    public Threshold primary;
    public Threshold secondary;

    public static final class Threshold {
        public long minDurationMillis;
        public int minCount;
        public int maxCount;

        public final boolean isSatisfied(int count) {
            // True only when count reaches maxCount, all limits are positive and minCount ≤
            // maxCount; e.g. min 2, max 5, duration 1000 passes at count 5 but fails at 4.
            return this.maxCount <= count && this.minDurationMillis > 0 && this.maxCount > 0 && this.minCount > 0 && this.minCount <= this.maxCount;
        }
    }

    public final boolean isSatisfied(int count) {
        return this.primary.isSatisfied(count) && this.secondary.isSatisfied(count);
    }
}
