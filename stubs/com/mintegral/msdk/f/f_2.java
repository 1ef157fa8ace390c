// Stand-in for the Mintegral SDK's play tracker (com.mintegral.msdk.f.f): records the campaigns watched past their unit's limit.
package com.mintegral.msdk.f;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Keeps the ids of the campaigns watched in the SDK's preferences; its start task loads the earlier ones. */
public class f_2 {
    /** Runs the start task off the main thread. */
    public static final ExecutorService l = Executors.newSingleThreadExecutor();
    public final SharedPreferences store;
    /** Set once the start task has been submitted. */
    public boolean k;
    /** Percent taken off the unit's cap; the SDK's settings give it, 0 until they do. */
    public int j;
    /** The watched campaign ids. */
    public final Set<String> watched = new HashSet<>();

    public f_2(Context context) {
        store = context.getSharedPreferences("mtg_play_tracker", Context.MODE_PRIVATE);
    }

    /** Records the campaign as watched or not, and stores the record with the earlier one. */
    public synchronized void a(String campaignId, boolean isWatched) {
        watched.addAll(store.getStringSet("watched", Collections.<String>emptySet()));
        if (isWatched ? watched.add(campaignId) : watched.remove(campaignId)) {
            store.edit().putStringSet("watched", new HashSet<>(watched)).apply();
        }
    }
}
