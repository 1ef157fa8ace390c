/*
 * Reads the long stored under the "last_ts" key of a named PrefsStore, with 0 passed as the
 * default.
 */
package app.telemetry;

import android.content.Context;

public final class LastTimestampStore {
  public final PrefsStore prefsStore;

  public LastTimestampStore(Context context, String name) {
    this.prefsStore = PrefsStore.getInstance(context, name);
  }

  public final long getLastTimestamp() {
    return this.prefsStore.preferences.getLong("last_ts", 0);
  }
}
