/*
 * Stand-in for the device around a libGDX AndroidApplication under Robolectric (see shared/HOST.md): the
 * display surface and its GL thread (onSurfaceCreated, onSurfaceChanged to 480 x 800, one onDrawFrame a
 * frame, frames kept coming while the activity pauses or stops), the touch screen (MotionEvents to the
 * game view), the back key (onBackPressed) and media players that prepare. It describes what the display
 * would show: the screen shown and the visible actors of the current Stage.
 */
package host;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public final class Host {
    public static final int WIDTH = 480;
    public static final int HEIGHT = 800;
    /** Length of one frame: frames come at 60 a second, as on a device. */
    private static final long FRAME_NANOS = 1_000_000_000L / 60;
    /** Length the media players report for every file (the host doesn't decode media). */
    private static final int MEDIA_DURATION_MS = 60_000;

    /** Where "the screen shown" is read: by default the application listener's field named screen. */
    public static Function<ApplicationListener, Object> screenHook = listener -> field(listener, "screen");

    public final AndroidApplication activity;
    private final ActivityController<? extends AndroidApplication> controller;
    private final AndroidGraphics graphics;
    private final GL10 gl = DisplayGL10.create();
    private long lastFrame;
    private boolean finished;

    private Host(Class<? extends AndroidApplication> type) {
        ShadowLog.stream = System.out;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(MEDIA_DURATION_MS, 0));
        controller = Robolectric.buildActivity(type).setup();
        activity = controller.get();
        graphics = (AndroidGraphics) activity.getGraphics();
        graphics.onSurfaceCreated(gl, null);
        graphics.onSurfaceChanged(gl, WIDTH, HEIGHT);
    }

    /** Starts the activity (create, start, resume) and its display; call it on the test thread. */
    public static Host launch(Class<? extends AndroidApplication> type) {
        return new Host(type);
    }

    /** Runs n frames: the main looper's due messages, then one onDrawFrame (runnables, input, render). */
    public void frames(int n) {
        for (int i = 0; i < n && !finished; i++) {
            long wait = lastFrame + FRAME_NANOS - System.nanoTime();
            if (wait > 0) {
                try {
                    Thread.sleep(wait / 1_000_000, (int) (wait % 1_000_000));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            lastFrame = System.nanoTime();
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofNanos(FRAME_NANOS));
            // Frames are drawn on the calling thread; on a device, GLSurfaceView calls onDrawFrame
            // on its own GL thread.
            graphics.onDrawFrame(gl);
            finishIfAsked();
        }
    }

    /** Runs frames until the screen shown is the one named (at most max frames); true when it is. */
    public boolean framesUntil(String screen, int max) {
        for (int i = 0; i < max && !finished && !screen.equals(String.valueOf(screen())); i++) {
            frames(1);
        }
        return screen.equals(String.valueOf(screen()));
    }

    /** A finger down at screen coordinates (x, y from the top left), a frame, the finger up, a frame. */
    public void tap(float x, float y) {
        long down = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, down, x, y);
        frames(1);
        touch(MotionEvent.ACTION_UP, down, x, y);
        frames(1);
    }

    /** A finger down at (x1, y1), moved to (x2, y2) over ten frames, held there ten frames (so no fling), then up. */
    public void drag(float x1, float y1, float x2, float y2) {
        long down = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, down, x1, y1);
        frames(1);
        for (int i = 1; i <= 20; i++) {
            touch(MotionEvent.ACTION_MOVE, down, x1 + (x2 - x1) * Math.min(i, 10) / 10, y1 + (y2 - y1) * Math.min(i, 10) / 10);
            frames(1);
        }
        touch(MotionEvent.ACTION_UP, down, x2, y2);
        frames(1);
    }

    private void touch(int action, long downTime, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        graphics.getView().dispatchTouchEvent(event);
        event.recycle();
    }

    /** The back key: the activity's onBackPressed, then a frame for what it posted. */
    public void back() {
        // onBackPressed is called directly, with no key event, so key listeners on the view never
        // see the back key as they would on a device.
        activity.onBackPressed();
        finishIfAsked();
        frames(1);
    }

    /** Pauses and stops the activity, with frames coming meanwhile (the GL thread picks up the pause). */
    public void pause() {
        withFrames(() -> controller.pause().stop());
    }

    /** Restarts and resumes a paused activity. */
    public void resume() {
        controller.restart().resume();
        frames(1);
    }

    /** Ends the activity the way it ends when the app leaves: finish, pause (the game's dispose), stop, destroy. */
    public void close() {
        if (!finished) {
            finished = true;
            if (!activity.isFinishing()) activity.finish();
            withFrames(() -> controller.pause().stop().destroy());
        }
    }

    /** Whether the activity has finished (it called finish and the host closed it). */
    public boolean finished() {
        return finished;
    }

    private void finishIfAsked() {
        if (activity.isFinishing()) close();
    }

    // AndroidGraphics hands pause and destroy to its GL thread and waits for the next onDrawFrame.
    private void withFrames(Runnable step) {
        AtomicBoolean done = new AtomicBoolean();
        Thread glThread = new Thread(() -> {
            while (!done.get()) {
                if (Boolean.TRUE.equals(field(graphics, "pause")) || Boolean.TRUE.equals(field(graphics, "destroy"))) {
                    graphics.onDrawFrame(gl);
                } else {
                    Thread.onSpinWait();
                }
            }
        }, "GLThread host");
        glThread.start();
        try {
            step.run();
        } finally {
            done.set(true);
            try {
                glThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The screen shown, through screenHook. */
    public Object screen() {
        return screenHook.apply(activity.getApplicationListener());
    }

    /** The current Stage: the input processor's (a Stage, in a multiplexer or in a field named stage), else the screen's. */
    public Stage stage() {
        Stage stage = stageOf(Gdx.input.getInputProcessor());
        return stage != null ? stage : stageOf(screen());
    }

    private static Stage stageOf(Object holder) {
        if (holder instanceof Stage) return (Stage) holder;
        if (holder instanceof InputMultiplexer) {
            for (InputProcessor processor : ((InputMultiplexer) holder).getProcessors()) {
                Stage stage = stageOf(processor);
                if (stage != null) return stage;
            }
        }
        Object stage = field(holder, "stage");
        return stage instanceof Stage ? (Stage) stage : null;
    }

    /** What the display shows: the screen, then each visible actor of the stage with place, size, text, image. */
    public String describe() {
        StringBuilder out = new StringBuilder("screen: ").append(screen()).append('\n');
        // what the speaker plays: each libGDX Music that is playing
        Object musics = field(Gdx.audio, "musics");
        if (musics instanceof Iterable) {
            for (Object music : (Iterable<?>) musics) {
                if (((Music) music).isPlaying()) out.append("  (music playing)\n");
            }
        }
        Stage stage = stage();
        if (stage == null) return out.append("  (no stage)\n").toString();
        for (Actor actor : stage.getActors()) describe(actor, 1, out);
        // a screen that draws a second Stage over its own (a HUD) shows it too
        for (Object overlay : stageFields(Gdx.input.getInputProcessor())) {
            if (overlay == null || overlay == stage) continue;
            out.append("  (overlay)\n");
            for (Actor actor : ((Stage) overlay).getActors()) describe(actor, 2, out);
        }
        return out.toString();
    }

    private static java.util.List<Object> stageFields(Object holder) {
        java.util.List<Object> stages = new java.util.ArrayList<>();
        for (Class<?> type = holder == null ? null : holder.getClass(); type != null; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (Stage.class.isAssignableFrom(field.getType())) stages.add(field(holder, field.getName()));
            }
        }
        return stages;
    }

    private static void describe(Actor actor, int depth, StringBuilder out) {
        if (!actor.isVisible()) return;
        Vector2 place = actor.localToStageCoordinates(new Vector2());
        Class<?> type = actor.getClass();
        while (type.getSimpleName().isEmpty()) type = type.getSuperclass();
        for (int i = 0; i < depth; i++) out.append("  ");
        out.append(type.getSimpleName());
        if (actor.getName() != null) out.append(" '").append(actor.getName()).append('\'');
        out.append(String.format(Locale.ROOT, " at %.0f,%.0f size %.0fx%.0f", place.x, place.y, actor.getWidth(), actor.getHeight()));
        if (actor.getColor().a < 1) out.append(String.format(Locale.ROOT, " alpha %.2f", actor.getColor().a));
        CharSequence text = actor instanceof Label ? ((Label) actor).getText()
                : actor instanceof TextButton ? ((TextButton) actor).getText()
                : actor instanceof TextField ? ((TextField) actor).getText() : null;
        if (text != null) out.append(" \"").append(text).append('"');
        if (actor instanceof CheckBox) out.append(((CheckBox) actor).isChecked() ? " checked" : " unchecked");
        String image = drawableName(actor instanceof Image ? ((Image) actor).getDrawable()
                : actor instanceof Table ? ((Table) actor).getBackground() : null);
        if (image != null) out.append(" [").append(image).append(']');
        out.append('\n');
        if (actor instanceof Group && !(actor instanceof TextButton)) {
            for (Actor child : ((Group) actor).getChildren()) describe(child, depth + 1, out);
        }
    }

    private static String drawableName(Drawable drawable) {
        if (drawable instanceof TextureRegionDrawable
                && ((TextureRegionDrawable) drawable).getRegion() instanceof AtlasRegion) {
            return ((AtlasRegion) ((TextureRegionDrawable) drawable).getRegion()).name;
        }
        return drawable instanceof BaseDrawable ? ((BaseDrawable) drawable).getName() : null;
    }

    /** The value of the field with this name in the object's class or its superclasses, or null. */
    static Object field(Object holder, String name) {
        for (Class<?> type = holder == null ? null : holder.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(holder);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }
}
