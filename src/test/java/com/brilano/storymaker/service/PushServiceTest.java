/*
 * Checks that the manifest registers PushService for the Firebase messaging action and registers
 * ActionReceiver. It then calls each once as the system would: a new token for the service, and a
 * broadcast for the receiver. The receiver must not record that broadcast as received.
 */
package com.brilano.storymaker.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.ReceiverState;
import app.receiver.ActionReceiver;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {

    @Test
    public void pushServiceAndActionReceiverAreRegisteredAndTakeTheirCalls() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        // Restricting the query to the app's own package finds only the app's service, and exactly
        // one must answer the action.
        List<ResolveInfo> services = pm.queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        assertEquals(1, services.size());
        assertEquals(PushService.class.getName(), services.get(0).serviceInfo.name);
        assertEquals(ActionReceiver.class.getName(),
                pm.getReceiverInfo(new ComponentName(app, ActionReceiver.class), 0).name);

        // Robolectric creates the service and runs its onCreate before the token is delivered.
        Robolectric.buildService(PushService.class).create().get().onNewToken("token");
        new ActionReceiver().onReceive(app, new Intent("app.action.TEST"));
        // The receiver's configured action is never set, so no broadcast counts as received.
        assertFalse(ReceiverState.received);
    }
}
