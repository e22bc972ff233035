/*
 * A song row in the list. It stacks a highlight image over a foreground image, and selection shows
 * or hides the highlight. The owner panel drives selection through select, which reads the
 * selected flag to toggle a row. Images come from the "MusicSelectionPackage" resource.
 */
package com.solsara.tapthemusic2.game.ui.panels;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.utils.Disposable;
import com.selrotra.game.data.classicmode.SongInfo;
import com.selrotra.resources.ManagedResource;
import com.selrotra.resources.ResourceRegistry;

import java.util.Observable;
import java.util.Observer;

public class SongTrackItem extends Group implements Disposable, Observer {
    protected boolean selected;
    protected AbstractSongListPanel owner;
    protected SongInfo song;
    protected Image background;
    private Image foreground;

    public SongTrackItem(SongInfo songInfo, AbstractSongListPanel abstractSongListPanel, BitmapFont bitmapFont) {
        ManagedResource musicSelectionPackage = ResourceRegistry.getInstance().findResource("MusicSelectionPackage");
        owner = abstractSongListPanel;
        // Rows receive touch events so that the panel can hook taps to them.
        setTouchable(Touchable.enabled);
        Color color = new Color(0.91764706f, 0.22745098f, 0.5372549f, 1.0f);
        song = songInfo;
        background = new Image((TextureRegion) musicSelectionPackage.get("selected-track-bg"));
        background.setTouchable(Touchable.enabled);
        foreground = new Image((TextureRegion) musicSelectionPackage.get("fg-item-tracklist"));
        background.setVisible(false);
        addActor(foreground);
        // The highlight is added after the foreground so it draws on top when shown. The row takes
        // the highlight image's size.
        addActor(background);
        setWidth(background.getWidth());
        setHeight(background.getHeight());
    }

    public final SongInfo getSong() {
        return song;
    }

    /**
     * Keeps the flag and the highlight in step. AbstractSongListPanel.select reads this flag to
     * decide whether a repeat tap turns the row off.
     */
    public void setSelected(boolean selected) {
        background.setVisible(selected);
        this.selected = selected;
    }

    /**
     * Empty here; subclasses may override it.
     */
    public void reset() {
    }

    /**
     * Empty here, though AbstractSongListPanel.dispose calls it for every row in tracks.
     */
    public void dispose() {
    }

    /**
     * Expects a Boolean argument. Null and false do nothing.
     */
    public void update(Observable observable, Object obj) {
        Boolean bool = (Boolean) obj;
        if (bool != null && bool.booleanValue()) {
            ((ImageButton) null).setChecked(false);
        }
    }
}
