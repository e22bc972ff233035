/*
 * Builds one row of the song list from a SongInfo and the shared MusicSelectionPackage sprites.
 * The parts are laid out from right to left, so each position or width depends on the part placed
 * before it. The stars stay hidden until applyDifficulty fills in the stars and the score. Two
 * listeners split the taps: the delete button's goes to the owner's onSongSelected, and a tap
 * anywhere else on the row goes to the owner's select.
 */
package com.solsara.tapthemusic2.game.ui.panels;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.selrotra.game.data.classicmode.SongInfo;
import com.selrotra.model.Difficulty;
import com.selrotra.resources.ManagedResource;
import com.selrotra.resources.ResourceRegistry;

/**
 * One row of the song list: the song's name, its stars on the chosen difficulty, its length and a
 * delete button. A tap on the row selects it through the screen; the delete button asks the screen
 * to remove the song.
 */
public final class SongRow extends SongTrackItem {
    private Label nameLabel;
    private Label lengthLabel;
    private Label scoreLabel;
    /**
     * Fixed at three slots; applyDifficulty shows the first count of them, and the score label is
     * placed after all three slots.
     */
    private Image[] stars = new Image[3];
    ImageButton deleteButton;

    public SongRow(SongInfo songInfo, AbstractSongListPanel screen, BitmapFont font) {
        super(songInfo, screen, font);
        ManagedResource musicSelectionPackage = ResourceRegistry.getInstance().findResource("MusicSelectionPackage");
        deleteButton = new ImageButton(new SpriteDrawable((Sprite) musicSelectionPackage.get("btn-track-delete")));
        // Right-aligned with a 12-unit margin and centred vertically; it is placed first because
        // the length and name labels are positioned from its x.
        deleteButton.setPosition(getWidth() - deleteButton.getWidth() - 12.0f, (getHeight() - deleteButton.getHeight()) * 0.5f);
        deleteButton.addListener(new DeleteClickListener(this));
        // The cast drops any fraction of lenght, so 125.9 becomes 125, which the minutes and
        // zero-padded seconds format shows as 2:05.
        int seconds = (int) songInfo.lenght;
        lengthLabel = new Label(String.format("%d:%02d", seconds / 60, seconds % 60), screen.labelStyle);
        // A libGDX Label is sized to its text when it is built, so this puts the length 15 units
        // left of the delete button.
        lengthLabel.setPosition(deleteButton.getX() - lengthLabel.getWidth() - 15.0f, (getHeight() - lengthLabel.getHeight()) * 0.5f);
        nameLabel = new Label(songInfo.name, screen.labelStyle);
        nameLabel.setEllipsis(true);
        // The name runs from x 20 to 15 units short of the length label; a longer name is cut with
        // an ellipsis instead of overlapping it.
        nameLabel.setWidth(lengthLabel.getX() - 35.0f);
        // The name sits on the upper line, at 42% of the row height; the stars and score share the
        // lower line, at 12%.
        nameLabel.setPosition(20.0f, getHeight() * 0.42f);
        addActor(nameLabel);
        addActor(lengthLabel);
        addActor(deleteButton);
        for (int i = 0; i < stars.length; i++) {
            stars[i] = new Image((Sprite) musicSelectionPackage.get("smallStar"));
            // Stars run from x 20 with 4 units between them; with 20-unit stars they start at 20,
            // 44 and 68.
            stars[i].setPosition(20.0f + i * (stars[i].getWidth() + 4.0f), getHeight() * 0.12f);
            stars[i].setVisible(false);
            addActor(stars[i]);
        }
        scoreLabel = new Label("", screen.labelStyle);
        // Past the three star slots plus 10 units: with 20-unit stars, 20 + 3 * 24 + 10 = 102.
        scoreLabel.setPosition(20.0f + 3 * (stars[0].getWidth() + 4.0f) + 10.0f, getHeight() * 0.12f);
        addActor(scoreLabel);
        addListener(new SelectClickListener(this));
    }

    /**
     * Shows as many stars as the song has won on the given difficulty, and its best score there.
     */
    public final void applyDifficulty(Difficulty difficulty) {
        // With count 2, stars 0 and 1 show and star 2 hides; with count 0, every star hides.
        int count = song.getStarForDifficulty(difficulty);
        for (int i = 0; i < stars.length; i++) {
            stars[i].setVisible(i < count);
        }
        // Any difficulty other than EASY, MEDIUM or HARD reads the legend score.
        int score = difficulty == Difficulty.EASY ? song.scoreModeEasy : difficulty == Difficulty.MEDIUM ? song.scoreModeMedium
                : difficulty == Difficulty.HARD ? song.scoreModeHard : song.scoreModeLegend;
        // A score of zero or less leaves the label empty instead of showing 0.
        scoreLabel.setText(score > 0 ? String.valueOf(score) : "");
    }

    static final class SelectClickListener extends ClickListener {
        private SongRow row;

        SelectClickListener(SongRow row) {
            this.row = row;
        }

        @Override
        public final void clicked(InputEvent event, float x, float y) {
            // A tap on the delete button is its own; only the rest of the row selects.
            if (!event.getTarget().isDescendantOf(row.deleteButton)) {
                // isDescendantOf also holds for the button itself, so a tap on the button or on
                // the image inside it never reaches select.
                row.owner.select(row);
            }
            super.clicked(event, x, y);
        }
    }

    static final class DeleteClickListener extends ClickListener {
        private SongRow row;

        DeleteClickListener(SongRow row) {
            this.row = row;
        }

        @Override
        public final void clicked(InputEvent event, float x, float y) {
            // Only the row's SongInfo is passed to the owner, not the row.
            row.owner.onSongSelected(row.getSong());
            super.clicked(event, x, y);
        }
    }
}
