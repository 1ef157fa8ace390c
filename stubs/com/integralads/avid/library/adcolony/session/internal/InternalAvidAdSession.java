// Stand-in for IAS AVID (AdColony build) InternalAvidAdSession: the tracked view, obstructions, state and deferred session.
package com.integralads.avid.library.adcolony.session.internal;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.session.deferred.DeferredAdSession;
import app.view.obstruction.ObstructionView;

public class InternalAvidAdSession {
    public enum a { AD_STATE_IDLE, AD_STATE_VISIBLE, AD_STATE_HIDDEN }

    /** The tracked view: a(view) tells whether it is already that view, b(view) sets it. */
    public static class ViewRef {
        public WeakReference<View> ref;

        public boolean a(View view) {
            return ref != null && ref.get() == view;
        }

        public void b(View view) {
            ref = new WeakReference<>(view);
        }
    }

    /** The friendly obstructions. */
    public static class Obstructions {
        public final List<ObstructionView> a = new ArrayList<>();
    }

    public final ViewRef d = new ViewRef();
    public final Obstructions i = new Obstructions();
    public DeferredAdSession e_4;
    /** Ready already recorded. */
    public boolean g;
    public a j;
    public double k;
    /** Each state the session has published, in order. */
    public final List<String> states = new ArrayList<>();

    /** The view changed: obstructions of the old view no longer apply. */
    public void e() {
        i.a.clear();
    }

    /** Publishes the session state. */
    public void f() {
        states.add(j + (g ? ",ready" : ""));
    }
}
