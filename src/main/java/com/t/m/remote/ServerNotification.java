package com.t.m.remote;

/**
 * A reward notification as the publisher's server sends it; shown only when show is true.
 */
public class ServerNotification {
	/**
	 * Nothing is shown unless show is true, whatever the other fields hold.
	 */
	public boolean show;
	public boolean sound;
	public boolean vibrate;
	public boolean useUrl;
	public boolean clearOnDismiss;
	public String title;
	public String text;
	public String url;
}
