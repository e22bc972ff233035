/*
 * Shows four help images one at a time over a fixed background. Each touch release removes the
 * current image and adds the next one, and a release on the last image calls game.init().
 * pageIndex is the only navigation state, and only pages.get(pageIndex) is on the stage.
 */
package com.solsara.tapthemusic2.screens;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.selrotra.BaseGame;
import com.selrotra.GameSettings;
import com.selrotra.resources.ManagedResource;
import com.selrotra.resources.ResourceRegistry;
import com.selrotra.screens.BaseScreen;
import com.selrotra.ui.ScreenScale;
import com.solsara.tapthemusic2.PopupGenericResources;

public final class HelpScreen extends BaseScreen {
	
	/**
	 * Fraction of screen height used for the first page's y; with an 800 px screen height it gives
	 * -0.8 px.
	 */
	private static final float VERTICAL_OFFSET_RATIO = -0.001f;
	
	private final BaseGame game = BaseGame.instance;
	private ManagedResource assets;
	private Image background;
	private int pageIndex;
	private Array<Image> pages;
	private Image currentPage;
	
	public HelpScreen() {
		super("Help", true, (byte) 0);
		
		
		assets = ResourceRegistry.getInstance().findResource("HelpPackage");
		
		background = new Image(PopupGenericResources.getInstance().getAssetManager().get(PopupGenericResources.helpBackgroundPath, Texture.class));
		stage.addActor(background);
		pages = new Array<Image>();
		// currentPage serves as a temporary while each page is built, so after construction it
		// refers to the fourth image.
		currentPage = new Image((TextureRegion) assets.get("Help1"));
		currentPage.setPosition(0f, (GameSettings.screenHeight * VERTICAL_OFFSET_RATIO));
		pages.add(currentPage);
		currentPage = new Image((TextureRegion) assets.get("Help2"));
		currentPage.setPosition(ScreenScale.toScaledX(15f), GameSettings.screenHeight * 0.59f);
		pages.add(currentPage);
		currentPage = new Image((TextureRegion) assets.get("Help3"));
		currentPage.setPosition(ScreenScale.toScaledX(180f), GameSettings.screenHeight * 0.28f);
		pages.add(currentPage);
		currentPage = new Image((TextureRegion) assets.get("Help4"));
		currentPage.setPosition(ScreenScale.toScaledX(45f),GameSettings.screenHeight * 0.19f);
		pages.add(currentPage);
		// Only the first page starts on the stage; touchUp adds the others in turn.
		stage.addActor(pages.get(0));
	}

	@Override
	public final boolean touchDown(int x, int y, int pointer, int button) {
		return stage.touchDown(x, y, pointer, button);
	}

	@Override
	public final boolean touchDragged(int x, int y, int pointer) {
		return stage.touchDragged(x, y, pointer);
	}

	@Override
	public final boolean touchUp(int x, int y, int pointer, int button) {
		// With four pages, the first three taps move pageIndex from 0 to 3, and the fourth tap
		// reaches the else branch.
		if (pageIndex < pages.size -1) {
			pages.get(pageIndex).remove();
			pageIndex ++;
			if (pageIndex < pages.size) {
				stage.addActor(pages.get(pageIndex));
			}
		}
		else {
			game.init();
		}
		// The touch is forwarded to the stage in both cases.
		return stage.touchUp(x, y, pointer, button);
	}
}
