/*
 * Builds a confirmation dialog of a background, a wrapped message and confirm and cancel buttons,
 * using atlas and font assets fetched by PopupBase. The button listeners read the package-private
 * button, action and sound fields at click time, so the setters take effect on the next click.
 * Unset actions are the shared no-op, so such a button only animates.
 */
package com.selrotra.popup;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton.ImageTextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

public final class ConfirmPopup extends PopupBase {

	ImageTextButton confirmButton;
	ImageTextButton cancelButton;
	Runnable confirmAction = noOpAction;
	Runnable cancelAction = noOpAction;
	Sound sound;
	float soundVolume;

	// components
	private Image background;
	private Label messageLabel;

	public ConfirmPopup(String message, String confirmButtonText, String cancelButtonText) {
		super();
		// Linear filtering smooths scaled button text, and it affects every user of this shared
		// font.
		buttonFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		buttonFont.setUseIntegerPositions(true);
		// background

		background = new Image(new TextureRegionDrawable(atlas.findRegion("popupConfirmBackground")));
		
		// button drawables
		TextureRegionDrawable DrawableUp = new TextureRegionDrawable(
				atlas.findRegion("buttonBack"));
		ImageTextButtonStyle buttonStyle = new ImageTextButtonStyle(DrawableUp,
				null, null, buttonFont);

		// comment label
		messageLabel = new Label(message, new LabelStyle(buttonFont,
				Color.WHITE));
		messageLabel.setX(background.getWidth() * 0.5f);
		messageLabel.setY(background.getHeight() * 0.7f);
		messageLabel.setAlignment(Align.center);
		messageLabel.setFillParent(false);
		messageLabel.setWrap(true);
		// setBounds replaces the x and y set above. The label spans the background less 30 pixels
		// per side and starts 2 pixels above the button height, so a 400-wide background gives a
		// 340-wide label.
		messageLabel.setBounds(getX() + 30, getY() + DrawableUp.getRegion().getRegionHeight() + 2,
				background.getWidth() - 60, background.getHeight() * 0.7f);

		// accept button
		confirmButton = new ImageTextButton(confirmButtonText, buttonStyle);
		// Centering the origin makes the press animation scale around the button's middle.
		confirmButton.setOrigin(Align.center);
		// The confirm button ends 2 pixels left of the center line and the cancel button starts 1
		// pixel right of it, both at 5% of the background height.
		confirmButton.setPosition(
				(background.getWidth() * 0.5f) - confirmButton.getWidth() - 2,
				background.getHeight() * 0.05f);
		// Without transform, scale is ignored when drawing and the press animation would not show.
		confirmButton.setTransform(true);
		confirmButton.addListener(new ConfirmButtonListener(this));

		// cancel button
		cancelButton = new ImageTextButton(cancelButtonText, buttonStyle);
		cancelButton.setOrigin(Align.center);
		cancelButton.setPosition((background.getWidth() * 0.5f) + 1,
				background.getHeight() * 0.05f);
		cancelButton.setTransform(true);
		cancelButton.addListener(new CancelButtonListener(this));

		// adding items
		setWidth(background.getWidth());
		setHeight(background.getHeight());
		// Actors are added back to front, so the background draws beneath the rest.
		addActor(background);
		addActor(messageLabel);
		addActor(confirmButton);
		addActor(cancelButton);
	}

	public final Runnable getCancelAction() {
		return cancelAction;
	}

	public final void setSound(Sound sound, float volume) {
		this.sound = sound;
		this.soundVolume = volume;
	}

	/**
	 * Restyles only the confirm button and keeps its font.
	 */
	public final void setButtonDrawable(SpriteDrawable d) {
		confirmButton.setStyle(new ImageTextButtonStyle(d, null, null,
				confirmButton.getStyle().font));
		confirmButton.invalidate();
	}

	public final void setConfirmAction(Runnable confirmAction) {
		this.confirmAction = confirmAction;
	}

	public final void setMessage(String message) {
		messageLabel.setText(message);
	}

	public final void setCancelAction(Runnable cancelAction) {
		this.cancelAction = cancelAction;
	}

	@Override
	public final void dispose() {
		// The atlas and font belong to the PopupAssets AssetManager, which other popups also use:
		// only the references are dropped, and PopupAssets.release unloads them.
		super.dispose();
	}

	@Override
	public final boolean remove() {
		// Unlike RatePopup, removing this popup does not dispose it, so its asset references stay
		// set.
		return super.remove();
	}
}
