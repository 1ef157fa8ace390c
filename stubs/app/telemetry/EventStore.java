// Stand-in for InMobi SDK 9.0.4's telemetry event table (renamed): pending events in memory, and the last upload time.
package app.telemetry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EventStore extends MediaTimeline implements TaskDispatcher {
    /** Event id to {time recorded, body}. */
    private final LinkedHashMap<Integer, Object[]> events = new LinkedHashMap<>();
    private int nextId = 1;
    private long lastUpload = -1;

    public synchronized void add(String body) {
        events.put(nextId++, new Object[]{System.currentTimeMillis(), body});
    }

    private long oldest() {
        long t = Long.MAX_VALUE;
        for (Object[] e : events.values()) t = Math.min(t, (Long) e[0]);
        return t;
    }

    /** The time of the last upload. */
    @Override
    public synchronized void advance(long time) {
        lastUpload = time;
    }

    @Override
    public synchronized long getPosition() {
        return lastUpload;
    }

    /** At least minCount events, and the last upload maxDelay seconds ago or more. */
    @Override
    public synchronized boolean isInRange(long minCount, long maxDelaySec) {
        return events.size() >= minCount && System.currentTimeMillis() - lastUpload >= maxDelaySec * 1000;
    }

    /** Some event waits longer than maxDelay seconds. */
    @Override
    public synchronized boolean isPastTime(long maxDelaySec) {
        return !events.isEmpty() && System.currentTimeMillis() - oldest() > maxDelaySec * 1000;
    }

    /** Deletes the events with these ids (the ones uploaded). */
    @Override
    public synchronized void setOffsets(List<Integer> ids) {
        for (Integer id : ids) events.remove(id);
    }

    /** Drops events older than maxAge seconds. */
    @Override
    public synchronized void setPosition(long maxAgeSec) {
        long limit = System.currentTimeMillis() - maxAgeSec * 1000;
        for (Iterator<Object[]> it = events.values().iterator(); it.hasNext(); ) {
            if ((Long) it.next()[0] < limit) it.remove();
        }
    }

    @Override
    public synchronized int size() {
        return events.size();
    }

    /** All pending events: their ids, and their bodies as one JSON array. */
    @Override
    public synchronized IntListResult getPayload() {
        if (events.isEmpty()) return null;
        List<Integer> ids = new ArrayList<>();
        StringBuilder bodies = new StringBuilder("[");
        for (Map.Entry<Integer, Object[]> e : events.entrySet()) {
            if (!ids.isEmpty()) bodies.append(',');
            ids.add(e.getKey());
            bodies.append(e.getValue()[1]);
        }
        return new IntListResult(ids, bodies.append(']').toString());
    }
}
