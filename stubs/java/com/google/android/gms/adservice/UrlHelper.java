package com.google.android.gms.adservice;

import android.net.Uri;

/**
 * Stand-in for Play services' URL helper: turns a response's base URL into one a WebView can load
 * under, adding a scheme when it has none.
 */
final class UrlHelper {

    private UrlHelper() {
    }

    static String toBaseUrl(String url) {
        return Uri.parse(url).getScheme() == null ? "http://" + url : url;
    }
}
