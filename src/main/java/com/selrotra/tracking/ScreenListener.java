/*
 * Tracking callbacks for plain events, timed events with a start value and screen name, key-value
 * pairs and categorized events.
 */
package com.selrotra.tracking;

public interface ScreenListener {
	public void logEvent(String event);
	public void logTimedEvent(String event, long start, String category, String screenName);
	public void logKeyValue(String key, String value);
	public void logFullEvent(String event, String category, String action, String label);
}
