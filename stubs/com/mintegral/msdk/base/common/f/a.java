// Stand-in for the Mintegral SDK's background task (com.mintegral.msdk.base.common.f.a).
package com.mintegral.msdk.base.common.f;

public abstract class a implements Runnable {

    /** The task's work. */
    public abstract void a();

    /** Called when the task is canceled. */
    public abstract void b();

    @Override
    public void run() {
        a();
    }
}
