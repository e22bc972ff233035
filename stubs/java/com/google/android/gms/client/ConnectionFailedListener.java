package com.google.android.gms.client;

/**
 * Stand-in for Play services' connection failure callback: told when a client's service can't be
 * bound or reached.
 */
public interface ConnectionFailedListener {

    void onConnectionFailed();
}
