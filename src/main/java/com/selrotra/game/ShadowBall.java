/*
 * Long-note Ball that draws a stretched texture strip from itself up to a hidden ghost ball
 * launched behind it on the same path. act redraws the strip through showRegion each frame,
 * follows the hold through dying and the lane's touch state, and tints the strip while held. Once
 * the ghost passes the fretboard end, the lane is released, the next note spawned and the ball
 * returned to the large-note pool; destroy only marks it released.
 */
package com.selrotra.game;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.selrotra.BaseScreen;
import com.selrotra.GameSettings;
import com.selrotra.screens.GameplayScreen;

public final class ShadowBall extends Ball {
    public boolean animating;
    public Image image;
    private boolean fadeStarted;
    private float elapsed = 0.0f;
    private float lifeTime;
    /**
     * False until the first act has launched and attached the ghost; reset clears it.
     */
    private boolean linkedOnce = false;
    private Ball ghost;
    private boolean positioned;
    private boolean tinted;
    /**
     * Set by destroy; limits the health loss to one call and lets the strip fade.
     */
    private boolean released;

    public ShadowBall(Sprite ball, GameplayScreen game) {
        super(ball, game);
    }

    /**
     * First call obtains a ghost of the lane color and launches it with the given duration; every
     * call redraws the strip from game.getRegion, sized to the region height and starting at this
     * ball's centre.
     */
    private void showRegion(int height, int screenHeight, int size, int centerOffset, float duration) {
        TextureRegion region;
        if (!positioned) {
            ghost = game.gameBoard.obtainNoteOfColor(path.laneColor);
            ghost.launch(path, duration, GameSettings.delta);
            // A ghost whose centre would start above the screen is pulled down to the top, its x
            // moved along the path by the same fraction of the spawn-to-target distance, and its
            // velocity recomputed.
            if (ghost.getY() + ghost.getHeight() * 0.5f > GameSettings.screenHeight) {
                float lineY = this.path.position.y;
                float targetY = this.path.target.y;
                float diffX = this.path.position.x - this.path.target.x;
                ghost.setY(GameSettings.screenHeight - getHeight() * 0.5f);
                float diffY = ghost.getY() + ghost.getHeight() * 0.5f - targetY;
                float distance = lineY - targetY;
                float newX = this.path.target.x + diffX * (diffY / distance) - ghost.getWidth() * 0.5f;
                ghost.setX(newX);
                ghost.updateVelocity();
            }
            positioned = true;
        }

        region = game.getRegion(height, screenHeight, size, centerOffset, this);
        image.setVisible(true);
        image.setDrawable(new SpriteDrawable(new Sprite(region)));
        this.image.setHeight(region.getRegionHeight());
        this.image.setY(this.getY() + this.getHeight() / 2.0f);
        // The fade is queued once fadeStarted is set and no action is running; a dying ball
        // cancels it and keeps the strip opaque.
        if (fadeStarted && (this.image.getActions().size <= 0)) {
            this.image.addAction(Actions.fadeOut(0.8f));
        }

        if (dying) {
            image.clearActions();
            image.getColor().a = 1f;
        }

        this.ghost.getColor().a = 0.3f;
        this.ghost.setVisible(false);
    }

    @Override
    public final void release() {
        this.game.removeNote(this);
        this.game.gameBoard.freeLargeNote(this);
    }

    /**
     * Does not recycle the ball. A timeout hides it and starts the hold; otherwise health drops
     * only on the first call. A parent's trail and link are cleared as in Ball.destroy.
     */
    @Override
    public final void destroy(boolean timeout) {
        if (this.label != null) {
            label.remove();
        }

        if (timeout) {
            this.dying = true;
            BaseScreen.vibrate(GameSettings.vibrationDuration);
            this.setVisible(false);
        } else {
            if (!released) {
                this.game.lowerHealth(GameSettings.hitWindow);
            }
        }

        if (this.linked && Ball.hasParent(this)) {
            this.parent.releaseTrail();
            this.parent.link(null);
            this.parent.data.setPrev(null);
        }

        released = true;
    }

    @Override
    public final void act(float dt) {
        super.act(dt);
        int centerOffset = -10;
        int size = 1024;

        // 1920-high screens use size 2048 and offset -140, 1024-high ones 1024 and -50, any other
        // height 1024 and -10.
        if (GameSettings.screenHeight == 1920) {
            centerOffset = -140;
            size = 2048;
        } else if (GameSettings.screenHeight == 1024) {
            centerOffset = -50;
            size = 1024;
        }

        elapsed += dt;
        lifeTime += dt;

        // The first frame launches the ghost with this ball's remaining time plus the note's
        // duration, so it starts farther up the path; later frames pass the ghost's y where the
        // first passed the screen height.
        if (!linkedOnce) {
            showRegion((int) this.getY(), GameSettings.screenHeight, size, centerOffset, this.duration + this.data.getDuration());
        } else {
            showRegion((int) this.getY(), (int) this.ghost.getY(), size, centerOffset, 0);
        }

        // Attached only after the first showRegion has created it.
        if (!linkedOnce) {
            linkedOnce = true;
            game.attachActor(ghost);
            ghost.setPosition(ghost.getX(), ghost.getY());
        }

        // dying stays set only while this ball's lane is touched; otherwise it is cleared
        // every frame.
        if (dying && game.isLaneTouched(path.laneColor.ordinal())) {
            game.updateScoreTimer(dt);
        } else {
            dying = false;
        }

        // Fade starts after destroy once the hold ends or the ball is fading.
        if (released && (!dying || fading)) {
            this.fadeStarted = true;
        }

        // Tint is applied once per dying period; tinted blocks repeats and is cleared by clearTint
        // when dying ends.
        if (dying && !tinted) {
            tinted = true;
            // Orange mode overrides the per-color tint.
            if (this.game.isOrangeMode()) {
                this.image.setColor(1f, .5f, .1f, 1);
            } else {
                switch (this.color) {
                    case RED:
                    case LARGERED:
                        this.image.setColor(1, 1 * .1f, 1 * .1f, 1);
                        break;
                    case GREEN:
                    case LARGEGREEN:
                        this.image.setColor(1 * .1f, 1, 1 * .1f, 1);
                        break;
                    case BLUE:
                    case LARGEBLUE:
                        this.image.setColor(1 * .1f, 1 * .5f, 1, 1);
                        break;
                    case ORANGE:
                        this.image.setColor(1, 1 * .7f, 1 * .1f, 1);
                        break;
                    case VIOLET:
                        this.image.setColor(.5f, .5f, 1, 1);
                        break;
                    default:
                        break;
                }
            }
        }

        if (!dying && tinted) {
            clearTint();
        }

        // Once the ghost is fully below the top of the fretboard end, its lane is released and the
        // track updated, every actor is removed and this ball goes back to the board pool.
        if (this.ghost.getY() + this.ghost.getHeight() < game.getFretboardEndTop()) {
            this.game.releaseLane(this.path.laneColor.ordinal());
            this.ghost.setVisible(false);
            this.game.spawnNote();
            this.remove();
            if (this.label != null) {
                this.label.remove();
            }

            if (this.image != null) {
                this.image.remove();
            }

            this.game.removeNote(this);
            this.game.gameBoard.freeLargeNote(this);
            this.game.setLaneTouched(this.path.laneColor.ordinal(), false);
        }
    }

    /**
     * Back to white, so the strip shows untinted.
     */
    public final void clearTint() {
        tinted = false;
        image.setColor(1, 1, 1, 1);
    }

    @Override
    public final boolean remove() {
        return super.remove();
    }

    /**
     * Adds the long-note flags to Ball.reset; with positioned cleared, the next showRegion obtains
     * a new ghost.
     */
    @Override
    public final void reset() {
        super.reset();
        elapsed = 0.0f;
        released = false;
        fadeStarted = false;
        setVisible(true);
        positioned = animating = linkedOnce = tinted = false;
    }
}
