/*
 * Builds a full-screen scene2d dialog: a centered content table on the background sprite, holding
 * a wrapped title label and accept and cancel text buttons styled in a private Skin. The buttons'
 * click listeners set confirmed and finished and then call the Dismissable listener, which is how
 * a caller learns the outcome; isFinished is true only after accept. layout(boolean) rebuilds the
 * content table in either button order and can run again after construction. dispose releases the
 * Skin.
 */
package com.selrotra.dialog.option;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;
import com.selrotra.BaseGame;

public class NoticeDialog extends Table implements Disposable {
	private final Table contentTable;
	/**
	 * The plain title is kept apart from the label so subclasses can decorate the displayed text
	 * without losing it.
	 */
	protected String title;

	protected TextButton acceptButton;
	protected TextButton cancelButton;

	protected Label titleLabel;
	/**
	 * This is package-visible so AcceptAction and CancelAction can call dismiss on it.
	 */
	Dismissable listener;
	private Skin skin;
	/**
	 * These are written only by the button actions: confirmed tells accept from cancel, and
	 * finished marks that either ran.
	 */
	boolean confirmed = false;
	boolean finished = false;
	/**
	 * Kept so every layout call can size the content table and the title cell from it.
	 */
	private Sprite background;

	public NoticeDialog(Dismissable listener, String text,
	                    BitmapFont textFont, BitmapFont buttonFont,
	                    Sprite background, Sprite acceptButtonBackground,
	                    Sprite cancelButtonBackground, Sound sound) {
		// alignment 1 = centre
		this(listener, text, true, Align.center, textFont, buttonFont, background,
		     acceptButtonBackground, cancelButtonBackground, sound);
	}


	public NoticeDialog(Dismissable listener, String text, boolean showAccept,
	                    int align, BitmapFont textFont, BitmapFont buttonFont,
	                    Sprite background, Sprite acceptButtonBackground,
	                    Sprite cancelButtonBackground, Sound sound) {
		this(listener, text, showAccept, align, false, textFont, buttonFont, background,
		     acceptButtonBackground, cancelButtonBackground, sound);
	}

	/**
	 * All three widgets must exist before layout runs, because it adds titleLabel, acceptButton
	 * and cancelButton to the table.
	 */
	private NoticeDialog(Dismissable listener, String text, boolean showAccept,
	                     int align, boolean reverse, BitmapFont textFont, BitmapFont buttonFont,
	                     Sprite background, Sprite acceptButtonBackground,
	                     Sprite cancelButtonBackground, Sound sound) {


		this.background = background;

		this.title = text;
		this.listener = listener;


		// Transform must be on for scale actions, such as ThemedScreen's opening scaleTo, to
		// affect the children.
		this.setTransform(true);
		this.setFillParent(true);

		skin = new Skin();

		// The same sprite fills the up, down and checked states, so a press does not change the
		// button's look.
		TextButtonStyle buttonStyle = new TextButtonStyle(new SpriteDrawable(acceptButtonBackground),
		                                                  new SpriteDrawable(
				                                                  acceptButtonBackground),
		                                                  new SpriteDrawable(
				                                                  acceptButtonBackground),
		                                                  buttonFont);
		// Equal offsets shift the text by 10 in both states, so pressing does not move the
		// caption.
		buttonStyle.pressedOffsetY = 10;
		buttonStyle.unpressedOffsetY = 10;
		// These style names are the keys the TextButton constructors below look up.
		skin.add("OK", buttonStyle);

		TextButtonStyle cancelButtonStyle = new TextButtonStyle(
				new SpriteDrawable(cancelButtonBackground),
				new SpriteDrawable(cancelButtonBackground),
				new SpriteDrawable(cancelButtonBackground), buttonFont);
		cancelButtonStyle.pressedOffsetY = 10;
		cancelButtonStyle.unpressedOffsetY = 10;
		skin.add("CANCEL", cancelButtonStyle);

		// Captions come from the game's localization table under btnAccept and btnCancel.
		acceptButton = new TextButton(
				BaseGame.instance.localization.getString("btnAccept"), skin, "OK");
		acceptButton.addListener(new AcceptClickListener(this, sound));
		cancelButton = new TextButton(
				BaseGame.instance.localization.getString("btnCancel"), skin, "CANCEL");
		cancelButton.addListener(new CancelClickListener(this, sound));

		LabelStyle style = new LabelStyle(textFont, Color.DARK_GRAY);
		titleLabel = new Label(title, style);
		// Wrapping relies on the fixed cell width that layout sets.
		titleLabel.setWrap(true);
		titleLabel.setAlignment(align);


		contentTable = new Table();

		// The first layout is accept first; the content table is then centered and expanded inside
		// this fill-parent table.
		layout(false);
		add(contentTable).center().expand();

		// The hidden button keeps its cell, so setAcceptVisible(true) can show it later without a
		// relayout.
		if (!showAccept) {
			acceptButton.setVisible(false);
		}

	}

	private void notifyListener() {
		listener.dismiss();

	}

	/**
	 * clear drops the old cells, so calling this again never duplicates widgets. A 500 by 300
	 * background gives a title cell 400 wide and 60 high.
	 */
	private void layout(boolean reverse) {
		contentTable.clear();
		contentTable
				.setBackground(new SpriteDrawable(background));
		contentTable.setSize(background.getWidth(), background.getHeight());

		contentTable.add(titleLabel).top().width(background.getWidth() * 0.8f)
		            .height(background.getHeight() * 0.2f)
		            .padTop(Value.percentHeight(0.15f)).row();

		// The first button sits under the title with 40 padding above, and the second sits on its
		// own row with 20 padding below.
		if (!reverse) {
			contentTable.add(acceptButton).bottom().padTop(40).row();
			contentTable.add(cancelButton).top().padBottom(20);
		} else {
			contentTable.add(cancelButton).bottom().padTop(40).row();
			contentTable.add(acceptButton).top().padBottom(20);
		}

	}

	/**
	 * Replaces the stored and displayed title and forces center alignment, overriding the
	 * constructor's align.
	 */
	public final void setTitle(String text) {
		this.title = text;
		titleLabel.setText(text);
		titleLabel.setAlignment(Align.center);
	}

	public void setAcceptVisible(boolean visible) {
		acceptButton.setVisible(visible);
	}

	public final void layoutReversed() {
		layout(true);

	}

	public final void hideCancel() {
		cancelButton.setVisible(false);
	}

	/**
	 * Cancel sets finished but leaves confirmed false, so only an accept makes this true.
	 */
	public final boolean isFinished() {
		return confirmed && finished;
	}

	@Override
	public void dispose() {
		skin.dispose();

	}
}
