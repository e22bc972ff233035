/*
 * Tests ViewVisibilityChecker under Robolectric's main looper, with time advanced by hand. A view
 * that draws nothing is reported, as not detected, only after its checks run out. A view whose
 * page paints its whole area is reported as detected soon after the page finishes loading.
 */
package com.google.android.gms.adservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ViewVisibilityCheckerTest {

    private final List<AdWebView> completed = new ArrayList<>();

    @Before
    public void runTasksInline() {
        // AsyncTask work runs inline on the calling thread, so each check finishes within the
        // looper time the test advances.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void reset() {
        // Restores the default executor so the override does not leak into other tests.
        ShadowPausedAsyncTask.reset();
    }

    /** A web view whose page paints its whole area. */
    static final class DrawnWebView extends AdWebView {
        DrawnWebView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The page paints every pixel of the canvas red, so no part of the view is blank.
            Bitmap page = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
            page.eraseColor(Color.RED);
            canvas.drawBitmap(page, 0, 0, null);
        }
    }

    @Test
    public void blankViewIsReportedAfterTheChecksRunOut() {
        AdWebView view = new AdWebView(RuntimeEnvironment.getApplication());
        // completed::add collects the views the checker reports; 320 by 50 are the sizes it is
        // given.
        ViewVisibilityChecker checker = new ViewVisibilityChecker(completed::add, view, 320, 50);

        checker.schedule();
        // Nine seconds are not enough for a blank view to be given up on; two more, 11 in all,
        // are.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertTrue(completed.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(List.of(view), completed);
        assertFalse(checker.isDetected());
    }

    @Test
    public void drawnViewIsReportedOnceItsPageHasLoaded() {
        AdWebView view = new DrawnWebView(RuntimeEnvironment.getApplication());
        ViewVisibilityChecker checker = new ViewVisibilityChecker(completed::add, view, 320, 50);

        checker.loadResponse(new AdResponse("<p>ad</p>", "example.com/ads/", null));
        // The page load is simulated; this relies on loadResponse having set the web view client
        // that the shadow returns.
        shadowOf(view).getWebViewClient().onPageFinished(view, "http://example.com/ads/");
        // A drawn view must be reported within 200 ms of its page finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        assertEquals(List.of(view), completed);
        assertTrue(checker.isDetected());
    }
}
