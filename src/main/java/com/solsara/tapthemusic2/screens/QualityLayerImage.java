/*
 * An Image for one lane that draws that lane's effects first and then itself, so the image appears
 * on top of them. Effects are drawn only when graphics quality is MEDIUM or HIGH. In orange mode
 * it can show the hold actor and draw the release effect. Otherwise it can show the score actor
 * and draw the hold, press, hit and idle effects, each gated by the stage's per-lane flags at this
 * index.
 */
package com.solsara.tapthemusic2.screens;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrotra.GameSettings;

final class QualityLayerImage extends Image {
    private GameStage owner;
    private final int index;

    QualityLayerImage( final GameStage stage,
            final TextureRegion region, final int index) {
        super(region);
        setOwner(stage);
        this.index = index;
    }

    @Override
    public final void draw(final Batch batch, final float parentAlpha) {
        // lane effects are only drawn on medium and high graphics quality
        switch (GameSettings.graphicsQuality) {
        case MEDIUM:
        case HIGH:
            if (this.owner.game.isOrangeMode()) {
                if (this.owner.laneTouched[this.index]) {
                    // draw only switches this actor on; its visibility is never set back to false
                    // here.
                    this.owner.laneHoldActors[this.index].setVisible(true);
                }
                if ((this.owner.releaseEffectPlaying[this.index])
                        && (!this.owner.laneHitEffects[this.index].isComplete())) {
                    this.owner.laneReleaseEffects[this.index].draw(batch);
                }
            } else {
                if (this.owner.laneTouched[this.index]) {
                    this.owner.laneScoreActors[this.index].setVisible(true);
                    if (this.owner.holdEffectPlaying[this.index]) {
                        this.owner.laneHoldEffects[this.index].draw(batch);
                    }
                }
                // In normal mode the press effect is drawn on every frame, with no flag or
                // completion check.
                this.owner.lanePressEffects[this.index].draw(batch);
                if ((this.owner.releaseEffectPlaying[this.index])
                        && (!this.owner.laneHitEffects[this.index].isComplete())) {
                    this.owner.laneHitEffects[this.index].draw(batch);
                }
                if ((this.owner.idleEffectOn[this.index])
                        && (!this.owner.laneIdleEffects[this.index].isComplete())) {
                    this.owner.laneIdleEffects[this.index].draw(batch);
                }
            }
            break;
        default:
            break;
        }

        // super.draw comes last so the lane image covers the effects drawn above.
        super.draw(batch, parentAlpha);
    }

    private void setOwner(final GameStage stage) {
        this.owner = stage;
    }
}
