// Stand-in for the Pangle (ByteDance) open ad SDK 2.x event dispatcher: events go to its store; no log server, so none is uploaded.
package adsdk.event;

import com.bytedance.sdk.openadsdk.b.f_2;

import adsdk.core.SdkContainer;
import adsdk.multiprocess.event.EventRepository;

public class EventDispatcher<T> {
    public final f_2 store;
    public final SdkContainer.Sender sender;
    public final EventPolicy.Params policy;
    public final EventRepository repository;

    public EventDispatcher(f_2 store, SdkContainer.Sender sender, EventPolicy.Params policy, EventRepository repository) {
        this.store = store;
        this.sender = sender;
        this.policy = policy;
        this.repository = repository;
    }

    public void addEvent(T event) {
        store.a(event);
    }
}
