package com.google.android.gms.adservice;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Stand-in for Play services' web view client of an ad being checked: once the ad's page has
 * loaded it starts the visibility checks. The response's client data isn't needed for that.
 */
final class CheckerWebViewClient extends WebViewClient {

    private final ViewVisibilityChecker checker;
    private final AdWebView webView;

    CheckerWebViewClient(ViewVisibilityChecker checker, AdWebView webView, String clientParameter) {
        this.checker = checker;
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (view == webView) {
            checker.schedule();
        }
    }
}
