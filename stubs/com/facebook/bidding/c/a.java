// Stand-in for Facebook Audience Network bidding (its executor, obfuscated name): runs tasks on the main thread.
package com.facebook.bidding.c;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class a {
    public static final Executor a = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };
}
