/*
 * Abstract source whose single method yields a BundleWrapper or throws RemoteException.
 */
package app.remote;

import android.os.RemoteException;

public abstract class RemoteBundleSource {
    /**
     * Returns the wrapped bundle.
     */
    abstract public BundleWrapper getBundleWrapper() throws RemoteException;
}
