/*
 * A client base that reports a failure without a ConnectionResult, unlike Play services, which
 * gives the reason.
 */
package com.google.android.gms.adservice;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.client.ConnectionFailedListener;
import com.google.android.gms.client.ConnectionListener;

/**
 * Stand-in for Play services' client base: binds the Play services service by action, asks the
 * broker it gets for the client's service, and keeps the interface the broker hands back.
 * Works with binders of the same process.
 */
public abstract class ServiceClient {

    private static final String SERVICE_PACKAGE = "com.google.android.gms";

    private final Context context;
    private final ConnectionListener listener;
    private final ConnectionFailedListener failedListener;
    private IInterface service;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            ServiceBroker broker = ServiceBroker.Stub.asInterface(binder);
            try {
                if (broker == null) {
                    throw new RemoteException("No service broker");
                }
                connectService(broker, new ServiceCallback());
            } catch (RemoteException e) {
                failedListener.onConnectionFailed();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // A dropped service is only cleared here and the listener is not told, unlike Play
            // services, which reports the connection as suspended.
            service = null;
        }
    };

    protected ServiceClient(Context context, ConnectionListener listener,
        ConnectionFailedListener failedListener) {
        this.context = context;
        this.listener = listener;
        this.failedListener = failedListener;
    }

    protected abstract IInterface asInterface(IBinder binder);

    protected abstract String getServiceAction();

    protected abstract void connectService(ServiceBroker service, ServiceCallback callback)
        throws RemoteException;

    protected abstract String getDescriptor();

    public final Context getContext() {
        return context;
    }

    public final void connect() {
        Intent intent = new Intent(getServiceAction()).setPackage(SERVICE_PACKAGE);
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            failedListener.onConnectionFailed();
        }
    }

    public final void disconnect() {
        service = null;
        context.unbindService(connection);
    }

    public final boolean isConnected() {
        return service != null;
    }

    protected final IInterface getConnectedService() {
        if (service == null) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected().");
        }
        return service;
    }

    /**
     * Given to the broker, which answers with the binder of the service asked for.
     */
    public final class ServiceCallback {

        public void onServiceReady(IBinder binder) throws RemoteException {
            if (binder == null || !getDescriptor().equals(binder.getInterfaceDescriptor())) {
                failedListener.onConnectionFailed();
                return;
            }
            service = asInterface(binder);
            listener.onConnected();
        }
    }
}
