/*
 * An ImageButton with an icon on top that ignores touches, so taps on the icon reach the button.
 */
package com.selrotra.ui;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public final class IconButton  extends ImageButton {


	private Image icon;


	public IconButton(Drawable up, Sprite icono,float iconScale) {

		super(up);

		icon = new Image(icono);
		icon.setTouchable(Touchable.disabled);

		addActor(icon);

		// Centers the icon horizontally; the vertical centering offset is multiplied by iconScale,
		// so 1 centers it and 0 puts it at the bottom.
		icon.setPosition(getWidth()/2f-icon.getWidth()/2f,(getHeight()/2f-icon.getHeight()/2f)*iconScale);
	}
}
