/*
 * Fetches the device's OAID and limit-tracking flag over Binder from a separate service package.
 * getIdentifier first checks that the package is installed, then binds to it. It blocks on
 * BinderWaitConnection until the binder arrives, wraps the binder in OaidServiceProxy for two raw
 * transactions, then unbinds. Calls must come from a background thread, and each call makes a
 * fresh bind.
 */
package com.prirato.sdk.core.identifier;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.obtador.tax.Decoder;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;

class OaidFetcher {

    public static OaidResult getIdentifier(Context context) throws Exception {
        // Service connection callbacks arrive on the main thread, so blocking there in takeBinder
        // would wait forever; the call is refused instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(Decoder.decode(""), new Throwable());
        }

        try {
            // getPackageInfo throws when the package is absent, so the caller fails before any
            // bind is attempted.
            context.getPackageManager().getPackageInfo(Decoder.decode(""), 0) ;
        } catch (Exception e) {
            throw e;
        }

        OaidFetcher.BinderWaitConnection binderWaitConnection = new OaidFetcher.BinderWaitConnection();

        Intent intent = new Intent(Decoder.decode(""));
        intent.setPackage(Decoder.decode(""));
        // The flag 1 is Context.BIND_AUTO_CREATE, which starts the service if it is not already
        // running.
        boolean bindService = context.bindService(intent, binderWaitConnection, 1);

        if (bindService) {
            try {
                // takeBinder waits with no time limit until onServiceConnected hands over the
                // binder.
                OaidServiceProxy oaidServiceProxy = new OaidServiceProxy(binderWaitConnection.takeBinder());
                return new OaidResult(oaidServiceProxy.getOaidString(), oaidServiceProxy.isLimitTracking(true));
            } catch (Exception e) {
                throw e;
            } finally {
                // Unbinding in finally runs after both transactions, on success or failure alike.
                context.unbindService(binderWaitConnection);
            }
        } else {
            throw new IOException(Decoder.decode(""));
        }
    }

    /**
     * Immutable pair of values read during one bound session.
     */
    public static final class OaidResult {
        private final String oaid;
        private final boolean limitTracking;

        OaidResult(String oaid, boolean limitTracking) {
            this.oaid = oaid;
            this.limitTracking = limitTracking;
        }

        public String getOaid() {
            return this.oaid;
        }

        public boolean isLimitTracking() {
            return this.limitTracking;
        }
    }

    /**
     * Hand-written Binder client: each call writes the interface token, sends a numbered
     * transaction and reads the reply fields in the order the remote side writes them.
     */
    private static final class OaidServiceProxy implements IInterface {
        private IBinder remote;

        public OaidServiceProxy(IBinder iBinder) {
            this.remote = iBinder;
        }

        public IBinder asBinder() {
            return this.remote;
        }

        public String getOaidString() throws RemoteException {
            Parcel dataParcel = Parcel.obtain();
            Parcel resultParcel = Parcel.obtain();

            try {
                dataParcel.writeInterfaceToken(Decoder.decode(""));
                this.remote.transact(1, dataParcel, resultParcel, 0);
                // Rethrows an exception recorded by the remote side before any reply data is read.
                resultParcel.readException();
                String oaid = resultParcel.readString();
                return oaid;
            } finally {
                resultParcel.recycle();
                dataParcel.recycle();
            }
        }

        public boolean isLimitTracking(boolean limitTracking) throws RemoteException {
            Parcel dataParcel = Parcel.obtain();
            Parcel resultParcel = Parcel.obtain();

            boolean result;
            try {
                dataParcel.writeInterfaceToken(Decoder.decode(""));
                // The boolean goes over the wire as an int, 1 or 0, and the reply int is read back
                // the same way, with nonzero meaning true.
                dataParcel.writeInt(limitTracking ? 1 : 0);
                this.remote.transact(2, dataParcel, resultParcel, 0);
                resultParcel.readException();
                result = resultParcel.readInt() != 0;
            } finally {
                resultParcel.recycle();
                dataParcel.recycle();
            }

            return result;
        }
    }

    /**
     * Turns the asynchronous service callback into a blocking handoff: the main thread puts the
     * binder into a one-slot queue, and the waiting caller takes it from there.
     */
    private static final class BinderWaitConnection implements ServiceConnection {
        private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
        /**
         * Allows one takeBinder per connection; a second call would otherwise block forever on the
         * emptied queue, so it throws.
         */
        boolean taken = false;

        public BinderWaitConnection() {
        }

        public void onServiceConnected(ComponentName name, IBinder binder) {
            try {
                this.binderQueue.put(binder);
            } catch (InterruptedException e) {
            }

        }

        public void onServiceDisconnected(ComponentName name) {
        }

        public IBinder takeBinder() throws InterruptedException {
            if (this.taken) {
                throw new IllegalStateException();
            } else {
                this.taken = true;
                return this.binderQueue.take();
            }
        }
    }
}
