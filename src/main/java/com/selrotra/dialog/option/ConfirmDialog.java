/*
 * NoticeDialog preset that keeps the accept button visible and forwards every other argument
 * unchanged to the ten-argument constructor, whose initial layout puts accept above cancel.
 */
package com.selrotra.dialog.option;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;

public final class ConfirmDialog extends NoticeDialog {

    public ConfirmDialog(Dismissable listener, String text, int align,
                         BitmapFont textFont, BitmapFont buttonFont,
                         Sprite background, Sprite acceptButtonBackground,
                         Sprite cancelButtonBackground, Sound sound) {
        super(listener, text, true, align, textFont, buttonFont, background, acceptButtonBackground,
                cancelButtonBackground, sound);
    }
}
