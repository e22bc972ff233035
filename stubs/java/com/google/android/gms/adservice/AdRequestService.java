/*
 * An ad request interface whose asInterface gives null for a binder from another process, where a
 * generated AIDL stub would return a proxy.
 */
package com.google.android.gms.adservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for Play services' ad request service: takes a request and answers through a
 * ResponseHandler. Same-process binders only.
 */
public interface AdRequestService extends IInterface {

    void requestAd(AdResponseData request, ResponseHandler handler) throws RemoteException;

    abstract class Stub extends Binder implements AdRequestService {

        private static final String DESCRIPTOR =
            "com.google.android.gms.ads.internal.request.IAdRequestService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AdRequestService asInterface(IBinder binder) {
            return binder == null ? null : (AdRequestService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
