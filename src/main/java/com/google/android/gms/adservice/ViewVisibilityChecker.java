/*
 * Polls a WebView that renders ad HTML to decide whether anything visible was drawn. loadResponse
 * loads the HTML, schedule posts the first run on the main looper, and each run either reports
 * completion at once (no view, or cancelled) or starts a PixelCheckTask. That task draws the view
 * into a bitmap on the UI thread, samples its pixels on a background thread, and in onPostExecute
 * either reposts this checker after retryDelay or stores the result in detected and calls
 * callback.onComplete. Polling gives up once the shared count of 50 checks runs out, with checks
 * about 200 ms apart.
 */
package com.google.android.gms.adservice;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import app.shared.core.util.helper.DeviceInfoProvider;

public final class ViewVisibilityChecker implements Runnable {

    /**
     * Handler used to schedule another run.
     */
    private final Handler handler;
    /**
     * How many checks are left.
     */
    private long remainingChecks;
    /**
     * The time interval between checks.
     */
    private final long retryDelay;
    /**
     * True when the ad check has been aborted.
     */
    private boolean cancelled;
    /**
     * True when ad content was found in the rendered view.
     */
    protected boolean detected;
    /**
     * The view we want to check for rendered content.
     */
    protected final AdWebView webView;
    /**
     * Height of the view we want to check.
     */
    private final int height;
    /**
     * Listener used to notify the caller when the check is over.
     */
    private AdViewRenderer.Callback callback;
    /**
     * Width of the view we want to check.
     */
    private final int width;

    public ViewVisibilityChecker(AdViewRenderer.Callback callback, AdWebView webView, int width,
        int height) {
        this(callback, webView, width, height, 200L, 50L);
    }

    private ViewVisibilityChecker(AdViewRenderer.Callback callback, AdWebView webView,
        int width, int height, long retryDelay, long remainingChecks) {
        // The delay is fixed at 200 ms and the budget at 50 checks, which is roughly ten seconds
        // of polling.
        this.retryDelay = 200L;
        this.remainingChecks = 50L;
        // The main looper makes run, and so AsyncTask.execute, happen on the UI thread, which the
        // task requires.
        this.handler = new Handler(Looper.getMainLooper());
        this.webView = webView;
        this.callback = callback;
        this.cancelled = false;
        this.detected = false;
        this.height = height;
        this.width = width;
    }

    public final void schedule() {
        // The first check waits one retryDelay, giving the page time to render.
        handler.postDelayed(this, retryDelay);
    }

    public final void loadResponse(AdResponse param) {
        // Installs a client that keeps references to this checker and the view before loading, so
        // it is in place for the whole page load.
        webView.setWebViewClient(new CheckerWebViewClient(this, webView, param.clientParameter));
        // A null or empty base URL becomes null; anything else is converted by
        // UrlHelper.toBaseUrl.
        String baseUrl = TextUtils.isEmpty(param.baseUrl) ? null : UrlHelper.toBaseUrl(param.baseUrl);
        webView.loadDataWithBaseURL(baseUrl, param.html, "text/html", "UTF-8", null);
    }

    /**
     * Synchronized so a cancel from any thread is seen by the next run or onPostExecute.
     */
    public final synchronized void cancel() {
        cancelled = true;
    }

    public final synchronized boolean isCancelled() {
        return cancelled;
    }

    public final boolean isDetected() {
        return detected;
    }

    @Override
    public final void run() {
        // Reports completion immediately instead of checking, so the callback still fires when
        // there is no view or the check was cancelled.
        if (webView == null || isCancelled()) {
            callback.onComplete(webView);
        } else {
            new PixelCheckTask(webView).execute(new Void[0]);
        }
    }

    /**
     * The class that does a pixel check.
     */
    public final class PixelCheckTask extends AsyncTask {

        private Bitmap bitmap;
        private ViewVisibilityChecker owner;
        private final WebView webView;

        public PixelCheckTask(WebView webView) {
            owner = ViewVisibilityChecker.this;
            this.webView = webView;
        }

        /**
         * Samples every 10th pixel in each direction, so about width*height/100 samples are taken
         * and the density is the fraction of samples that are not fully transparent black. For a
         * 320x50 bitmap, 32*5 = 160 samples are taken and 320*50/100 = 160, so at least 17
         * non-zero samples are needed to pass the 0.1 threshold.
         */
        private synchronized Boolean hasVisibleContent() {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Boolean hasVisibleContent = false;
            // A zero width or height returns false, which also avoids dividing by zero below.
            if (width != 0 && height != 0) {
                int nonEmptyPixelCount = 0;
                int x = 0;
                while (x < width) {
                    int y = 0;
                    while (y < height) {
                        if (bitmap.getPixel(x, y) != 0) {
                            nonEmptyPixelCount++;
                        }
                        y += 10;
                    }
                    x += 10;
                }
                double nonEmptyDensity = nonEmptyPixelCount / (width * height / 100D);
                hasVisibleContent = nonEmptyDensity > 0.1D;
            }
            return hasVisibleContent;
        }

        @Override
        protected final Object doInBackground(Object[] args) {
            // Runs off the UI thread; it only reads the bitmap that onPreExecute already drew.
            return hasVisibleContent();
        }

        @Override
        protected final void onPostExecute(Object objResult) {
            Boolean hasVisibleContent = (Boolean) objResult;
            // Every completed check uses up one of the remaining checks, whatever its result.
            owner.remainingChecks = owner.remainingChecks - 1;
            // Another run is queued only when nothing was seen, the check is not cancelled and
            // budget remains; every other case ends polling.
            if (!hasVisibleContent.booleanValue() && !owner.isCancelled() && owner.remainingChecks > 0L) {
                if (owner.remainingChecks > 0L) {
                    if (DeviceInfoProvider.isLoggable(Log.VERBOSE)) {
                        DeviceInfoProvider.logVerbose("Ad not detected, scheduling another run.");
                    }

                    owner.handler.postDelayed(owner, owner.retryDelay);
                }
            } else {
                // When the budget runs out or the check is cancelled, this stores false unless
                // content happened to be seen on this last check.
                owner.detected = hasVisibleContent;
                owner.callback.onComplete(owner.webView);
            }
        }

        @Override
        protected final synchronized void onPreExecute() {
            // Runs on the UI thread, because a view must be measured, laid out and drawn there; a
            // fresh ARGB_8888 bitmap starts with every pixel at 0.
            bitmap = Bitmap.createBitmap(owner.width, owner.height, Bitmap.Config.ARGB_8888);
            webView.setVisibility(View.VISIBLE);
            // Measures and lays the view out at the checker's size so it draws even when it is not
            // attached to a visible layout.
            webView.measure(View.MeasureSpec.makeMeasureSpec(owner.width, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(owner.height, View.MeasureSpec.UNSPECIFIED));
            webView.layout(0, 0, owner.width, owner.height);
            Canvas canvas = new Canvas(bitmap);
            webView.draw(canvas);
            webView.invalidate();
        }
    }
}
