/*
 * Keeps a Handler bound to the main looper for posting work to the UI thread, and reports whether
 * the current thread is the main thread.
 */
package app.ads.promo;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;

public final class ThreadUtils {

	public static final Handler mainHandler;

	static {
		new HashMap<>();
		new ConcurrentHashMap<>();
		mainHandler = new Handler(Looper.getMainLooper());
		Runtime.getRuntime().availableProcessors();
		new Timer();
	}

	public static boolean isMainThread() {
		// Compares loopers. A thread without a looper gets null here, so the result is false.
		return Looper.myLooper() == Looper.getMainLooper();
	}

}
