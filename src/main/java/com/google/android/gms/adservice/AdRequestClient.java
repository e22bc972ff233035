/*
 * Supplies the ad-request-specific hooks that the ServiceClient base class calls: the service
 * action string, the binder interface descriptor, the conversion of a raw binder into an
 * AdRequestService, and the broker request that asks for the service. getService casts the base
 * class's connected service to AdRequestService.
 */
package com.google.android.gms.adservice;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.client.ConnectionFailedListener;
import com.google.android.gms.client.ConnectionListener;

/**
 * The connected client used to access the AdRequestService.
 */

public final class AdRequestClient extends ServiceClient {

    /**
     * Version number sent with every service request; it is fixed when the client is constructed.
     */
    private int clientVersion;

    public AdRequestClient(Context context, ConnectionListener listener,
        ConnectionFailedListener failedListener, int clientVersion) {
        super(context, listener, failedListener);
        this.clientVersion = clientVersion;
    }

    @Override
    protected final IInterface asInterface(IBinder binder) {
        // Wraps the raw binder in the AdRequestService stub so the base class can hold a typed
        // interface.
        return AdRequestService.Stub.asInterface(binder);
    }

    @Override
    protected final String getServiceAction() {
        return "com.google.android.gms.ads.service.START";
    }

    @Override
    protected final void connectService(ServiceBroker service, ServiceClient.ServiceCallback callback)
        throws RemoteException {
        // Identifies the caller to the broker by this client's version and its own package name,
        // with an empty Bundle as the extra options.
        service.requestService(callback, clientVersion, getContext().getPackageName(), new Bundle());
    }

    @Override
    protected final String getDescriptor() {
        return "com.google.android.gms.ads.internal.request.IAdRequestService";
    }

    public final AdRequestService getService() {
        // The cast relies on the connected object having come from asInterface above.
        return (AdRequestService) super.getConnectedService();
    }

}
