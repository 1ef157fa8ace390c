// Stand-in for AppLovin SDK 9.x communicator messaging service: its context (a).
package com.applovin.impl.communicator;

import android.content.Context;

public class MessagingServiceImpl {
    public final Context a;

    public MessagingServiceImpl(Context context) {
        a = context;
    }
}
