/*
 * Abstract media playback timeline that tracks a position, advances it, and checks times against
 * it and against integer offsets.
 */
package app.telemetry;

import java.util.List;

public abstract class MediaTimeline {
    public abstract void advance(long j);

    public abstract long getPosition();

    public abstract boolean isInRange(long j, long j2);

    public abstract boolean isPastTime(long j);

    public abstract void setOffsets(List<Integer> list);

    public abstract void setPosition(long j);

    public abstract int size();
}
