/*
 * ScreenListener whose four logging methods do nothing, for places that need a tracker but should
 * record nothing.
 */
package com.selrotra.tracking;

final public class NoOpEventTracker implements ScreenListener {

	@Override
	public void logEvent(String event) {
		
	}

	@Override
	public void logTimedEvent(String event, long start, String category, String screenName) {
		
	}
	@Override
	public void logKeyValue(String key, String value) {
		
	}

	@Override
	public void logFullEvent(String event, String category, String action,
			String label) {
		
	}

}
