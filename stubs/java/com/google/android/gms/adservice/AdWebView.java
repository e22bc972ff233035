package com.google.android.gms.adservice;

import android.content.Context;
import android.webkit.WebView;

/**
 * Stand-in for Play services' ad web view: the WebView an ad is rendered in.
 */
public class AdWebView extends WebView {

    public AdWebView(Context context) {
        super(context);
    }
}
