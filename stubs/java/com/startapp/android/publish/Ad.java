package com.startapp.android.publish;

/** Stand-in for the StartApp SDK's ad type. */
public interface Ad {

	boolean isReady();
}
