package com.google.android.gms.client;

/**
 * Stand-in for Play services' connection callback: told when a client's service is ready.
 */
public interface ConnectionListener {

    void onConnected();
}
