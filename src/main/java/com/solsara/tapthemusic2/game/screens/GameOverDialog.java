/*
 * Builds a game over screen as a stage: a full-screen background, a centered window sprite, and
 * replay and menu buttons that straddle the window's lower edge. The constructor also requests the
 * lose ad and schedules a DelayedHideTask after game.getScale() seconds. The buttons stay hidden
 * until onActivate shows them. Each frame clears the color buffer, then advances and draws the
 * stage. Every touch is forwarded to the stage so the button listeners receive it.
 */
package com.solsara.tapthemusic2.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Timer;
import com.selrotra.BaseGame;
import com.selrotra.BaseScreen;
import com.selrotra.GameSettings;
import com.selrotra.resources.ManagedResource;
import com.selrotra.resources.ResourceRegistry;
import com.selrotra.widgets.ImageGrid;
import com.solsara.tapthemusic2.PopupGenericResources;

/**
 * The game over screen.
 */
public final class GameOverDialog extends com.selrotra.screens.BaseScreen {

	/** The game. */
	final BaseGame game;

	/** The background. */
	private final ImageGrid background;

	/** The window. */
	private final ImageGrid window;

	/** The replay button. */
	final ImageButton replayButton;

	/** The menu button. */
	final ImageButton menuButton;

	/**
	 * Instantiates a new GameOverDialog game over screen.
	 */
	public GameOverDialog() {
		super("GameOver", true);

		// Every sprite placed below is looked up by key in this one registered package.
		final ManagedResource resource = ResourceRegistry.getInstance()
				.findResource("GameOverPackage");

		this.game = BaseGame.instance;

		// Create the background sprite.
		this.background = new ImageGrid();

		this.background.addImage(BaseScreen.scaleImage(new Image(PopupGenericResources.
				getInstance().getAssetManager().
				get(PopupGenericResources.gameOverBackgroundTexturePath, Texture.class))));
		this.stage.addActor(this.background);

		this.window = new ImageGrid();
		this.window.addSprite((Sprite) resource.get("gameOverWindow"));

		// Centers the window horizontally and puts its middle at 55% of the screen height. With a
		// 480x800 screen and a 400x300 window, x = 240 - 200 = 40 and y = 440 - 150 = 290.
		this.window.setX(GameSettings.screenWidth * 0.5f
				- this.window.getWidth() * 0.5f);
		this.window.setY(GameSettings.screenHeight * 0.55f
				- this.window.getHeight() * 0.5f);
		this.stage.addActor(this.window);

		// Create the replay button.
		this.replayButton = new ImageButton(
				new SpriteDrawable((Sprite) resource.get("btnReplay")));
		this.replayButton.setX(GameSettings.screenWidth * 0.27f);
		// Reads the window's y, so it must run after the window is placed. Subtracting half the
		// button height centers the button on the window's bottom edge, e.g. 290 - 80/2 = 250.
		this.replayButton
				.setY(this.window.getY() - this.replayButton.getHeight() / 2);
		this.replayButton.addListener(new ReplayClickListener(this));
		this.stage.addActor(this.replayButton);

		// Create the menu button.
		this.menuButton = new ImageButton(
				new SpriteDrawable((Sprite) resource.get("btnMenu")));
		// The two buttons sit side by side at 27% and 51% of the screen width, that is 129.6 and
		// 244.8 on a 480-wide screen.
		this.menuButton.setX(GameSettings.screenWidth * 0.51f);
		this.menuButton
				.setY(this.window.getY() - this.menuButton.getHeight() / 2);
		this.menuButton.addListener(new ButtonClickListener(this));
		this.stage.addActor(this.menuButton);

		this.game.gameAssets.showLoseAd();

		// Schedule a delayed task
		Timer.schedule(new DelayedHideTask(this), this.game.getScale());

		this.replayButton.setVisible(false);
		this.menuButton.setVisible(false);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.selrotra.screens.StageScreen#onActivate()
	 */
	@Override
	public final void onActivate() {
		super.onActivate();

		this.replayButton.setVisible(true);
		this.menuButton.setVisible(true);

	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.selrotra.screens.StageScreen#dispose()
	 */
	@Override
	public final void dispose() {

		// No code goes here

	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.selrotra.screens.StageScreen#render()
	 */
	@Override
	public final void render() {

		Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Update and draw the stage.
		final float deltaTime = Gdx.graphics.getDeltaTime();
		this.stage.act(deltaTime);
		this.stage.draw();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.selrotra.screens.StageScreen#touchDown(int, int, int, int)
	 */
	@Override
	public final boolean touchDown(final int screenX, final int screenY,
			final int pointer, final int button) {

		// Returns the stage's answer, so the touch counts as handled only when one of its actors
		// took it.
		return this.stage.touchDown(screenX, screenY, pointer, button);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.selrotra.screens.StageScreen#touchDragged(int, int, int)
	 */
	@Override
	public final boolean touchDragged(final int screenX, final int screenY,
			final int pointer) {

		return this.stage.touchDragged(screenX, screenY, pointer);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.selrotra.screens.StageScreen#touchUp(int, int, int, int)
	 */
	@Override
	public final boolean touchUp(final int screenX, final int screenY,
			final int pointer, final int button) {

		return this.stage.touchUp(screenX, screenY, pointer, button);
	}
}
