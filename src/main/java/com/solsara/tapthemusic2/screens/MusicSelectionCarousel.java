/*
 * A carousel of three option buttons in a horizontally snapping scroll pane over a background
 * image, with three icons and a selector image that marks the current option. Its sprites come
 * from the "ModeSelectionPackage" registry entry, which must be initialized before construction.
 * On each act, selectedIndex is taken from the pane's horizontal scroll percent. When it changes,
 * the old button shrinks to 0.8 and the new one grows to 1.1 over 0.4 s, and the selector is moved
 * onto the matching icon. The button, action and close-listener fields are package-visible so the
 * click listeners can use them.
 */
package com.solsara.tapthemusic2.screens;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.selrotra.GameSettings;
import com.selrotra.resources.ManagedResource;
import com.selrotra.resources.ResourceRegistry;
import com.selrotra.widgets.SnapScrollPane;

final class MusicSelectionCarousel extends Group {
    /**
     * Indices 0, 1 and 2 hold the buttons built from btnClassic, btnLocal and btnCareer, which is
     * also their left-to-right order in the scroll pane.
     */
    ImageButton[] optionButtons = new ImageButton[3];
    private int selectedIndex = 0;
    private SpriteDrawable selectedDrawable;
    private Image selectorImage;
    private Image backgroundImage;
    private Image[] optionIcons = new Image[3];
    private SpriteDrawable bgDrawable;
    private Table container;
    private SnapScrollPane scrollPane;
    Runnable closeListener;
    /**
     * Entry i is the action for option i; index 2 holds a NoOpRunnable.
     */
    Runnable[] optionActions = new Runnable[3];

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    public MusicSelectionCarousel() {
        ManagedResource assets = ResourceRegistry.getInstance().findResource("ModeSelectionPackage");

        // The array is filled out of index order, but each slot is assigned explicitly, so the
        // order of these lines doesn't matter.
        optionActions[0] = new ClassicMusicSelectRunnable(this);
        optionActions[2] = new NoOpRunnable();
        optionActions[1] = new LocalMusicSelectRunnable(this);

        container = new Table();
        container.setTransform(true);

        bgDrawable = new SpriteDrawable((Sprite) assets.get("shop-selector-bg"));
        selectedDrawable = new SpriteDrawable((Sprite) assets.get("shop-selector-selected"));
        selectorImage = new Image(selectedDrawable);

        optionIcons[0] = new Image(bgDrawable);
        optionIcons[1] = new Image(bgDrawable);
        optionIcons[2] = new Image(bgDrawable);
        // The middle icon is centred horizontally at 20% of screen height, and its neighbours sit
        // 15 px to either side. On an 800 px screen with 100 px icons, the middle icon is at x
        // 350, the left at 350 - 15 - 100 = 235, and the right at 350 + 100 + 15 = 465.
        optionIcons[1].setPosition((GameSettings.screenWidth - bgDrawable.getMinWidth()) * .5f, GameSettings.screenHeight * .2f);
        optionIcons[0].setPosition(optionIcons[1].getX() - 15 - bgDrawable.getMinWidth(), GameSettings.screenHeight * .2f);
        optionIcons[2].setPosition(optionIcons[1].getX() + optionIcons[1].getWidth() + 15, GameSettings.screenHeight * .2f);
        backgroundImage = new Image((TextureRegion) assets.get("background"));
        backgroundImage.setSize(GameSettings.screenWidth, GameSettings.screenHeight * .5f);

        optionButtons[0] = new ImageButton(new SpriteDrawable((Sprite) assets.get("btnClassic")),
                new SpriteDrawable((Sprite) assets.get("btnClassicTouched")));
        optionButtons[0].setTransform(true);
        // A null second drawable leaves this button with no separate pressed image.
        optionButtons[2] = new ImageButton(new SpriteDrawable((Sprite) assets.get("btnCareer")),
                null);
        optionButtons[2].setTransform(true);
        optionButtons[1] = new ImageButton(new SpriteDrawable((Sprite) assets.get("btnLocal")),
                new SpriteDrawable((Sprite) assets.get("btnLocalTouched")));
        optionButtons[1].setTransform(true);

        optionButtons[0].setPosition(0f - optionButtons[0].getWidth(), (GameSettings.screenHeight - optionButtons[0].getHeight()) * .5f);
        // Origin Align.center, so the scale actions grow and shrink each button around its
        // middle.
        optionButtons[0].setOrigin(Align.center);
        optionButtons[2].setPosition(GameSettings.screenWidth - optionButtons[2].getWidth(), (GameSettings.screenHeight - optionButtons[2].getHeight()) * .5f);
        optionButtons[2].setOrigin(Align.center);
        optionButtons[1].setPosition((GameSettings.screenWidth - optionButtons[1].getWidth()) * .5f, (GameSettings.screenHeight - optionButtons[1].getHeight()) * .5f);
        optionButtons[1].setOrigin(Align.center);

        // The selector is centred on the selected icon: x = iconX + (iconWidth - selectorWidth) /
        // 2, and likewise for y. act repeats the same formula every frame.
        selectorImage.setPosition(optionIcons[selectedIndex].getX() + (optionIcons[selectedIndex].getWidth() * .5f - selectorImage.getWidth() * .5f),
                optionIcons[selectedIndex].getY() + (optionIcons[selectedIndex].getHeight() * .5f - selectorImage.getHeight() * .5f));
        backgroundImage.setPosition(0, (GameSettings.screenHeight - backgroundImage.getHeight()) * .5f);

        scrollPane = new SnapScrollPane();
        scrollPane.setCellSpacing();
        // Only vertical scrolling is disabled, so the options move sideways only.
        scrollPane.setScrollingDisabled(false, true);
        scrollPane.setupFadeScrollBars(0, 0);
        scrollPane.setWidth(GameSettings.screenWidth);
        scrollPane.setHeight(GameSettings.screenHeight);
        scrollPane.setPosition(0, 0);
        scrollPane.setSmoothScrolling(true);

        // Actors are drawn in the order they are added, so the background is drawn first and the
        // selector last, above the icons.
        addActor(backgroundImage);
        addActor(scrollPane);
        addActor(optionIcons[0]);
        addActor(optionIcons[1]);
        addActor(optionIcons[2]);
        addActor(selectorImage);

        // Each button gets a BounceButtonClickListener for its index and is wrapped in its own
        // Table as one scroll item. Every item has 50 px on the right; the left padding is 100 for
        // item 0, 53.125 for item 2 and 50 for item 1.
        for (int i = 0; i < optionButtons.length; i++) {
            optionButtons[i].addListener(new BounceButtonClickListener(this, i));

            final Table t = new Table();
            t.add(optionButtons[i]).expand().fill();

            if (i == 0) {
                t.pad(0, 100, 0, 50);
            } else if (i == 2) {
                t.pad(0, 53.125f, 0, 50);
            } else {
                t.pad(0, 50, 0, 50);
            }

            scrollPane.addItem(t);
        }

        // Lays out the pane and its items now, before the first act reads the scroll percent.
        scrollPane.validate();

        // The group takes the background's size: full screen width and half the screen height.
        setSize(backgroundImage.getWidth(), backgroundImage.getHeight());
        // selectedIndex is 0 here, so button 0 grows to 1.1 over 0.4 s, while buttons 1 and 2 are
        // set to 0.8 at once.
        optionButtons[selectedIndex].addAction(Actions.scaleTo(1.1f, 1.1f, .4f));
        optionButtons[1].setScale(.8f);
        optionButtons[2].setScale(.8f);
    }

    public final void scrollToIndex(final int index) {
        // The three options map to scroll percents 0, 0.5 and 1.0. For example, index 1 gives 0.5,
        // which act maps back to 1 because 0.325 < 0.5 <= 0.65.
        this.scrollPane.setScrollPercentX(index * 0.5f);
    }

    public final void setCloseListener(final Runnable closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    public final void act(final float delta) {
        // super.act runs the child actions first, including any scale tweens already queued.
        super.act(delta);

        final int previousIndex = selectedIndex;

        // pick the option from the current horizontal scroll position
        if (scrollPane.getScrollPercentX() > 0.65f) {
            selectedIndex = 2;
        } else if (scrollPane.getScrollPercentX() > 0.325f) {
            selectedIndex = 1;
        } else {
            selectedIndex = 0;
        }

        // Scale actions are queued only when the band changes, so scrolling within one band adds
        // none.
        if (previousIndex != selectedIndex) {
            optionButtons[previousIndex].addAction(Actions.scaleTo(0.8f, 0.8f, .4f));
            optionButtons[selectedIndex].addAction(Actions.scaleTo(1.1f, 1.1f, .4f));
        }

        // The selector is repositioned on every frame, even when the index has not changed.
        selectorImage.setPosition(optionIcons[selectedIndex].getX() + (optionIcons[selectedIndex].getWidth() * .5f - selectorImage.getWidth() * .5f),
                optionIcons[selectedIndex].getY() + (optionIcons[selectedIndex].getHeight() * .5f - selectorImage.getHeight() * .5f));
    }

}
