package com.solsara.tapthemusic2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.selrotra.BaseGame;
import com.selrotra.GameSettings;
import com.selrotra.ScreenType;
import com.selrotra.game.Ball;
import com.selrotra.game.data.classicmode.SongInfo;
import com.selrotra.game.notes.Note;
import com.selrotra.model.GameMode;
import com.selrotra.widgets.ShrinkBar;
import com.solsara.tapthemusic2.screens.GameScreen;

import host.Host;
import host.ShadowGLES20;
import host.ShadowPlayingAudioTrack;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A classic song (SONG1ROCK's chart and tones) played by a player who taps each note as it
 * covers its lane button, from the 3-2-1 to the level-won screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowGLES20.class, ShadowPlayingAudioTrack.class})
public class GameplayTest {
    /** Screen x of the three lane buttons (red, green, blue) and the screen y of all three. */
    static final float[] LANE_X = {70, 234, 402};
    // Screen coordinates, as touch events take them: y counts down from the top.
    static final float LANE_Y = 730;

    Host host;
    GameScreen game;
    /** The song heard so far, in seconds: the music's position advances a block at a time, and the time since. */
    float heardAt;
    long heardSince;
    // Each note is acted on once, though it stays within 19 px of its button for several frames.
    final Set<Note> handled = new HashSet<>();
    // The largest gap, in seconds, between the song heard and a tapped note's time.
    float worstLag;
    // The score gained by holding the first hold note. It stays 0 until then, which also marks
    // that no note has been held yet.
    int holdGain;
    // The score gained across the last linked pair pressed and slid.
    int linkedGain;
    boolean starPower;
    /** The most opaque the star bar was shown. */
    float starBarAlpha;
    // One " time:+gain" entry per tap, such as " 4.2:+100", for failure messages.
    final StringBuilder taps = new StringBuilder();

    /** Starts a song as a song list's Play does (the lists are other jobs). */
    static void start(SongInfo song, GameMode mode) {
        // Posted so the song starts on the game's thread during the host's next frame.
        Gdx.app.postRunnable(() -> {
            GameSettings.currentSong = song;
            BaseGame.instance.setGameMode(mode);
            // The outer Difficulty is built from a model level, hence both qualified names.
            BaseGame.instance.setDifficulty(new com.selrotra.Difficulty(com.selrotra.model.Difficulty.EASY));
            BaseGame.instance.show(ScreenType.GAME);
        });
    }

    static SongInfo classicSong() {
        SongInfo song = new SongInfo();
        song.code = "SONG1ROCK";
        song.name = "Rock Placeholder";
        song.path = "data/songs/rock1.ogg";
        return song;
    }

    /** Runs frames until the display shows the text (at most max frames); true when it does. */
    static boolean framesUntilShown(Host host, String text, int max) {
        // Checked before each frame, so no frame runs once the text shows.
        for (int i = 0; i < max && !host.describe().contains(text); i++) host.frames(1);
        return host.describe().contains(text);
    }

    /** Taps the middle of the first actor the display shows with this text. */
    static void tapText(Host host, String text) {
        for (String line : host.describe().split("\n")) {
            // Matches the describe() form "X at x,y size wxh"; x and y may be negative.
            Matcher box = Pattern.compile(" at (-?\\d+),(-?\\d+) size (\\d+)x(\\d+)").matcher(line);
            if (line.contains(text) && box.find()) {
                // Stage boxes count y up from the bottom and taps count it down from the top. An
                // actor at 130,328 size 220x80 is tapped at x 240, y Host.HEIGHT - 368.
                host.tap(Float.parseFloat(box.group(1)) + Float.parseFloat(box.group(3)) / 2,
                        Host.HEIGHT - Float.parseFloat(box.group(2)) - Float.parseFloat(box.group(4)) / 2);
                return;
            }
        }
        // Fails with the whole display, so the text's absence can be seen.
        throw new AssertionError(text + " not shown:\n" + host.describe());
    }

    /** Taps the middle of an actor, then lets its click bounce run. */
    static void tapActor(Host host, Actor actor) {
        // Stage coordinates, so actors nested in groups are tapped where they show.
        Vector2 middle = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        host.tap(middle.x, Host.HEIGHT - middle.y);
        host.frames(30);
    }

    void touch(int action, float x, float y) {
        // Down time and event time are both now; meta state 0.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        ((AndroidGraphics) host.activity.getGraphics()).getView().dispatchTouchEvent(event);
        // Returned to the pool after dispatch; the event is not kept.
        event.recycle();
    }

    void frame() {
        host.frames(1);
        float position = BaseGame.instance.music.getPosition();
        // While paused or stopped the clock restarts each frame, so heard() never runs ahead of
        // the music.
        if (position != heardAt || !BaseGame.instance.music.isPlaying()) {
            heardAt = position;
            heardSince = System.nanoTime();
        }
        // Only the highest alpha is kept, so a bar that fades out later still counts.
        for (Actor actor : game.overlay.getActors()) if (actor instanceof ShrinkBar) starBarAlpha = Math.max(starBarAlpha, actor.getColor().a);
    }

    float heard() {
        // For example, position 4.18 s and 0.015 s since it last changed give 4.195 s heard.
        return heardAt + (System.nanoTime() - heardSince) / 1e9f;
    }

    /** The notes on the board (the note group's balls). */
    Array<Ball> notes() {
        Array<Ball> notes = new Array<>();
        for (Actor actor : game.stage.getActors()) {
            // Only one level deep: balls inside groups that sit directly on the stage.
            if (actor instanceof Group) for (Actor child : ((Group) actor).getChildren()) if (child instanceof Ball) notes.add((Ball) child);
        }
        return notes;
    }

    /** The first note in play that covers its lane button (its hit circle within 19 px of the button's: a Perfect). */
    Ball noteOnButton() {
        for (Ball ball : notes()) {
            // The signed distance in px from the lane's hit area; either side counts.
            float above = ball.getHitCircle().y - game.overlay.laneHitAreas[ball.path.laneColor.ordinal()].y;
            // Skips hidden, inactive or dying balls and notes already handled.
            if (ball.isVisible() && ball.active && !ball.dying && !handled.contains(ball.data) && Math.abs(above) < 19) return ball;
        }
        return null;
    }

    /**
     * Plays until the song heard passes the given time or the screen changes: each note is tapped
     * as it covers its button, except those at the times skipped; a linked pair is pressed on the
     * first and slid to the second; the first hold note is held half a second.
     */
    void play(float until, float... skipped) {
        // At most 3000 frames, and never past a change of screen. While paused, the time heard
        // cannot end play.
        for (int frames = 0; frames < 3000 && "GAME".equals(String.valueOf(host.screen())) && (game.paused || heard() < until); frames++) {
            frame();
            // Once star power is seen, this stays true.
            starPower |= game.isOrangeMode();
            Ball ball = game.paused ? null : noteOnButton();
            if (ball == null) continue;
            // Marked before the skip check, so a skipped note is not offered again.
            handled.add(ball.data);
            boolean skip = false;
            // Within 0.01 s of a skipped time, to allow for float times.
            for (float time : skipped) skip |= Math.abs(ball.data.getTime() - time) < 0.01f;
            // The second of a linked pair has a parent. It is reached by sliding from the first,
            // not tapped.
            if (skip || (ball.linked && ball.parent != null)) continue;
            // Measured at the tap, before the press frame.
            worstLag = Math.max(worstLag, Math.abs(heard() - ball.data.getTime()));
            int lane = ball.path.laneColor.ordinal();
            // The score before the press, to measure this tap's gain.
            int score = game.getDisplayScore();
            touch(MotionEvent.ACTION_DOWN, LANE_X[lane], LANE_Y);
            frame();
            if (Ball.hasChild(ball)) {
                Ball child = ball.child;
                Note next = child.data;
                handled.add(next);
                // The held touch slides to the child's lane without lifting.
                touch(MotionEvent.ACTION_MOVE, LANE_X[child.path.laneColor.ordinal()], LANE_Y);
                // Up to 90 frames, until the child stops being that note or loses its parent.
                for (int i = 0; i < 90 && child.data == next && child.hasParent(); i++) frame();
                linkedGain = game.getDisplayScore() - score;
            } else if (ball.data.getDuration() > 0 && holdGain == 0) {
                // Only the first hold note is held, because holdGain is 0 until then.
                host.frames(30);
                holdGain = game.getDisplayScore() - score;
            }
            // Released at the pressed lane, whatever lane a slide ended on.
            touch(MotionEvent.ACTION_UP, LANE_X[lane], LANE_Y);
            frame();
            taps.append(String.format(" %.1f:+%d", ball.data.getTime(), game.getDisplayScore() - score));
        }
    }

    @Test
    public void classicSongIsPlayedByTapsToLevelWon() {
        host = Host.launch(GameActivity.class);
        assertTrue(host.framesUntil("MENU", 600));
        start(classicSong(), GameMode.CLASSIC);
        assertTrue(host.framesUntil("GAME", 600));
        game = (GameScreen) BaseGame.instance.currentScreen;
        // the 3-2-1, then the music
        for (int i = 0; i < 400 && !BaseGame.instance.music.isPlaying(); i++) frame();
        assertTrue(BaseGame.instance.music.isPlaying());

        // the first note (4.2 s) tapped on its button: Perfect, and a vibration
        play(4.4f);
        assertEquals(100, game.getDisplayScore());
        Vibrator vibrator = (Vibrator) host.activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(10, shadowOf(vibrator).getMilliseconds());
        // off time, the green note still far above its button: a miss, no score, the combo broken;
        // the note then passes: health down
        host.tap(LANE_X[1], LANE_Y);
        assertEquals(100, game.getDisplayScore());
        assertEquals(0, game.getCombo());
        play(5.45f, 4.8f);
        assertEquals(200, game.getDisplayScore());
        assertEquals(0.94f, game.getHealth(), 0.001f);

        // pause: the pause menu, the music and the notes stop; the same button resumes
        host.tap(433, 132);
        host.frames(30);
        assertTrue(game.overlay.menuButton.isVisible() && game.overlay.replayButton.isVisible());
        float paused = BaseGame.instance.music.getPosition();
        // The last note on the board; its y must not move while paused.
        float noteY = notes().peek().getY();
        host.frames(60);
        assertFalse(BaseGame.instance.music.isPlaying());
        assertEquals(paused, BaseGame.instance.music.getPosition(), 0f);
        assertEquals(noteY, notes().peek().getY(), 0f);
        host.tap(433, 132);
        host.frames(30);
        // Once resumed, the pause menu is taken off the stage.
        assertFalse(game.overlay.menuButton.hasParent());

        play(99f);
        // the notes came to their buttons as their tones were heard (a block of the music apart at most)
        assertTrue("lag " + worstLag, worstLag < 0.2f);
        // held, the hold note scores beyond its tap; slid to, a linked note scores with a bonus
        assertTrue("hold " + holdGain, holdGain > 120);
        assertTrue("linked " + linkedGain, linkedGain > 120);
        // the first star note faded the star bar in whole; the three filled it: star power
        assertEquals(1f, starBarAlpha, 0f);
        assertTrue(starPower);
        assertTrue(host.framesUntil("LEVELCOMPLETED", 300));
        // 32 notes: 28 hit, the one missed on purpose and the three linked firsts, which don't count
        assertEquals(taps.toString(), 28, GameSettings.perfectCount + GameSettings.greatCount + GameSettings.goodCount + GameSettings.badCount);
        assertEquals(4, GameSettings.missCount);
        // 28 of 32 hit gives 28 / 32 = 0.875, shown as 87.
        assertEquals(87, GameSettings.hitRate);
    }
}
