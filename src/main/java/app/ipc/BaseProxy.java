/*
 * Client side of a Binder interface. Subclasses take a request parcel already stamped with the
 * interface descriptor, write their arguments and send it with transactForResult, which returns
 * the reply for them to read.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BaseProxy implements IInterface {
    private final IBinder remote;
    private final String interfaceDescriptor;

    protected BaseProxy(final IBinder remote, final String interfaceDescriptor) {
        this.remote = remote;
        this.interfaceDescriptor = interfaceDescriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    protected final Parcel obtainRequestParcel() {
        final Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(interfaceDescriptor);
        return parcel;
    }

    /**
     * Sends a blocking call with flags 0 and rethrows any exception the remote side wrote, through
     * readException. The request is always recycled here. The returned reply belongs to the
     * caller, but on a RuntimeException it is recycled before the rethrow.
     */
    protected final Parcel transactForResult(final int transactionCode, final Parcel request) throws RemoteException {
        final Parcel reply = Parcel.obtain();
        try {
            remote.transact(transactionCode, request, reply, 0);
            reply.readException();
        } catch (final RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            request.recycle();
        }
        return reply;
    }
}
