/*
 * Small popup panel holding a background, a top button that closes it and a gear button that opens
 * the settings screen. show adds the popup directly to the given stage and animates it from
 * invisible and zero height up to full size. hide fades and collapses it, then runs an
 * ActorRemover on it. The gear button instead removes the popup at once, without the hide
 * animation, before switching screens.
 */
package com.selrotra.game.actions;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.selrotra.BaseGame;
import com.selrotra.GameResources;
import com.selrotra.ScreenType;

public class SidePopup extends Group {
	/**
	 * Refers to this popup from inside the anonymous listeners, where this would mean the
	 * listener.
	 */
	protected final SidePopup self;
	protected Image background;
	protected ImageButton hideButton;
	protected ImageButton settingsButton;
	protected float inset;
	private float spacing;

	public SidePopup() {
		this(GameResources.settingsPopupBgSmall);
		// An origin at the top edge makes the vertical scale animations collapse and grow from the
		// top down.
		setOriginY(GameResources.settingsPopupBgSmall.getHeight());
	}

	public SidePopup(Sprite background) {
		inset = 2;
		self = this;
		this.background = new Image(background);
		setSize(this.background.getWidth(), this.background.getHeight());
		hideButton = new ImageButton(new SpriteDrawable(GameResources.btnSettings));
		// Panel height minus nine button heights, divided by five. The hide button is raised by
		// half of this amount.
		spacing = (getHeight() - hideButton.getHeight() * 9) / 5;
		// inset shifts the buttons 2 units left of the horizontal centre.
		hideButton.setPosition(getWidth() / 2 - hideButton.getWidth() / 2 - inset, getHeight() - hideButton.getHeight() + spacing / 2);
		hideButton.addListener(new ButtonClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				hide();
			}
		});
		settingsButton = new ImageButton(new SpriteDrawable(GameResources.settingsPopupGear));
		settingsButton.setPosition(getWidth() / 2 - settingsButton.getWidth() / 2 - inset, settingsButton.getHeight() * 0.3f);
		settingsButton.addListener(new ButtonClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				self.remove();
				BaseGame.instance.initScreenData(ScreenType.SETTINGS);
			}
		});
		addActor(this.background);
		addActor(hideButton);
		addActor(settingsButton);
	}

	protected final void hide() {
		addAction(Actions.sequence(Actions.parallel(Actions.fadeOut(0.3f), Actions.scaleTo(1, 0, 0.15f)), Actions.run(new ActorRemover(this))));
	}

	protected final void show(Stage stage) {
		// The instant alpha and scale steps hide the popup before the timed fade and grow start,
		// so it appears from nothing. Queued actions only run on the next act, after it has been
		// added to the stage.
		addAction(Actions.sequence(Actions.alpha(0.0f), Actions.scaleTo(1, 0), Actions.parallel(Actions.fadeIn(0.3f), Actions.scaleTo(1, 1, 0.15f))));
		stage.addActor(self);
	}
}
