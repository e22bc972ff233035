/*
 * Callback a dialog's button actions invoke to close it; ThemedScreen implements it.
 */
package com.selrotra.dialog.option;

public interface Dismissable {
	void dismiss();
}
