// Stand-in for AppLovin SDK 9.x communicator message: an intent whose action is the topic, with its data.
package com.applovin.impl.communicator;

import android.content.Intent;
import android.os.Bundle;

public class CommunicatorMessageImpl extends Intent {
    public CommunicatorMessageImpl(String topic, Bundle data) {
        super(topic);
        putExtras(data);
    }
}
