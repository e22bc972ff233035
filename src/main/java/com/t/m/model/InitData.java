/*
 * Mutable record of settings for the app at start: its country and version, whether a newer
 * version exists and its link, whether a more-games entry shows an ad and its link, and whether
 * closing redirects to a link. The yes/no settings are ints, not booleans, and default to 0, while
 * the strings default to null. No setter checks its input.
 */
package com.t.m.model;

public final class InitData {
	private int id;
	private String country;
	private String version;
	/**
	 * Any int is stored as given; callers decide which values count as set.
	 */
	private int newVersionAvailable;
	private String newVersionUrl;
	/**
	 * Like newVersionAvailable, an int flag with no range check.
	 */
	private int moreGamesShowAd;
	private String moreGamesUrl;
	/**
	 * An int flag that is paired with onCloseUrl and stored unchecked.
	 */
	private int onCloseRedirect;
	private String onCloseUrl;
	
	public final String getCountry() {
		return country;
	}

	public final void setCountry(String country) {
		this.country = country;
	}

	public final String getVersion() {
		return version;
	}

	public final void setVersion(String version) {
		this.version = version;
	}

	public final int getNewVersionAvailable() {
		return newVersionAvailable;
	}

	public final void setNewVersionAvailable(int newVersionAvailable) {
		this.newVersionAvailable = newVersionAvailable;
	}

	public final String getNewVersionUrl() {
		return newVersionUrl;
	}

	public final void setNewVersionUrl(String newVersionUrl) {
		this.newVersionUrl = newVersionUrl;
	}

	public final int getMoreGamesShowAd() {
		return moreGamesShowAd;
	}

	public final void setMoreGamesShowAd(int moreGamesShowAd) {
		this.moreGamesShowAd = moreGamesShowAd;
	}

	public final String getMoreGamesUrl() {
		return moreGamesUrl;
	}

	public final void setMoreGamesUrl(String moreGamesUrl) {
		this.moreGamesUrl = moreGamesUrl;
	}

	public final int getOnCloseRedirect() {
		return onCloseRedirect;
	}

	public final void setOnCloseRedirect(int onCloseRedirect) {
		this.onCloseRedirect = onCloseRedirect;
	}

	public final String getOnCloseUrl() {
		return onCloseUrl;
	}

	public final void setOnCloseUrl(String onCloseUrl) {
		this.onCloseUrl = onCloseUrl;
	}

	public final int getId() {
		return id;
	}

	public final void setId(int id) {
		this.id = id;
	}

	@Override
	public final String toString() {
		// The label printed for newVersionAvailable is spelled newVersionAvaliable, so anything
		// that searches or parses this text must use that spelling.
		return "InitData [id=" + id + ", country=" + country + ", version=" + version
				+ ", newVersionAvaliable=" + newVersionAvailable + ", newVersionUrl=" + newVersionUrl
				+ ", moreGamesShowAd=" + moreGamesShowAd + ", moreGamesUrl=" + moreGamesUrl
				+ ", onCloseRedirect=" + onCloseRedirect + ", onCloseUrl=" + onCloseUrl + "]";
	}	
}
