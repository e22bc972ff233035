/*
 * Names the moments in the app's flow that an ad configuration can be tied to; AdConfig holds one
 * of them as its event.
 */
package com.t.m.types;

public enum AdEvent {
	afterFirstLoading,
	moreGames,
	win,
	lose,
	onExit,
	askForBanner
}
