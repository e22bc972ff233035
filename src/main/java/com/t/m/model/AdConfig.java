/*
 * Plain mutable record of one ad configuration: the country, screen, event and location it applies
 * to, the provider and unit id, a priority, repeat counts and backup fields. Every field starts at
 * the Java default, null or 0, until its setter runs. No setter checks or limits its value, so any
 * range rules must be enforced by whoever fills the object.
 */
package com.t.m.model;

import com.t.m.types.AdEvent;
import com.t.m.types.AdProvider;

public final class AdConfig {
	/**
	 * Stays 0 until setId is called; nothing here keeps ids unique across configs.
	 */
	private int id;
	private String country;
	private String adUnitId;
	private AdEvent event;
	private String screen;
	private AdProvider adType;
	private String adTag;
	private String adLocation;
	/**
	 * Any int is accepted; how priorities are ordered is decided by whatever reads this value.
	 */
	private int priority;
	private int repeat;
	private int repeated;
	/**
	 * Held as an int rather than a boolean, and any value is stored as given, not only 0 or 1.
	 */
	private int isBackup;
	/**
	 * Only an int is stored here; nothing in this class checks that it matches the id of another
	 * AdConfig.
	 */
	private int backupAdId;
	
	public final String getCountry() {
		return country;
	}

	public final void setCountry(String country) {
		this.country = country;
	}

	public final String getAdUnitId() {
		return adUnitId;
	}

	public final void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public final AdEvent getEvent() {
		return event;
	}

	public final void setEvent(AdEvent event) {
		this.event = event;
	}

	public final String getScreen() {
		return screen;
	}

	public final void setScreen(String screen) {
		this.screen = screen;
	}

	public final AdProvider getAdType() {
		return adType;
	}

	public final void setAdType(AdProvider adType) {
		this.adType = adType;
	}

	public final int getPriority() {
		return priority;
	}

	public final void setPriority(int priority) {
		this.priority = priority;
	}

	public final int getRepeat() {
		return repeat;
	}

	public final void setRepeat(int repeat) {
		this.repeat = repeat;
	}

	public final void setRepeated(int repeated) {
		this.repeated = repeated;
	}
	
	public final int getId() {
		return id;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final int getIsBackup() {
		return isBackup;
	}

	public final void setIsBackup(int isBackup) {
		this.isBackup = isBackup;
	}

	public final int getBackupAdId() {
		return backupAdId;
	}

	public final void setBackupAdId(int backupAdId) {
		this.backupAdId = backupAdId;
	}
		
	public final String getAdTag() {
		return adTag;
	}

	public final void setAdTag(String adTag) {
		this.adTag = adTag;
	}

	public final String getAdLocation() {
		return adLocation;
	}

	public final void setAdLocation(String adLocation) {
		this.adLocation = adLocation;
	}

	@Override
	public final String toString() {
		// The text covers every field except adUnitId, so the returned string never contains the
		// unit id.
		return "AdConfig [id=" + id + ", country=" + country + ", event=" + event + ", screen="
				+ screen + ", adType=" + adType + ", adTag=" + adTag + ", adLocation=" + adLocation + ", priority="
				+ priority + ", repeat=" + repeat + ", repeated=" + repeated + ", isBackup=" + isBackup
				+ ", backupAdId=" + backupAdId + "]";
	}
}
