// Stand-in for AppLovin SDK 9.x AppLovinBroadcastManager: an in-process broadcast of intents to the receivers registered for their action.
package com.applovin.impl.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppLovinBroadcastManager {
    public interface Receiver {
        void onReceive(Context context, Intent intent, Map<String, Object> data);
    }

    private static AppLovinBroadcastManager instance;
    private final Context context;
    private final List<Object[]> receivers = new ArrayList<>();

    private AppLovinBroadcastManager(Context context) {
        this.context = context;
    }

    public static synchronized AppLovinBroadcastManager getInstance(Context context) {
        if (instance == null) instance = new AppLovinBroadcastManager(context.getApplicationContext());
        return instance;
    }

    public synchronized void registerReceiver(Receiver receiver, IntentFilter filter) {
        receivers.add(new Object[]{receiver, filter});
    }

    public void sendBroadcastSync(Intent intent, Map<String, Object> data) {
        List<Object[]> targets;
        synchronized (this) {
            targets = new ArrayList<>(receivers);
        }
        for (Object[] r : targets) {
            if (((IntentFilter) r[1]).hasAction(intent.getAction())) {
                ((Receiver) r[0]).onReceive(context, intent, data);
            }
        }
    }
}
