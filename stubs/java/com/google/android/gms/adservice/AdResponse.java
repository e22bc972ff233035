package com.google.android.gms.adservice;

/**
 * Stand-in for Play services' ad response: the ad's HTML, the URL it is loaded under, and the data
 * handed to the web view client that shows it.
 */
public final class AdResponse {

    public final String html;
    public final String baseUrl;
    public final String clientParameter;

    public AdResponse(String html, String baseUrl, String clientParameter) {
        this.html = html;
        this.baseUrl = baseUrl;
        this.clientParameter = clientParameter;
    }
}
