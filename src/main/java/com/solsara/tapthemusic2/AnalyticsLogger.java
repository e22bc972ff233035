/*
 * Implements the tracking screen listener by turning each screen, timing, full and key-value event
 * into one tagged line in the libGDX application log, so nothing is sent elsewhere and no state is
 * kept between calls.
 */
package com.solsara.tapthemusic2;

import com.badlogic.gdx.Gdx;
import com.selrotra.tracking.ScreenListener;

public final class AnalyticsLogger implements ScreenListener {

	@Override
	public void logEvent(String name) {
		Gdx.app.log("Entering Screen", name);
	}

	@Override
	public void logTimedEvent(String category, long intervalInMilis, String name,
			String label) {
		Gdx.app.log("Timing", "Category:" + category + " Length:" + intervalInMilis + " ms Label:" + name + " Name:" + label);
	}

	@Override
	public void logFullEvent(String category, String action, String label, String name) {
		Gdx.app.log("EventOcurred", "Category:" + category + " Event:" + action + " Label:" + label + " Value:" + name);
	}

	@Override
	public void logKeyValue(String category, String action) {
		Gdx.app.log("EventOcurred", "Category:" + category + " Event:" + action);
	}

}
