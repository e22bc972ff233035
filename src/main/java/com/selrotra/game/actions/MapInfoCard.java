/*
 * Builds the song details card shown on song selection. It lists the title, difficulty as one to
 * four guitar icons, duration as minutes and seconds, and the map name, with two power-up buy
 * buttons and a play button. Play stores the chosen song, mode, key and difficulty in global
 * settings, asks the screen to hide the song, then starts the game. A buy button opens either a
 * confirm dialog or a can't-afford notice over a stage-sized dimmer, handing this card over as the
 * dialog's Dismissable. dismiss removes the dialog and, after a finished confirm, buys the
 * power-up for the slot recorded in useSecondSlot. Only one dialog is open at a time, tracked by
 * dialogShown.
 */
package com.selrotra.game.actions;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.selrotra.BaseGame;
import com.selrotra.BaseScreen;
import com.selrotra.GameResources;
import com.selrotra.GameSettings;
import com.selrotra.PlayerProfile;
import com.selrotra.TextStyle;
import com.selrotra.screens.SongSelectScreen;
import com.selrotra.dialog.option.ConfirmDialog;
import com.selrotra.dialog.option.Dismissable;
import com.selrotra.dialog.option.NoticeDialog;
import com.selrotra.game.data.tips.TipVariant;
import com.selrotra.model.Difficulty;
import com.selrotra.model.GameMode;
import com.selrotra.model.SongId;
import com.selrotra.m.PowerUpRegistry;
import com.selrotra.widgets.ActorRow;

public final class MapInfoCard extends Table implements Dismissable {
    /**
     * Records which buy button opened the confirm dialog: false for the slowdown (first) button,
     * true for the explosion (second). dismiss reads it.
     */
    boolean useSecondSlot;
    final String levelKey;
    final Difficulty difficulty;
    final ImageButton firstBuyButton;
    final ImageButton secondBuyButton;
    /**
     * True while a confirm or notice dialog is on stage. It stops a second dialog from opening and
     * lets onBackKey close the open one.
     */
    private boolean dialogShown;
    private ConfirmDialog confirmDialog;
    private NoticeDialog noticeDialog;
    private final ImageButton playButton;
    /**
     * Image placed behind each dialog. It is resized to the stage every time it is shown.
     */
    private Image dimmer;
    private final String title;
    private final String subtitle;
    private final int durationSeconds;
    private final String mapName;

    public MapInfoCard(final SongSelectScreen screen, float x, float y, String title, String subtitle, Difficulty difficulty,
                       int durationSecs, String mapName, final String key) {
        setPosition(x, y);
        setSkin(GameResources.labelSkin);
        setTransform(true);
        this.setTouchable(Touchable.enabled);
        dimmer = new Image(GameResources.bgTransparency);
        this.title = title;
        this.subtitle = null;
        this.difficulty = difficulty;
        this.durationSeconds = durationSecs;
        this.mapName = mapName;
        this.levelKey = key;
        playButton = new ImageButton(new SpriteDrawable(GameResources.mapPlayButton));
        playButton.addListener(new ButtonClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Looks the song up by the key given to the constructor, then tags it as the game
                // song.
                GameSettings.currentSong = PlayerProfile.getInstance().findSongInfo(key);
                GameSettings.currentSong.id = SongId.GAMESONG;
                PlayerProfile.getInstance().setGameMode(GameMode.CAREER);
                GameSettings.levelKey = levelKey;
                // Wraps the model Difficulty in the separate com.selrotra.Difficulty type that the
                // game takes.
                BaseGame.instance.setDifficulty(new com.selrotra.Difficulty(MapInfoCard.this.difficulty));
                screen.hideSong();
                BaseGame.instance.init();
            }
        });
        ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle();
        style.up = new SpriteDrawable(GameResources.buySnailButton);
        // Up and down use the same sprite, so pressing shows no change. The disabled sprite marks
        // the power-up as bought.
        style.down = new SpriteDrawable(GameResources.buySnailButton);
        style.disabled = new SpriteDrawable(GameResources.snailBoughtButton);
        firstBuyButton = new ImageButton(style);
        // An index of 1 means bought (dismiss sets it), so the button starts disabled if the
        // power-up was bought on an earlier card.
        firstBuyButton.setDisabled(PowerUpRegistry.getInstance().getSlowdown().index == 1);
        firstBuyButton.addListener(new ButtonClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // A disabled Button still passes clicks to added listeners. This check blocks a
                // repeat purchase and also the click sound that super.clicked plays.
                if (!firstBuyButton.isDisabled()) {
                    super.clicked(event, x, y);
                    // The slot is recorded before the dialog opens because dismiss decides what to
                    // buy from it later.
                    useSecondSlot = false;
                    if (PowerUpRegistry.canAfford(PowerUpRegistry.getInstance().getSlowdown()))
                        showConfirmDialog(BaseGame.instance.localization.getString("buyMsg"));
                    else {
                        showCantBuyNotice();
                    }
                }
            }
        });
        ImageButton.ImageButtonStyle style2 = new ImageButton.ImageButtonStyle();
        style2.up = new SpriteDrawable(GameResources.buyBombButton);
        style2.down = new SpriteDrawable(GameResources.buyBombButton);
        style2.disabled = new SpriteDrawable(GameResources.bombBoughtButton);
        secondBuyButton = new ImageButton(style2);
        secondBuyButton.setDisabled(PowerUpRegistry.getInstance().getExplosion().index == 1);
        secondBuyButton.addListener(new ButtonClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!secondBuyButton.isDisabled()) {
                    super.clicked(event, x, y);
                    useSecondSlot = true;
                    if (PowerUpRegistry.canAfford(PowerUpRegistry.getInstance().getExplosion())) {
                        showConfirmDialog(BaseGame.instance.localization.getString("buyMsg"));
                    } else {
                        showCantBuyNotice();
                    }
                }
            }
        });
        setBackground(new SpriteDrawable(GameResources.mapPopupBg));
        setSize(GameResources.mapPopupBg.getWidth(), GameResources.mapPopupBg.getHeight());
        // Example: 125 seconds gives 2 minutes and 5 seconds, formatted below as "02: 05".
        int minutes = durationSecs / 60;
        int seconds = durationSecs % 60;
        String timeElapsed = String.format("%02d", minutes) + ": " + String.format("%02d", seconds);
        Actor difficultyIndicator;
        // EASY shows one icon, MEDIUM two and HARD three. Any other value, null included, falls
        // through to four.
        if (difficulty == Difficulty.EASY)
            difficultyIndicator = new Image(GameResources.difficultyGuitarIcon);
        else if (difficulty == Difficulty.MEDIUM) {
            Image g1 = new Image(GameResources.difficultyGuitarIcon);
            Image g2 = new Image(GameResources.difficultyGuitarIcon);
            difficultyIndicator = new ActorRow(g1, g2);
        } else if (difficulty == Difficulty.HARD) {
            Image g1 = new Image(GameResources.difficultyGuitarIcon);
            Image g2 = new Image(GameResources.difficultyGuitarIcon);
            Image g3 = new Image(GameResources.difficultyGuitarIcon);
            difficultyIndicator = new ActorRow(g1, g2, g3);
        } else {
            Image g1 = new Image(GameResources.difficultyGuitarIcon);
            Image g2 = new Image(GameResources.difficultyGuitarIcon);
            Image g3 = new Image(GameResources.difficultyGuitarIcon);
            Image g4 = new Image(GameResources.difficultyGuitarIcon);
            difficultyIndicator = new ActorRow(g1, g2, g3, g4);
        }
        // Added as a free actor, not a table cell, so it is pinned to the top edge by position.
        // This relies on setSize above having already run.
        Label subtitleLabel = new Label(this.subtitle, GameResources.labelSkin, TextStyle.title.name());
        subtitleLabel.setPosition(0, this.getHeight() - subtitleLabel.getHeight());
        subtitleLabel.setSize(this.getWidth(), subtitleLabel.getHeight());
        subtitleLabel.setAlignment(Align.center);
        addActor(subtitleLabel);
        // Spacer row. The next row's top padding is a share of a height, leaving room under the
        // subtitle.
        add("").expand();
        add("").expand().right();
        row().padTop(Value.percentHeight(0.75f));
        // Each label row pairs a left cell padded by 7% of the card width with a right cell padded
        // by 30 pixels, so values line up near the right edge.
        add(this.title, TextStyle.txtGreySmall.name()).expand().left().padLeft(Value.percentWidth(0.07f, this));
        add("").expand().right().padRight(30f);
        row();
        add(BaseGame.instance.localization.getString("mapDifficulty"), TextStyle.blueTextSmall.name()).expand().left().padLeft(Value.percentWidth(0.07f, this));
        add(difficultyIndicator).right().padRight(30f);
        row();
        add(BaseGame.instance.localization.getString("mapTime"), TextStyle.blueTextSmall.name()).expand().left().
                padLeft(Value.percentWidth(0.07f, this));
        add(timeElapsed, TextStyle.pink.name()).expand().right().padRight(30f);
        row();
        add(GameSettings.capitalize(this.mapName), TextStyle.txtGreySmall.name()).expand().left().padLeft(Value.percentWidth(0.07f, this));
        add("").expand().right().padRight(30f);
        row().padBottom(20f);
        // This percentWidth has no actor argument, so it is measured against the cell's own actor,
        // unlike the rows above.
        add(new ActorRow(firstBuyButton, secondBuyButton)).expand().left().padLeft(Value.percentWidth(0.1f));
        add(playButton).expand().right().padRight(30f);
    }

    /**
     * Does nothing while another dialog is open. The dimmer is added before the dialog so it draws
     * beneath it, and the dialog then scales to full size over 0.1 seconds.
     */
    private void showConfirmDialog(String msg) {
        if (!dialogShown) {
            dimmer.setSize(getStage().getWidth(), getStage().getHeight());
            getStage().addActor(dimmer);
            dialogShown = true;
            confirmDialog = new ConfirmDialog(this, msg, Align.center, GameResources.reklameScriptBold27Font, GameResources.reklameScriptBold27Font,
                    GameResources.confirmPopupBg,
                    GameResources.redBtnLarge, GameResources.greenBtnLarge, BaseScreen.sound);
            getStage().addActor(confirmDialog);
            confirmDialog.addAction(Actions.scaleTo(1, 1, 0.1f));
        }
    }

    /**
     * Works like showConfirmDialog but shows the can't-buy message with the cancel button hidden.
     */
    final void showCantBuyNotice() {
        if (!dialogShown) {
            dialogShown = true;
            dimmer.setSize(getStage().getWidth(), getStage().getHeight());
            getStage().addActor(dimmer);
            noticeDialog = new NoticeDialog(this, BaseGame.instance.localization.getString("cantBuyMsg"), GameResources.reklameScriptBold27Font,
                    GameResources.reklameScriptBold27Font,
                    GameResources.confirmPopupBg,
                    GameResources.redBtnLarge, GameResources.greenBtnLarge, BaseScreen.sound);
            noticeDialog.hideCancel();
            getStage().addActor(noticeDialog);
            noticeDialog.addAction(Actions.scaleTo(1, 1, 0.1f));
        }
    }

    @Override
    public final void dismiss() {
        // Closes whichever dialog is open, checking the confirm dialog first. Each branch clears
        // its dialog reference, so a later call does nothing until a new dialog opens.
        if (dialogShown && confirmDialog != null) {
            dialogShown = false;
            confirmDialog.remove();
            getStage().getRoot().removeActor(dimmer);
            // The purchase happens only when the dialog reports it finished. Otherwise the dialog
            // just closes.
            if (confirmDialog.isFinished()) {
                if (useSecondSlot) {
                    TipVariant explosion = PowerUpRegistry.getInstance().getExplosion();
                    // Setting index to 1 is what the constructor checks, so the bought state
                    // carries over to later cards.
                    explosion.index = 1;
                    PowerUpRegistry.getInstance().purchase(explosion);
                    secondBuyButton.setDisabled(true);
                    // Only this branch resets the flag, since in the other branch it is already
                    // false.
                    useSecondSlot = false;
                } else {
                    TipVariant slowdown = PowerUpRegistry.getInstance().getSlowdown();
                    slowdown.index = 1;
                    PowerUpRegistry.getInstance().purchase(slowdown);
                    firstBuyButton.setDisabled(true);
                }
            }
            confirmDialog = null;
        } else if (dialogShown && noticeDialog != null) {
            dialogShown = false;
            noticeDialog.remove();
            getStage().getRoot().removeActor(dimmer);
            noticeDialog = null;
        }
    }

    /**
     * Returns true when ESCAPE or BACK closed an open dialog, so the caller can skip its own back
     * handling. Otherwise it returns false and does nothing.
     */
    public final boolean onBackKey(int keycode) {
        if ((keycode == Keys.ESCAPE || keycode == Keys.BACK) && dialogShown) {
            dismiss();
            return true;
        }
        return false;
    }
}
