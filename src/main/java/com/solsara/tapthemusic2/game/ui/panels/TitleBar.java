/*
 * Builds a title bar one tenth of the screen high, with a hidden panel parked just above it; both
 * come from the SharedPackage skin and sprites. A tap on the bar passes the TitleBar to a
 * bounce-then-open runnable. Each panel button plays the button sound first and then runs its own
 * action. The package-visible fields slider, bounceTarget, notice, firstAction and secondAction
 * are the state shared with those listeners and runnables, which receive the TitleBar itself.
 * isBusy works out from the slider's position and actions whether the panel is away from rest.
 */
package com.solsara.tapthemusic2.game.ui.panels;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrotra.BaseGame;
import com.selrotra.GameSettings;
import com.selrotra.model.SpriteType;
import com.selrotra.resources.ManagedResource;
import com.selrotra.resources.ResourceRegistry;
import com.selrotra.screens.BaseScreen;
import com.solsara.tapthemusic2.PopupGenericResources;

/**
 * Bar across the top of a screen with its title. A tap on the bar bounces the title and slides a
 * panel down from behind the bar, with a button to the main menu and one that slides it back.
 */
public final class TitleBar extends Group {
    Actor slider;
    Actor bounceTarget;
    Sound notice;
    Runnable firstAction;
    Runnable secondAction;
    private Image bar;
    private Label titleLabel;

    public TitleBar(BaseScreen screen, Sprite background) {
        ManagedResource sharedPackage = ResourceRegistry.getInstance().findResource("SharedPackage");
        Skin skin = (Skin) sharedPackage.get("skinBtns");
        notice = PopupGenericResources.getInstance().getButtonSound();
        bar = new Image(background);
        // With an 800-high screen the bar is 80 high and screen-wide; the group takes the same
        // size, so getHeight later means the bar's height.
        bar.setSize(GameSettings.screenWidth, GameSettings.screenHeight * 0.1f);
        setSize(bar.getWidth(), bar.getHeight());
        titleLabel = new Label("", PopupGenericResources.getInstance().getShadowLabelStyle());
        // The title is drawn over the bar, so it must let touches pass through for a tap on it to
        // reach the bar's OpenClickListener.
        titleLabel.setTouchable(Touchable.disabled);
        bounceTarget = titleLabel;

        Group panel = new Group();
        Image panelBackground = new Image((TextureRegion) sharedPackage.get("popUpSelectStyleAndDifficulty"));
        panel.setSize(panelBackground.getWidth(), panelBackground.getHeight());
        panel.addActor(panelBackground);
        TextButton menuButton = new TextButton("Menu", skin, SpriteType.green.name());
        menuButton.padBottom(15.0f);
        // Both buttons are centred across the panel, Menu at 55% of the panel's height and Cancel
        // at 15%, so Menu is the upper one.
        menuButton.setPosition((panel.getWidth() - menuButton.getWidth()) * 0.5f, panel.getHeight() * 0.55f);
        // Listeners fire in the order they were added, so the notice sound plays before the
        // button's action; the close button follows the same order.
        menuButton.addListener(new NoticeClickListener(this));
        menuButton.addListener(new FirstActionClickListener(this));
        panel.addActor(menuButton);
        TextButton closeButton = new TextButton(BaseGame.instance.localization.getString("btnCancel"), skin, SpriteType.red.name());
        closeButton.padBottom(15.0f);
        closeButton.setPosition((panel.getWidth() - closeButton.getWidth()) * 0.5f, panel.getHeight() * 0.15f);
        closeButton.addListener(new NoticeClickListener(this));
        closeButton.addListener(new SecondActionClickListener(this));
        panel.addActor(closeButton);
        // The panel rests with its bottom on the bar's top edge, off screen while the bar sits at
        // the top; it is added first so it slides out from behind the bar.
        panel.setPosition((getWidth() - panel.getWidth()) * 0.5f, getHeight());
        slider = panel;
        firstAction = new SlideOutThenShowRunnable(this);
        secondAction = new SlideOutRunnable(this);

        bar.addListener(new OpenClickListener(this));
        addActor(slider);
        addActor(bar);
        // Added last, so the title is drawn over the bar.
        addActor(titleLabel);
    }

    public final void setTitle(String title) {
        titleLabel.setText(title);
        // pack resizes the label to the new text; the origin and the centring below use that size.
        titleLabel.pack();
        // With the origin at the label's middle, any scaling or rotation of the label pivots on
        // its centre instead of its bottom-left corner.
        titleLabel.setOrigin(titleLabel.getWidth() * 0.5f, titleLabel.getHeight() * 0.5f);
        // Re-centred on every call, because the width changes with the text.
        titleLabel.setPosition((getWidth() - titleLabel.getWidth()) * 0.5f, (getHeight() - titleLabel.getHeight()) * 0.5f);
    }

    /**
     * True while the panel is out or moving.
     */
    public final boolean isBusy() {
        // The panel rests at y equal to the bar height, for example 80; any lower y means it is
        // out or sliding, and hasActions covers a move that starts or ends at rest.
        return slider.getY() < getHeight() || slider.hasActions();
    }

    static final class OpenClickListener extends ClickListener {
        private TitleBar panel;

        OpenClickListener(TitleBar titleBar) {
            this.panel = titleBar;
        }

        @Override
        public final void clicked(InputEvent inputEvent, float x, float y) {
            // Each tap builds a new runnable and runs it straight away, on the thread that
            // delivered the click.
            new BounceThenOpenRunnable(panel).run();
            super.clicked(inputEvent, x, y);
        }
    }

    static final class NoticeClickListener extends ClickListener {
        private TitleBar panel;

        NoticeClickListener(TitleBar titleBar) {
            this.panel = titleBar;
        }

        @Override
        public final void clicked(InputEvent inputEvent, float x, float y) {
            // The sound runs through a fresh runnable; the button's next listener then runs its
            // action.
            new PlayNoticeRunnable(panel).run();
            super.clicked(inputEvent, x, y);
        }
    }
}
