/*
 * Builds a menu screen whose centre is a vertically scrolling list of songs, and leaves it to
 * subclasses to turn each SongInfo into a row and to react to a chosen song. Callers fill songs
 * first and then call buildLayout, which wraps a padded content table in a scroll pane on a
 * background panel and calls addSong once per song, in list order. select moves the highlight
 * between SongTrackItem rows and records the current row in selected. dispose releases every row
 * in tracks, and update restarts the menu music when an observed source reports false.
 */
package com.solsara.tapthemusic2.game.ui.panels;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Array;
import com.selrotra.GameResources;
import com.selrotra.GameSettings;
import com.selrotra.screens.MenuScreen;
import com.selrotra.game.data.classicmode.SongInfo;
import com.solsara.tapthemusic2.PopupGenericResources;

import java.util.Observable;
import java.util.Observer;

public abstract class AbstractSongListPanel extends MenuScreen implements Observer {
    protected Table content;
    protected Table root;
    protected ClippedScrollPane scrollPane;
    /**
     * Holds buildLayout's scrollHeight argument, which is used as a height fraction and not as a
     * pixel count.
     */
    protected float viewHeight;
    /**
     * Row last passed to select. It can be null, and it stays set after that same row has been
     * toggled off.
     */
    public SongTrackItem selected;
    private Cell<ClippedScrollPane> scrollCell;
    protected Label.LabelStyle titleStyle;
    protected Label.LabelStyle labelStyle;
    protected Label.LabelStyle captionStyle;
    private Sprite background;
    /**
     * Rows that dispose releases. Nothing in this class adds to it.
     */
    public Array<SongTrackItem> tracks;
    protected Array<Cell> cells;
    /**
     * Read once, by buildLayout, so songs added after that call get no row.
     */
    public Array<SongInfo> songs;
    private NinePatch knobPatch;
    private NinePatch scrollPatch;

    public final class ClippedScrollPane extends ScrollPane {
        public ClippedScrollPane(Actor actor, ScrollPane.ScrollPaneStyle style) {
            super(actor, style);
        }

        /**
         * Skips drawing while the pane is off a stage or has no widget, instead of passing the
         * call to ScrollPane.
         */
        public final void draw(Batch batch, float parentAlpha) {
            if (getStage() != null && super.getWidget() != null) {
                super.draw(batch, parentAlpha);
            }
        }
    }

    public AbstractSongListPanel(String name, Sprite background, Sprite backgroundImage, Texture backgroundTexture, NinePatch scrollPatch, NinePatch knobPatch, boolean draggable, boolean bounce, Sound buttonSound) {
        super(name, backgroundImage, true, backgroundTexture, false, buttonSound);
        PopupGenericResources.getInstance();
        titleStyle = new Label.LabelStyle(PopupGenericResources.getInstance().getTrackListBlackFont(), PopupGenericResources.getBackgroundColor());
        labelStyle = new Label.LabelStyle(PopupGenericResources.getInstance().getTrackListFont(), Color.WHITE);
        captionStyle = new Label.LabelStyle(PopupGenericResources.getInstance().getScript27Font(), Color.WHITE);
        this.background = background;
        // The panel spans the full screen width and 70% of the screen height. For example, a
        // 480×800 screen gives a 480×560 panel.
        this.background.setSize(GameSettings.screenWidth, GameSettings.screenHeight * 0.7f);
        tracks = new Array<>();
        cells = new Array<>();
        songs = new Array<>();
        this.knobPatch = knobPatch;
        this.scrollPatch = scrollPatch;
    }

    public final void buildLayout(float scrollTopPad, float scrollHeight) {
        viewHeight = scrollHeight;
        root = new Table();
        root.top();
        root.setBackground(new SpriteDrawable(background));
        root.setSize(background.getWidth(), background.getHeight());

        content = new Table();
        content.setWidth(root.getWidth());
        content.setHeight(root.getHeight());
        content.top().center().pad(12.0f);
        ScrollPane.ScrollPaneStyle scrollPaneStyle = new ScrollPane.ScrollPaneStyle();
        scrollPaneStyle.vScroll = new NinePatchDrawable(scrollPatch);

        scrollPaneStyle.vScrollKnob = new NinePatchDrawable(knobPatch);

        scrollPane = new ClippedScrollPane(content, scrollPaneStyle);
        scrollPane.setSmoothScrolling(true);
        // Horizontal scrolling is off and vertical scrolling is on. Turning fading off keeps the
        // scrollPatch track and the knobPatch knob visible at all times.
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setFadeScrollBars(false);
        // Each addSong call sees the content table already inside the scroll pane. With an empty
        // songs list the pane is built with no rows.
        for (SongInfo songInfo : songs) {
            addSong(songInfo);
        }
        root.setBounds(0.0f, 0.0f, root.getWidth() * 0.9f, root.getHeight());

        scrollCell = root.add(scrollPane).bottom();
        // Both pads are Value.percentHeight fractions, computed when the table lays out, so they
        // follow size changes. scrollHeight serves here as the bottom-pad fraction.
        scrollCell.padTop(Value.percentHeight(scrollTopPad)).padBottom(Value.percentHeight(scrollHeight));
        // Root goes into the table inherited from MenuScreen, with fixed margins of 15 pixels on
        // top and 120 pixels below.
        table.add(root).top().padBottom(120.0f).padTop(15.0f);
    }

    public abstract void addSong(SongInfo songInfo);

    /**
     * Handles three cases. A null argument clears any highlight and leaves selected null. Passing
     * the current row flips its state, so a second tap on row A turns A off while selected still
     * points to A. Passing a different row B turns the previous row off and B on.
     */
    public void select(SongTrackItem songTrackItem) {
        boolean nowSelected = true;
        if (songTrackItem == null) {
            if (!(songTrackItem == selected || selected == null)) {
                selected.setSelected(false);
            }
        } else if (songTrackItem == selected) {
            if (selected.selected) {
                nowSelected = false;
            }
            selected.setSelected(nowSelected);
        } else {
            if (selected != null) {
                selected.setSelected(false);
            }
            songTrackItem.setSelected(true);
        }
        selected = songTrackItem;
    }

    public abstract void onSongSelected(SongInfo songInfo);

    /**
     * Runs the superclass cleanup first, then disposes each row in tracks.
     */
    public void dispose() {
        super.dispose();
        for (SongTrackItem songTrackItem : tracks) {
            songTrackItem.dispose();
        }
    }

    /**
     * Expects a Boolean; any other argument type throws ClassCastException. Null and true do
     * nothing. False plays the menu music, but only when sound is enabled in GameSettings.
     */
    public void update(Observable observable, Object obj) {
        Boolean bool = (Boolean) obj;
        if (bool != null && !bool.booleanValue() && GameSettings.isSoundEnabled()) {
            GameResources.menuMusic.play();
        }
    }
}
