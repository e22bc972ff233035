/*
 * Owns one pool per kind of game object and routes obtain and free requests to the pool that
 * matches a note's or particle's BallType. Pools build their objects from the static gameContext,
 * so that field must be set before an empty pool is first asked for an object. PICK notes bypass
 * pooling: obtainNote and obtainLargeNote build a fresh ball, and the free methods have no PICK
 * case. reset logs each pool's free count and empties the free lists, and dispose also drops the
 * context.
 */
package com.selrotra.game.pool;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Disposable;
import com.selrotra.game.Ball;
import com.selrotra.game.FallingBall;
import com.selrotra.game.FallingNote;
import com.selrotra.game.ShadowBall;
import com.selrotra.game.TrailParticle;
import com.selrotra.game.notes.Note;
import com.selrotra.model.BallType;
import com.selrotra.screens.GameplayScreen;

@SuppressWarnings("unused")
public final class PoolManager implements Disposable {
    /**
     * Read statically by the pool classes when they create objects and by the PICK branches below.
     * dispose sets it to null.
     */
    public static GameplayScreen gameContext;
    private ObjectPool<TrailParticle> redDotPool;
    private ObjectPool<TrailParticle> greenDotPool;
    private ObjectPool<TrailParticle> blueDotPool;
    private ObjectPool<TrailParticle> violetDotPool;
    private ObjectPool<TrailParticle> orangeDotPool;
    public ObjectPool<Ball> violetNotePool;
    private ObjectPool<ShadowBall> largeVioletNotePool;
    public ObjectPool<Ball> starNotePool;
    public ObjectPool<Ball> redNotePool;
    public ObjectPool<Ball> blueNotePool;
    public ObjectPool<Ball> greenNotePool;
    private ObjectPool<ShadowBall> largeStarNotePool;
    public ObjectPool<ShadowBall> largeRedNotePool;
    public ObjectPool<ShadowBall> largeBluePool;
    public ObjectPool<ShadowBall> largeGreenPool;
    public ObjectPool<FallingNote> fretPool;
    public ObjectPool<FallingBall> lineRedPool;
    public ObjectPool<FallingBall> lineBluePool;
    public ObjectPool<FallingBall> lineOrangePool;
    public ObjectPool<FallingBall> lineGreenPool;

    /**
     * Creates each pool empty and builds no objects until the first obtain, so gameContext may be
     * assigned after construction.
     */
    public PoolManager() {
        new MissLabelPool();
        redDotPool = new RedDotPool();
        greenDotPool = new GreenGemPool();
        blueDotPool = new BlueGemPool();
        violetDotPool = new VioletGemPool();
        orangeDotPool = new OrangeGemPool();
        violetNotePool = new VioletOrOrangeBubblePool();
        largeVioletNotePool = new VioletOrOrangeBlockPool();
        starNotePool = new StarOrOrangeBubblePool();
        redNotePool = new RedNotePool();
        blueNotePool = new BlueNotePool();
        greenNotePool = new GreenNotePool();
        largeStarNotePool = new StarLargeNotePool();
        largeRedNotePool = new LargeRedNotePool();
        largeBluePool = new LargeBluePool();
        largeGreenPool = new LargeGreenPool();
        fretPool = new FretPool();
        lineRedPool = new LineRedPool();
        lineBluePool = new LineBluePool();
        lineOrangePool = new SpecialLinePool();
        lineGreenPool = new CellPool();
    }

    private Ball obtainRedNote() {
        return redNotePool.obtain();
    }

    private Ball obtainGreenNote() {
        return greenNotePool.obtain();
    }

    private Ball obtainBlueNote() {
        return blueNotePool.obtain();
    }

    private Ball obtainVioletNote() {
        return violetNotePool.obtain();
    }

    /**
     * ORANGE and STAR both draw from the orange dot pool. Any other type, such as PICK, gives
     * null, so callers must check the result.
     */
    public final TrailParticle obtainDot(final BallType ballType) {
        TrailParticle dot;
        switch (ballType) {
            case RED:
                dot = redDotPool.obtain();
                break;
            case GREEN:
                dot = greenDotPool.obtain();
                break;
            case BLUE:
                dot = blueDotPool.obtain();
                break;
            case VIOLET:
                dot = violetDotPool.obtain();
                break;
            case ORANGE:
            case STAR:
                dot = orangeDotPool.obtain();
                break;
            default:
                dot = null;
                break;
        }
        return dot;
    }

    /**
     * Picks the pool from the note's color. PICK builds a new, unpooled Ball on each call, a color
     * with no case (ORANGE or a large type, for instance) returns null, and a null color throws
     * NullPointerException at the switch.
     */
    public final Ball obtainNote(final Note note) {
        Ball b = null;

        final BallType color = note.getColor();
        switch (color) {
            case RED:
                b = obtainRedNote();
                break;
            case GREEN:
                b = obtainGreenNote();
                break;
            case BLUE:
                b = obtainBlueNote();
                break;
            case VIOLET:
                b = obtainVioletNote();
                break;
            case STAR:
                b = starNotePool.obtain();
                break;
            case PICK:
                b = new Ball(gameContext.idleSprites[BallType.PICK.ordinal()], gameContext);
                break;
        }
        return b;
    }

    /**
     * Logs free counts before clearing so they show the state being discarded. Gdx.app.debug
     * prints only when the application log level allows debug output.
     */
    public final void reset() {
        Gdx.app.debug("Pools", "poolNoteStar total free: " + starNotePool.getFree());
        Gdx.app.debug("Pools", "poolNoteRed total free: " + redNotePool.getFree());
        Gdx.app.debug("Pools", "poolNoteBlue total free: " + blueNotePool.getFree());
        Gdx.app.debug("Pools", "poolNoteGreen total free: " + greenNotePool.getFree());
        Gdx.app.debug("Pools", "poolNoteViolet total free: " + violetNotePool.getFree());

        Gdx.app.debug("Pools", "poolLargeNoteStar total free: " + largeStarNotePool.getFree());
        Gdx.app.debug("Pools", "poolLargeNoteBlue total free: " + largeBluePool.getFree());
        Gdx.app.debug("Pools", "poolLargeNoteGreen total free: " + largeGreenPool.getFree());
        Gdx.app.debug("Pools", "poolLargeNoteRed total free: " + largeRedNotePool.getFree());
        Gdx.app.debug("Pools", "poolLargeNoteViolet total free: " + largeVioletNotePool.getFree());

        Gdx.app.debug("Pools", "poolFrets total free: " + fretPool.getFree());

        Gdx.app.debug("Pools", "poolLineRed total free: " + lineRedPool.getFree());
        Gdx.app.debug("Pools", "poolLineBlue total free: " + lineBluePool.getFree());
        Gdx.app.debug("Pools", "poolLineGreen total free: " + lineGreenPool.getFree());
        Gdx.app.debug("Pools", "poolLineOrange total free: " + lineOrangePool.getFree());
        Gdx.app.debug("Pools", "poolNoteRedDots total free: " + redDotPool.getFree());
        Gdx.app.debug("Pools", "poolNoteGreenDots total free: " + greenDotPool.getFree());
        Gdx.app.debug("Pools", "poolNoteBlueDots total free: " + blueDotPool.getFree());
        Gdx.app.debug("Pools", "poolNoteVioletDots total free: " + violetDotPool.getFree());
        Gdx.app.debug("Pools", "poolNoteOrangeDots total free: " + orangeDotPool.getFree());

        // Clearing drops only the free objects. Balls still in use stay valid and go back into the
        // emptied pools when freed, and later obtains build new objects through newObject.
        starNotePool.clear();
        redNotePool.clear();
        blueNotePool.clear();
        greenNotePool.clear();
        violetNotePool.clear();
        largeStarNotePool.clear();
        largeBluePool.clear();
        largeGreenPool.clear();
        largeRedNotePool.clear();
        largeVioletNotePool.clear();
        fretPool.clear();
        lineRedPool.clear();
        lineBluePool.clear();
        lineGreenPool.clear();
        lineOrangePool.clear();
        redDotPool.clear();
        greenDotPool.clear();
        blueDotPool.clear();
        violetDotPool.clear();
        orangeDotPool.clear();
    }

    /**
     * Mirrors obtainLargeNote: a base color and its LARGE variant share a pool, routed by the
     * color that shadowBall.data reports. A color with no case, PICK included, is not returned to
     * any pool.
     */
    public final void freeLargeNote(final ShadowBall shadowBall) {
        final BallType color = shadowBall.data.getColor();
        switch (color) {
            case RED:
            case LARGERED:
                largeRedNotePool.free(shadowBall);
                break;
            case BLUE:
            case LARGEBLUE:
                largeBluePool.free(shadowBall);
                break;
            case GREEN:
            case LARGEGREEN:
                largeGreenPool.free(shadowBall);
                break;
            case VIOLET:
                largeVioletNotePool.free(shadowBall);
                break;
            case STAR:
                largeStarNotePool.free(shadowBall);
                break;
        }
    }

    /**
     * A null ball or a ball without a color is ignored, as is any color outside the five pooled
     * ones, so PICK balls are never pooled.
     */
    public final void freeNote(final Ball ball) {
        if (ball == null || ball.color == null) {
            return;
        }
        switch (ball.color) {
            case RED:
                redNotePool.free(ball);
                break;
            case BLUE:
                blueNotePool.free(ball);
                break;
            case GREEN:
                greenNotePool.free(ball);
                break;
            case STAR:
                starNotePool.free(ball);
                break;
            case VIOLET:
                violetNotePool.free(ball);
                break;
            default:
                break;
        }
    }

    /**
     * Only RED, BLUE, GREEN, ORANGE and VIOLET dots are returned to a pool; any other type is
     * ignored.
     */
    public final void freeDot(final BallType ballType, final TrailParticle dot) {
        switch (ballType) {
            case RED:
                redDotPool.free(dot);
                break;
            case BLUE:
                blueDotPool.free(dot);
                break;
            case GREEN:
                greenDotPool.free(dot);
                break;
            case ORANGE:
                orangeDotPool.free(dot);
                break;
            case VIOLET:
                violetDotPool.free(dot);
                break;
            default:
                break;
        }
    }

    /**
     * Like obtainNote but for ShadowBall pools, where RED and LARGERED, BLUE and LARGEBLUE, and
     * GREEN and LARGEGREEN each share a pool. ORANGE gives null, and PICK builds an unpooled
     * ShadowBall.
     */
    public final ShadowBall obtainLargeNote(final Note note) {
        ShadowBall b = null;
        final BallType color = note.getColor();
        switch (color) {
            case RED:
            case LARGERED:
                b = largeRedNotePool.obtain();
                break;
            case BLUE:
            case LARGEBLUE:
                b = largeBluePool.obtain();
                break;
            case GREEN:
            case LARGEGREEN:
                b = largeGreenPool.obtain();
                break;
            case VIOLET:
                b = largeVioletNotePool.obtain();
                break;
            case STAR:
                b = largeStarNotePool.obtain();
                break;
            case PICK:
                b = new ShadowBall(gameContext.idleSprites[BallType.PICK.ordinal()], gameContext);
                break;
        }
        return b;
    }

    /**
     * Serves only the four plain colors. STAR, ORANGE, PICK and anything else give null, whereas
     * obtainNote serves STAR from its own pool.
     */
    public final Ball obtainNoteOfColor(final BallType ballType) {
        Ball b = null;
        switch (ballType) {
            case RED:
                b = obtainRedNote();
                break;
            case BLUE:
                b = obtainBlueNote();
                break;
            case GREEN:
                b = obtainGreenNote();
                break;
            case VIOLET:
                b = obtainVioletNote();
                break;
            case STAR:
            case ORANGE:
            case PICK:
            default:
                break;
        }
        return b;
    }

    /**
     * After this, a pool that must build a new object throws NullPointerException until
     * gameContext is assigned again.
     */
    @Override
    public final void dispose() {
        reset();
        gameContext = null;
    }
}
