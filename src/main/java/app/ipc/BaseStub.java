/*
 * Server side of a Binder interface. The constructor registers this object under the descriptor.
 * onTransact checks the caller's interface token and then passes each call to handleTransaction,
 * which subclasses override and which by default reports the code as not handled.
 */
package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BaseStub extends Binder implements IInterface {
    protected BaseStub(final String interfaceDescriptor) {
        attachInterface(this, interfaceDescriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    protected boolean handleTransaction(final int transactionCode, final Parcel inParcel, final Parcel outParcel, final int flags) throws RemoteException {
        return false;
    }

    @Override
    public boolean onTransact(final int transactionCode, final Parcel inParcel, final Parcel outParcel, final int flags) throws RemoteException {
        boolean handled;

        // Codes above the user transaction range are left to Binder itself.
        if (transactionCode > 0xFFFFFF) {
            handled = super.onTransact(transactionCode, inParcel, outParcel, flags);
        } else {
            // enforceInterface reads the token the proxy wrote with writeInterfaceToken and throws
            // SecurityException on a different descriptor. It leaves the parcel positioned after
            // the token.
            inParcel.enforceInterface(getInterfaceDescriptor());
            handled = false;
        }

        if (handled) {
            return true;
        } else {
            return handleTransaction(transactionCode, inParcel, outParcel, flags);
        }
    }
}
