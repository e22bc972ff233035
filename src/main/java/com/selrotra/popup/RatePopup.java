/*
 * Builds a rating dialog with a title, a five-star bar and Not Now and Never buttons, using assets
 * fetched by PopupBase. A star click runs the rate action, and the button listeners read the
 * action and sound fields at click time. showConfirm turns the same dialog into a Yes/No question,
 * and only after that may setConfirmAction and setCancelAction be called.
 */
package com.selrotra.popup;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton.ImageTextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

public final class RatePopup extends PopupBase {

	// components
	private Image background;
	private StarRating stars;
	private Label titleLabel;
	ImageTextButton notNowButton;
	ImageTextButton neverButton;
	/**
	 * Both default to the shared no-op, so an unset button only animates.
	 */
	Runnable notNowAction = noOpAction;
	Runnable neverAction = noOpAction;
	private Runnable rateAction = noOpAction;
	Sound sound;
	float soundVolume;
	private boolean confirmMode;

	public RatePopup() {
		super();
		titleFont.setUseIntegerPositions(true);
		buttonFont.setUseIntegerPositions(true);
		// background
		background = new Image(new TextureRegionDrawable(
				atlas.findRegion("popupBackground")));
		// title
		titleLabel = new Label("Rate us!", new LabelStyle(titleFont,
				Color.WHITE));
		// Centers the title horizontally and puts it at 90% of the free height, so a 300-high
		// background and a 40-high title give y = 234.
		titleLabel
				.setPosition(
						background.getX()
								+ (background.getWidth() - titleLabel.getWidth())
								* 0.5f,
						background.getY()
								+ (background.getHeight() - titleLabel
										.getHeight()) * 0.9f);
		// stars
		stars = new StarRating(atlas);
		stars.setPosition(
				(background.getWidth() * 0.5f) - (stars.getWidth() * 0.5f) - 10,
				(background.getHeight() - stars.getHeight()) * 0.5f);
		// rateAction is still the no-op here; setRateAction later passes a real one to the bar.
		stars.setRatingListener(rateAction);
		// button drawables
		TextureRegionDrawable DrawableUp = new TextureRegionDrawable(
				atlas.findRegion("buttonBack"));
		ImageTextButtonStyle buttonStyle = new ImageTextButtonStyle(DrawableUp,
				null, null, buttonFont);

		// not now button
		notNowButton = new ImageTextButton("Not Now", buttonStyle);
		notNowButton.setPosition(
				(background.getWidth() * 0.5f) - notNowButton.getWidth() - 2,
				background.getHeight() * 0.037f);
		notNowButton.setOrigin(Align.center);
		notNowButton.setTransform(true);
		notNowButton.addListener(new RatePopupNotNowListener(this));

		// never button
		neverButton = new ImageTextButton("Never", buttonStyle);
		neverButton.setPosition((background.getWidth() * 0.5f) + 1,
				background.getHeight() * 0.037f);
		neverButton.setOrigin(Align.center);
		neverButton.setTransform(true);
		neverButton.addListener(new RatePopupNeverListener(this));

		// adding items
		setWidth(background.getWidth());
		setHeight(background.getHeight());
		addActor(background);
		addActor(titleLabel);
		addActor(stars);
		addActor(notNowButton);
		addActor(neverButton);
	}

	/**
	 * Actions are reset to no-ops so handlers from rating mode cannot fire on Yes, No or a star
	 * click.
	 */
	public final void showConfirm() {
		confirmMode = true;
		setRateAction(noOpAction);
		notNowAction = noOpAction;
		neverAction = noOpAction;
		notNowButton.setText("Yes");
		neverButton.setText("No");
	}

	public final void setSound(Sound sound, float volume) {
		this.sound = sound;
		this.soundVolume = volume;
	}

	public final void setNotNowAction(Runnable notNowAction) {
		this.notNowAction = notNowAction;
	}

	/**
	 * 0 until a star has been clicked, then 1 to 5.
	 */
	public final int getRating() {
		return stars.getRating();
	}

	public final void setNeverAction(Runnable neverAction) {
		this.neverAction = neverAction;
	}

	public final void setRateAction(Runnable rateAction) {
		this.rateAction = rateAction;
		stars.setRatingListener(rateAction);
	}

	/**
	 * In confirm mode the Not Now button shows Yes, so it carries the confirm action.
	 */
	public final void setConfirmAction(Runnable action) {
		if (!confirmMode)
			throw new IllegalStateException(
					"Have to be on confirmMode to set Confirm action.");
		this.notNowAction = action;
	}

	/**
	 * Likewise, Never shows No and carries the cancel action.
	 */
	public final void setCancelAction(Runnable action) {
		if (!confirmMode)
			throw new IllegalStateException(
					"Have to be on confirmMode to set Cancel action.");
		neverAction = action;
	}

	@Override
	public final boolean remove() {
		// Disposes only when the popup actually had a parent to leave.
		final boolean result = super.remove();
		if (result)
			dispose();
		return result;
	}

}
