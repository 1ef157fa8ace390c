// Stand-in for the Pangle (ByteDance) open ad SDK 2.x event store shared between processes; the app runs in one.
package adsdk.multiprocess.event;

public class EventRepository {
}
