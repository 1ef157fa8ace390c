package app.customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface for starting a Custom Tabs session, with a Stub that turns an IBinder into a
 * local object or a remote Proxy.
 */
public interface CustomTabsService extends IInterface {

    abstract class Stub extends Binder implements CustomTabsService {
        public static CustomTabsService asInterface(IBinder iBinder) {
            CustomTabsService iInterface;
            if (iBinder == null) {
                return null;
            }
            // Finding a local object means the service runs in this process, so calls skip the
            // parcel round trip.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("android.support.customtabs.ICustomTabsService");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof CustomTabsService)) {
                iInterface = new Proxy(iBinder);
            } else {
                iInterface = (CustomTabsService) queryLocalInterface;
            }
            return iInterface;
        }

        public static class Proxy implements CustomTabsService {
            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public boolean newSession(CustomTabsCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token must match the descriptor the remote side checks, or the call is
                    // rejected.
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // A null callback is sent as a null binder rather than failing here.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // Transaction code 3 must match the code the service dispatches for this call.
                    remote.transact(3, data, reply, 0);
                    // Rethrows any exception the service wrote into the reply before the result is
                    // read.
                    reply.readException();
                    // The result comes back as an int where any non-zero value means true.
                    return reply.readInt() != 0;
                } finally {
                    // Both parcels go back to the pool even when the transaction throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }

    boolean newSession(CustomTabsCallback callback) throws RemoteException;
}
