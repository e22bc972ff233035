package com.millennialmedia.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for the Millennial Media SDK's banner view. There is no ad server: a request completes at
 * once on the main thread, or fails when a test sets noFill.
 */
public class MMAdView extends View implements MMAd {

	public static boolean noFill;

	private String apid;
	private MMRequest request;
	private RequestListener listener;
	private int adWidth;
	private int adHeight;

	public MMAdView(Context context) {
		super(context);
	}

	public void setApid(String id) {
		apid = id;
	}

	public String getApid() {
		return apid;
	}

	public void setMMRequest(MMRequest mmRequest) {
		request = mmRequest;
	}

	public void setListener(RequestListener requestListener) {
		listener = requestListener;
	}

	/** The ad's width in dp. */
	public void setWidth(int width) {
		// Never read in this stub, while the Millennial SDK asks for an ad of this size.
		adWidth = width;
	}

	/** The ad's height in dp. */
	public void setHeight(int height) {
		adHeight = height;
	}

	/** Requests an ad. */
	public void getAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener == null) {
					return;
				}
				if (noFill) {
					listener.requestFailed(MMAdView.this, new MMException("No ad for " + apid));
				} else {
					listener.requestCompleted(MMAdView.this);
				}
			}
		});
	}
}
