package com.t.m.r;

import com.t.m.remote.ServerNotification;

/**
 * The reward notification ssr shows, from the server or from the local rules, with its ticker.
 */
class NotificationData extends ServerNotification {
	/**
	 * The only field added to those the server sends.
	 */
	String ticker;
}
