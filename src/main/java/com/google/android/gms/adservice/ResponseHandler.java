/*
 * Callback interface that receives one AdResponse through onResponse.
 */
package com.google.android.gms.adservice;

public interface ResponseHandler {

    public abstract void onResponse(AdResponse param);
}
