// Stand-in for ironSource mediation SDK 6.x AbstractSmash (obfuscated members): one network in the waterfall, with its adapter, state, limits and init timer.
package com.ironsource.mediationsdk;

import com.ironsource.mediationsdk.logger.IronSourceLogger;

import java.util.Timer;

import ads.mediation.rewarded.model.SmashConfig;

public abstract class AbstractSmash {
    public enum MEDIATION_STATE { NOT_INITIATED, AVAILABLE, NOT_AVAILABLE, CAPPED_PER_DAY, CAPPED_PER_SESSION }

    /** The state. */
    public MEDIATION_STATE a_4 = MEDIATION_STATE.NOT_INITIATED;
    /** The network's adapter, from the adapter repository by the network's name (null when none is there). */
    public e.t.c.b b;
    /** The network's name. */
    public final String e_4;
    /** Ads shown in this iteration. */
    public int j;
    /** The init timer. */
    public Timer k;
    /** Most ads per iteration, per session, per day. */
    public int m;
    public int n;
    public int o;
    public final IronSourceLogger q = new IronSourceLogger();

    protected AbstractSmash(SmashConfig config) {
        e_4 = config.name;
        b = e.t.c.d_2.f.a_4.get(e_4);
    }

    /** Stops the init timer. */
    public void r() {
        if (k != null) {
            k.cancel();
            k = null;
        }
    }

    /** Logs a call that failed. */
    public void a(String method, String error) {
        q.a(IronSourceLogger.IronSourceTag.INTERNAL, e_4 + ":" + method + " failed: " + error, 3);
    }

    public void a(MEDIATION_STATE state) {
        q.a(IronSourceLogger.IronSourceTag.INTERNAL, e_4 + " state: " + a_4 + " -> " + state, 0);
        a_4 = state;
    }

    /** The network's name, as a reward's transaction id takes it. */
    public String n() {
        return e_4;
    }

    /** Has it shown all its ads of this iteration. */
    public boolean o() {
        return j >= m;
    }

    /** Can it take part in the mediation: not exhausted and not capped. */
    public boolean q() {
        return !o() && a_4 != MEDIATION_STATE.CAPPED_PER_DAY && a_4 != MEDIATION_STATE.CAPPED_PER_SESSION;
    }

    /** Starts a new iteration. */
    public abstract void l();

    public abstract void e();

    public abstract void f();

    /** The ad unit's name. */
    public abstract String m();
}
