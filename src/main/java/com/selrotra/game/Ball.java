/*
 * Pooled scene2d note image that flies from a lane's spawn point toward its hit target, growing
 * from near zero scale to full size as it nears the target line, and is recycled through the game
 * board once gone. launch places it and sets its velocity, act moves it each frame and triggers
 * the hit-line pop or the off-screen miss, and destroy unlinks it from its chain. Linked balls
 * form parent-child chains through parent and child, and a parent lays a trail of pooled dots
 * toward its child with spawnTrail, freeing them with clearTrail or releaseTrail.
 */
package com.selrotra.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.selrotra.BaseGame;
import com.selrotra.BaseScreen;
import com.selrotra.GameSettings;
import com.selrotra.game.notes.Note;
import com.selrotra.model.BallType;
import com.selrotra.model.EffectType;
import com.selrotra.screens.GameplayScreen;

public class Ball extends Image implements Pool.Poolable {
    public NoteActor path;
    public BallType color;
    public EffectType effect;
    public Ball parent;
    public Ball child;
    public Label label;
    public boolean linked;
    /**
     * Cleared by disable and set again by reset.
     */
    public boolean active = true;
    public Note data = new Note();
    /**
     * Set by a timeout in destroy; while set, spawnTrail can move the ball to the touch point and
     * act can advance the bonus timer.
     */
    public boolean dying;
    protected GameplayScreen game;
    /**
     * Seconds of flight left; set by launch and counted down in act, so it can go to zero or
     * below.
     */
    protected float duration = 0.0f;
    /**
     * Set when the pop animation starts so act queues it only once.
     */
    boolean fading;
    boolean moving = true;
    /**
     * Reused by every getHitCircle call, so callers of one ball share a single Circle.
     */
    private Circle hitCircle = new Circle();
    private Vector2 velocity;
    /**
     * Makes the label removal at the target line happen once per flight.
     */
    private boolean passedLine;
    /**
     * Created lazily by spawnTrail and set back to null by releaseTrail.
     */
    private Array<TrailParticle> trail;
    private Vector3 touchPoint = new Vector3();

    public Ball(Sprite ballSkin, GameplayScreen game) {
        super(ballSkin);
        this.game = game;
        this.velocity = new Vector2();
        this.setOrigin(getWidth() / 2f, getHeight() / 2f);
        // Starts at 1% scale; act sets the real scale as soon as the ball moves.
        this.setScale(.01f);
        this.setTouchable(Touchable.disabled);
        dying = false;
        passedLine = false;
    }

    /**
     * When the ball is still visible, the combo is reset to zero and full volume is switched off.
     */
    final void disable() {
        this.setTouchable(Touchable.disabled);
        active = false;
        if (this.isVisible()) {
            game.resetCombo(0);
            game.setFullVolume(false);
        }
    }

    public static boolean isSpecial(Ball input) {
        return ((input.color == BallType.PICK) || (input.color == BallType.STAR));
    }

    public static boolean hasChild(Ball input) {
        return ((input.linked) && (input.child != null));
    }

    public static boolean hasParent(Ball input) {
        return ((input.linked) && ((input.parent != null)));
    }

    /**
     * Takes the ball out of the game's note list and returns it to the board pool; ShadowBall
     * overrides this with the large-note pool.
     */
    public void release() {
        this.game.removeNote(this);
        this.game.gameBoard.freeNote(this);
    }

    /**
     * Copies effect, color and link flag from the note and drops any previous parent and child
     * references.
     */
    public final void setData(Note data) {
        this.data = data;
        this.effect = this.data.getAttribute();
        this.color = this.data.getColor();
        this.linked = data.isLinked();
        this.child = null;
        this.parent = null;
    }

    /**
     * Places the ball on the line from the target through path.position, scaled by duration/delta:
     * with duration equal to delta it is centred on path.position, with twice delta it starts
     * twice as far from the target. It then starts transparent, fades in over a fifth of the
     * duration and gets its velocity.
     */
    public final void launch(NoteActor path, float duration, float delta) {
        this.path = path;
        this.duration = duration;
        float ratio = duration / delta;
        float td = path.position.y - path.target.y;
        float dx = (path.position.x - path.target.x) * ratio;
        this.setX(path.target.x + dx - this.getWidth() / 2f);
        this.setY(path.target.y + td * ratio - this.getHeight() / 2f);
        getColor().a = 0f;
        addAction(Actions.fadeIn(0.2f * duration));
        setZIndex(3);
        updateVelocity();
    }

    /**
     * A non-null child rebuilds the trail: hidden leftover dots are freed, then spawnTrail fills
     * dots up to the child; destroy pairs link(null) with releaseTrail.
     */
    public final void link(Ball child) {
        this.child = child;
        if (this.child != null) {
            if (this.trail != null) {
                clearTrail(false);
            }
            spawnTrail();
        }
    }

    /**
     * timeout marks the ball as dying and vibrates; act calls this with false for a miss. A
     * parent's trail and link data are cleared, then the bonus score applies on timeout, while a
     * miss resets the bonus timer and costs health.
     */
    public void destroy(boolean timeout) {

        if (this.label != null) {
            this.label.remove();
        }

        if (timeout) {
            BaseScreen.vibrate(GameSettings.vibrationDuration);
            this.dying = true;
        }

        if (this.linked) {
            if (Ball.hasParent(this)) {
                this.parent.releaseTrail();
                this.parent.link(null);
                this.parent.data.setPrev(null);
                this.parent.data.setLinkTo(0);
                this.data.setNext(null);
                this.parent = null;
                if (timeout) {
                    this.game.applyBonusScore();
                } else {
                    this.game.resetBonusTimer();
                    this.game.lowerHealth(GameSettings.hitWindow);
                }
            }

            // A ball with a child is only hidden, so its act keeps drawing the trail; a chain end
            // clears its own link data and trail before going back to the pool.
            if (hasChild(this)) {
                setVisible(false);
            } else {
                if (this.data.getPrev() != null) {
                    this.data.setPrev(null);
                    this.data.setLinkTo(0);
                    this.linked = false;
                    this.data.setLinked(false);
                    releaseTrail();
                }
                setVisible(false);
                remove();
                release();
            }
        } else {
            setVisible(false);
            remove();
            release();
        }
    }

    @Override
    public void act(float dt) {
        super.act(dt);
        float speed = 1f;

        // Pop once the ball sinks 40% of its height below the target line: scale up, back down,
        // then HideRunnable; linked and dying balls skip this.
        if (getY() < this.path.target.y - this.getHeight() * .4f && !fading && !dying && !this.linked) {
            this.fading = true;
            this.moving = false;
            this.addAction(Actions.sequence(
                    Actions.scaleTo(1.5F, 1.5F, .1F),
                    Actions.scaleTo(1F, 1F, .05f),
                    Actions.run(new HideRunnable(this))));
        }

        // Each step is velocity*dt*speed divided by max(0.25, duration), and the floor keeps the
        // step finite as duration runs down; speed follows the streaming music's playback speed
        // when music exists.
        if (this.moving) {
            if (BaseGame.instance.streamingMusic != null) {
                speed = BaseGame.instance.streamingMusic.getSpeed();
            }
            setX(getX() + ((this.velocity.x * dt * speed) / Math.max(0.25f, this.duration)));
            setY(getY() + ((this.velocity.y * dt * speed) / Math.max(0.25f, this.duration)));
            this.duration -= dt;
            // Scale grows with distance from the spawn line: with position.y 1000 and target.y
            // 200, a ball at y 600 gets 0.5 and reaches 1 at the target.
            float ratio = 1f / (this.path.position.y - this.path.target.y) * (this.path.position.y - getY());
            setScale(ratio);
        }

        // A parent redraws the trail while its child is alive and visible; while dying and the
        // game reports a missed note, the bonus timer advances.
        if (hasChild(this) && !this.child.dying && this.child.isVisible()) {
            spawnTrail();
            if (dying && game.isNoteMissed()) {
                game.updateBonusTimer(dt);
            }
        }

        if (this.label != null) {
            this.label.setPosition(
                    this.getX() + this.getWidth() / 2f - this.label.getWidth() / 2f - 15,
                    this.getY() + this.getHeight() + 25);
        }

        // Label is removed once the ball's centre reaches the target line.
        if (this.getY() + this.getHeight() / 2f <= this.path.target.y && !this.passedLine) {
            this.passedLine = true;
            if (this.label != null) {
                this.label.remove();
            }
        }


        // Fully below the screen bottom while visible: a linked ball is disabled first, then
        // destroy(false) handles the miss and recycling.
        if (this.getY() + this.getHeight() < 0 && this.isVisible()) {
            if (this.linked) {
                disable();
            }
            destroy(false);
        }
    }

    /**
     * Walks backwards so removeIndex does not shift unvisited entries; frees only hidden dots, or
     * all with force, each to the pool of its own colorType.
     */
    public final void clearTrail(boolean force) {
        TrailParticle particle;
        for (int i = trail.size - 1; i >= 0; --i) {
            particle = trail.get(i);
            if ((!particle.isVisible()) || force) {
                particle.remove();
                game.gameBoard.freeDot(particle.colorType, particle);
                trail.removeIndex(i);
            }
        }
    }

    /**
     * Offset to the centred target divided by duration, then multiplied by duration/3.0769231, so
     * the durations cancel and act divides by the remaining duration again; duration must be
     * non-zero here.
     */
    protected final void updateVelocity() {
        this.velocity.x = (this.path.target.x - this.getWidth() / 2f - getX()) / this.duration;
        this.velocity.y = (this.path.target.y - this.getHeight() / 2f - getY()) / this.duration;
        this.velocity.scl(this.duration / 3.0769231f);
    }

    /**
     * Lays dots one dotRadius apart on the straight line from this ball (cX, cY) to its child (pX,
     * pY); child must be non-null.
     */
    public final void spawnTrail() {
        TrailParticle particle;
        Sprite dot = game.activeSprites[this.color.ordinal()];
        float pY;
        float pX;
        float cY;
        float cX;
        // getHitCircle returns a reused Circle, so hitCircle and pole are one child object, and
        // tail and look one object of this ball.
        Circle hitCircle = this.child.getHitCircle();
        Circle tail = this.getHitCircle();
        cY = 0;
        cX = 0;
        boolean isTouched = Gdx.input.isTouched();
        if (isTouched) {
            this.touchPoint.y = Gdx.input.getY();
            this.touchPoint.x = Gdx.input.getX();
            game.stage.getCamera().unproject(this.touchPoint);
            cY = this.touchPoint.y;
            cX = this.touchPoint.x;
        }

        // A dying ball jumps to the touch point while that point is above y 0 and below 15 above
        // the target line.
        if (this.dying && cY < this.path.target.y + 15 && cY > 0) {
            this.setX(cX);
            this.setY(cY);
        }

        // Without a dying touch, the start comes from this ball's hit circle rather than the touch
        // point.
        if (!this.dying || !isTouched) {
            Circle look = this.getHitCircle();
            cX = look.x - look.radius / 2f;
        }

        if (!this.dying || !isTouched) {
            cY = tail.y + 20;
        }

        Circle pole = this.child.getHitCircle();
        pX = pole.x - pole.radius / 2f;
        pY = hitCircle.y + 5;
        if (this.trail == null) {
            this.trail = new Array<>();
        }

        float abX = Math.abs(pX - cX);
        float abY = Math.abs(pY - cY);
        float dotRadius = dot.getWidth() * 0.5f + 5;

        float count = 0;

        float distance = (float) Math.sqrt(abX * abX + abY * abY);
        float cos = abX / distance;
        float sin = abY / distance;
        float sign = (cX > pX) ? -1 : 1;

        // Larger of the x and y spans in dot spacings plus half the hit radius, minus existing
        // dots; the loop runs dotCount+1 times, so 10 needed with 8 present adds three, and a
        // negative count adds none.
        int dotCount = Math.round(Math.max(abX / dotRadius + this.getHitCircle().radius / 2f, abY / dotRadius + this.getHitCircle().radius / 2f));
        dotCount -= this.trail.size;

        while (dotCount-- >= 0) {
            particle = game.gameBoard.obtainDot(this.data.getColor());
            if (particle == null) {
                // Falls back to the link color's pool when the note color's pool gives no dot.
                particle = game.gameBoard.obtainDot(this.data.getLinkColor());
            }
            particle.colorType = this.color;
            particle.setScaleX(getScaleX() * .4f);
            particle.setScaleY(getScaleY() * .4f);
            particle.setOrigin(dot.getWidth() / 2, dot.getWidth() / 2);
            particle.setVisible(true);
            particle.setZIndex(0);
            game.attachActor(particle);
            this.trail.add(particle);
        }

        int limit = this.trail.size;
        // Each dot sits count*dotRadius further along the direction; sign flips x when the child
        // lies to the left of the start.
        for (int i = limit - 1; i >= 0; i--) {
            particle = this.trail.get(i);
            count += 1f;
            float tarX = sign * cos * (count * dotRadius);
            float tarY = sin * (count * dotRadius);
            float currentX = cX + tarX + 5;
            float currentY = cY + tarY + 5;
            particle.setPosition(currentX, currentY);
            if (this.getZIndex() > 0) {
                particle.setZIndex(this.getZIndex() - 1);
            }

            // dots past the child ball or below the hit line are hidden
            boolean yOut = dot.getHeight() / 2f + currentY > GameSettings.hitRadius / 2 + pY;
            boolean xOut = dot.getWidth() / 2f + currentX > GameSettings.hitRadius / 2 + pX;
            boolean xIn = currentX + dot.getWidth() / 2f < GameSettings.hitRadius / 2 + pX;
            boolean targetOut = currentY + dot.getHeight() / 2f < this.path.target.y;
            // xOut applies when the line runs right, xIn when it runs left.
            if ((yOut) || ((sign > 0) ? xOut : xIn) || targetOut) {
                particle.setVisible(false);
            } else {
                particle.setVisible(true);
            }

        }
        // Hidden dots are freed at once, and the next frame's count adds them back as the line
        // lengthens.
        this.clearTrail(false);
    }

    /**
     * Frees every dot to the pool of this ball's color and drops the array, so the next spawnTrail
     * starts a new one.
     */
    public final void releaseTrail() {
        if (trail != null) {
            while ((trail.size > 0)) {
                TrailParticle particle = trail.pop();
                particle.remove();
                game.gameBoard.freeDot(this.color, particle);
            }
            trail.clear();
            trail = null;
        }
    }

    /**
     * Centred horizontally on the ball's bottom edge, radius hitRadius, or hitRadius+15 when
     * linked; the same Circle is overwritten on each call.
     */
    public final Circle getHitCircle() {
        float size = GameSettings.hitRadius;
        if (linked) {
            size += 15;
        }
        this.hitCircle.set(this.getX() + this.getWidth() / 2f, this.getY(), size);
        return hitCircle;
    }

    /**
     * Pool hook: back to the constructed state (visible, active, 1% scale, opaque, no links or
     * actions, zero duration) and any label shown again.
     */
    @Override
    public void reset() {
        this.active = true;
        setVisible(true);
        this.parent = this.child = null;
        this.data.setLinkTo(0);
        this.data.setLinked(false);
        this.setTouchable(Touchable.disabled);
        this.fading = false;
        this.moving = true;
        this.setScale(.01f);
        this.getColor().a = 1f;
        this.linked = false;
        this.dying = false;
        this.passedLine = false;
        this.duration = 0;
        // Resetting a STAR note counts one more hit.
        if (this.data.getColor() == BallType.STAR) {
            this.game.incrementTotalHits();
        }
        this.getActions().clear();

        if (this.label != null) {
            this.label.setVisible(true);
        }
    }

    @Override
    public String toString() {
        // A missing parent or child prints id 0.
        int parentId = (this.parent != null) ? this.parent.data.getId() : 0;
        int childId = (this.child != null) ? this.child.data.getId() : 0;
        return String.format("Id:%d color:%s parent:%d child:%d info.linked?:%s linked?:%s ", this.data.getId(), this.color.name(), parentId, childId, this.data.isLinked(), this.linked);
    }


}
