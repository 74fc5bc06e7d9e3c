/*
 * Client-side Binder proxy that packs log calls into Parcels and sends them through the wrapped
 * IBinder. Each call writes the interface token, then a leading int 0, then its arguments in a
 * fixed order. It then makes a synchronous transaction with a method code (2 or 3), rethrows any
 * exception the remote side wrote, and returns the int reply.
 */
package dradalia.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class DmaProxy implements DmaService {
    public final IBinder remote;

    public DmaProxy(IBinder binder) {
        remote = binder;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    public final int sendLog(String category, String action, String label) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // The remote side reads fields in write order, so reordering these writes or changing the
        // code 2 would make it misread every argument.
        try {
            data.writeInterfaceToken("com.sec.android.diagmonagent.sa.IDMAInterface");
            data.writeInt(0);
            data.writeString(category);
            data.writeString(action);
            data.writeString(label);
            // Flag 0 makes this a two-way call that blocks until the reply parcel is filled.
            remote.transact(2, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public final int sendLogWithTime(String category, String action, long time, String label) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.diagmonagent.sa.IDMAInterface");
            data.writeInt(0);
            data.writeString(category);
            data.writeString(action);
            data.writeLong(time);
            data.writeString(label);
            remote.transact(3, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
