/*
 * Schedules one repeating LoadTask per registered key on a single-thread scheduler created on
 * first use, and takes upload results back through handleResult. Each key's first run is timed
 * from the last position kept in timeStore plus the key's period. handleResult saves the result's
 * values as offsets only when the result is active and the send succeeded. Either way it stamps
 * the current time and clears busy.
 */
package app.telemetry;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class PeriodicTaskScheduler implements ResultHandler {

    public HashMap<String, AdConfig2> taskConfigs;
    public ScheduledExecutorService scheduler;
    public MediaTimeline timeStore;
    public TaskDispatcher dispatcher;
    public AtomicBoolean stopped;
    public List<String> activeKeys;
    public AtomicBoolean busy;

    public PeriodicTaskScheduler(MediaTimeline timeStore, TaskDispatcher dispatcher, AdConfig2 config) {
        this.timeStore = timeStore;
        this.dispatcher = dispatcher;
        this.busy = new AtomicBoolean(false);
        this.stopped = new AtomicBoolean(false);
        this.activeKeys = new LinkedList<>();
        this.taskConfigs = new HashMap<>(1);
        registerConfig(config);
    }

    public final void scheduleTask(String key, boolean shouldRun) {
        if (stopped.get()) return;
        // The key must have been registered through registerConfig first, otherwise this lookup
        // throws a NullPointerException.
        long period = taskConfigs.get(key).period;
        if (!activeKeys.contains(key)) {
            activeKeys.add(key);
            if (scheduler == null) {
                scheduler = Executors.newSingleThreadScheduledExecutor(new ThreadFactory2("u4"));
            }
            LoadTask task = new LoadTask(this, key, shouldRun);

            AdConfig2 config1 = taskConfigs.get(key);
            long storedMs = timeStore.getPosition();
            // With nothing stored, the current time is saved for later cycles, but this pass keeps
            // -1. toSeconds(-1) is 0, so targetSec equals the period and the delay clamps to 0. A
            // time stored 20 s ago with a 60 s period gives a 40 s delay.
            if (storedMs == -1) {
                timeStore.advance(System.currentTimeMillis());
            }
            long targetSec = TimeUnit.MILLISECONDS.toSeconds(storedMs) + config1.period;
            long nowSec = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
            long initialDelay = targetSec - nowSec > 0L ? targetSec - nowSec : 0L;
            scheduler.scheduleAtFixedRate(task, initialDelay, period, TimeUnit.SECONDS);
        }
    }

    public final void registerConfig(AdConfig2 config) {
        String position = config.name;
        String key = position == null ? "default" : position;
        taskConfigs.put(key, config);
    }

    @Override
    public final void handleResult(IntListResult result, boolean success) {
        // Fails fast when the result holds no values
        result.values.get(0).intValue();
        if (result.active && success) {
            timeStore.setOffsets(result.values);
        }
        timeStore.advance(System.currentTimeMillis());
        this.busy.set(false);
    }
}
