package com.google.android.gms.adservice;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for Play services' service broker: the bound binder that hands out a named service to a
 * client. Same-process binders only.
 */
public interface ServiceBroker extends IInterface {

    void requestService(ServiceClient.ServiceCallback callback, int clientVersion,
        String packageName, Bundle extras) throws RemoteException;

    abstract class Stub extends Binder implements ServiceBroker {

        private static final String DESCRIPTOR = ServiceBroker.class.getName();

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ServiceBroker asInterface(IBinder binder) {
            return binder == null ? null : (ServiceBroker) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
