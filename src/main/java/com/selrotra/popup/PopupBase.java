/*
 * Base group for popups that takes the shared atlas, button font and title font from PopupAssets
 * when it is constructed, so those assets must already be loaded; dispose only drops these
 * references.
 */
package com.selrotra.popup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;

public class PopupBase extends Group implements Disposable {
	protected TextureAtlas atlas = PopupAssets.getInstance().getAtlas();
	protected BitmapFont buttonFont = PopupAssets.getInstance()
			.getButtonFont();
	protected BitmapFont titleFont = PopupAssets.getInstance()
			.getTitleFont();
	protected static final Runnable noOpAction = new EmptyRunnable();

	public PopupBase() {
		super();
		@SuppressWarnings("unused")
		BitmapFont commentFont = PopupAssets.getInstance()
				.getCommentFont();
		// These font objects are shared, so the setting applies to every popup and to any other
		// user of them.
		titleFont.setUseIntegerPositions(true);
		buttonFont.setUseIntegerPositions(true);
	}

	@Override
	public void dispose() {
		Gdx.app.debug("debug", "disposing popupgeneric");
		atlas = null;
		buttonFont = null;
		titleFont = null;
	}
}
