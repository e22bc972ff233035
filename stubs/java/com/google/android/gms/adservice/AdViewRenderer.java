package com.google.android.gms.adservice;

/**
 * Stand-in for Play services' ad view renderer; only its callback is used here.
 */
public final class AdViewRenderer {

    private AdViewRenderer() {
    }

    /**
     * Told when the check of a rendered ad view is over.
     */
    public interface Callback {

        void onComplete(AdWebView webView);
    }
}
