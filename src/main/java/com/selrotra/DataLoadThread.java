/*
 * Background thread that, when run, creates the shared tips loader in GameResources and has it
 * load the tips.
 */
package com.selrotra;

import com.selrotra.game.data.TipsLoader;

final class DataLoadThread extends Thread {
	DataLoadThread(String name) {
		super(name);
	}

	@Override
	public final void run() {
		super.run();
		GameResources.tipsLoader = new TipsLoader();
		GameResources.tipsLoader.loadTips();
	}
}
