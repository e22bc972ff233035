/*
 * The abstract set of operations a play screen must supply on top of BaseScreen. No method has a
 * body here. The constructor only builds the BaseScreen stage. The public gameBoard and the four
 * sprite arrays are plain shared fields, and concrete screens and their callers read and assign
 * them directly.
 */
package com.selrotra.screens;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.selrotra.Difficulty;
import com.selrotra.game.Ball;
import com.selrotra.game.ShadowBall;
import com.selrotra.game.ComboPopup.Judgement;
import com.selrotra.game.data.StringInfo;
import com.selrotra.game.pool.PoolManager;
import com.selrotra.model.BallType;
import com.selrotra.model.GameMode;

public abstract class GameplayScreen extends BaseScreen {
    /**
     * This field is public and never set here, so it stays null until a subclass or a caller
     * assigns it.
     */
    public PoolManager gameBoard;
    /**
     * The four sprite arrays are also public and unset here. Their length and contents are left to
     * whoever fills them.
     */
    public Sprite[] idleSprites;
    public Sprite[] activeSprites;
    public Sprite[] hitSprites;
    public Sprite[] missSprites;

    /**
     * This goes through BaseScreen's two-argument constructor, which passes a padding byte of 0.
     * The stage fades in when showHeader is true.
     */
    public GameplayScreen(String key, boolean showHeader) {
        super(key, showHeader);
    }

    /**
     * Score timers: applyBonusScore adds the pending bonus to the score; resetBonusTimer (which
     * also drops the pending bonus) and resetScoreTimer set their timers back to zero.
     */
    public abstract void applyBonusScore();
    public abstract void resetBonusTimer();
    public abstract void resetScoreTimer();
    public abstract boolean isNoteMissed();
    public abstract float getDifficultyMultiplier();
    public abstract GameMode getGameMode();
    public abstract int getLaneCount();
    public abstract void quitGame();
    public abstract void restartSong();
    public abstract Array<StringInfo> getMessages();
    public abstract void playMissSound();
    /**
     * Returns the shadow ball's trail region, cut to show startCap - start + yPos of fullLength.
     */
    public abstract TextureRegion getRegion(int start, int startCap, int fullLength, int yPos, ShadowBall note);
    public abstract void activateBonusMode();
    public abstract void updateScoreTimer(float delta);
    public abstract void handleTap(float x, float y);
    /**
     * Lane-indexed methods take the same lane number as isLaneTouched.
     */
    public abstract void setLaneTouched(int lane, boolean touched);
    public abstract void checkCollision(Circle circle);
    public abstract void attachActor(Actor actor);
    public abstract void onNote(Judgement judgement);
    public abstract void playNoteEffect(Ball ball);
    public abstract void activateLane(BallType type);
    public abstract void setPaused(boolean paused);
    public abstract boolean isLaneTouched(int lane);
    public abstract void startOrangeMode();
    public abstract void lowerHealth(float amount);
    public abstract void startPressAndHoldEffects(int lane);
    public abstract void removeNote(Ball ball);
    public abstract void setParticlesEnabled(boolean enabled);
    public abstract void endOrangeMode();
    public abstract void setFullVolume(boolean fullVolume);
    public abstract void setHealth(float health);
    public abstract void startIdleAndReleaseEffects(int lane);
    public abstract float getFretboardEndY();
    public abstract void endBonusMode(boolean cancel);
    public abstract void setStarPower(float starPower);
    public abstract void restartReleaseEffect(int lane);
    public abstract float getFretboardEndTop();
    public abstract void setMissed(boolean missed);
    public abstract void setStarBonus(float starBonus);
    public abstract void releaseLane(int lane);
    public abstract Difficulty getDifficulty();
    public abstract void updateBonusTimer(float delta);
    public abstract void resetCombo(int combo);
    public abstract void resumeCooldown();
    public abstract boolean isPaused();
    public abstract boolean isOrangeMode();
    public abstract boolean isGameOver();
    public abstract void clearNotes();
    public abstract void spawnNote();
    public abstract void togglePause();
    /**
     * Resumes the music paused by togglePause as play goes on again.
     */
    public abstract void resumeMusic();
    public abstract int getCombo();
    public abstract float getHealth();
    public abstract int getDisplayScore();
    public abstract int getProgressPercent();
    public abstract void stopGame();
    public abstract float getStarPower();
    public abstract int getPowerUpCount();
    public abstract int getStarCount();
    public abstract void incrementLastSlot();
    public abstract void incrementTotalHits();
    public abstract boolean isBonusActive();
    public abstract void addPowerUp();
    public abstract float getStarBonus();
}
