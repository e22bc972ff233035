/*
 * The start (README "## Start"): launches the activity under Robolectric with the display stand-ins
 * (Host), then reads commands from standard input, one a line: "tap X Y" (screen coordinates, 480 x 800,
 * from the top left), "drag X1 Y1 X2 Y2" (a swipe), "back", "frames N", "quit". After each it prints
 * the screen shown and the visible actors of the current Stage, and the activities the app started.
 * The app's log lines come out as they are written. With MUSIC set in the environment, the files of
 * that folder are on the device, in its music folder (where the local song list's Search looks).
 */
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import android.content.Intent;
import android.os.Environment;

import com.badlogic.gdx.backends.android.AndroidApplication;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowGLES20.class, ShadowPlayingAudioTrack.class})
public class Start {
    /** The activity the start launches. */
    static final String ACTIVITY = "com.solsara.tapthemusic2.GameActivity";

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Start.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Class<? extends AndroidApplication> activity =
                Class.forName(ACTIVITY).asSubclass(AndroidApplication.class);
        // the device's music folder holds the files of the directory named by MUSIC, if set
        String music = System.getenv("MUSIC");
        if (music != null) {
            File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
            folder.mkdirs();
            for (File song : new File(music).listFiles()) {
                Files.copy(song.toPath(), new File(folder, song.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        Host host = Host.launch(activity);
        host.frames(1);
        System.out.print(host.describe());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; !host.finished() && (line = in.readLine()) != null; ) {
            String[] word = line.trim().split("\\s+");
            try {
                if (word[0].equals("tap") && word.length == 3) {
                    host.tap(Float.parseFloat(word[1]), Float.parseFloat(word[2]));
                } else if (word[0].equals("drag") && word.length == 5) {
                    host.drag(Float.parseFloat(word[1]), Float.parseFloat(word[2]), Float.parseFloat(word[3]), Float.parseFloat(word[4]));
                } else if (word[0].equals("back")) {
                    host.back();
                } else if (word[0].equals("frames") && word.length == 2) {
                    host.frames(Integer.parseInt(word[1]));
                } else if (word[0].equals("quit")) {
                    break;
                } else {
                    System.out.println("commands: tap X Y | drag X1 Y1 X2 Y2 | back | frames N | quit");
                    continue;
                }
            } catch (NumberFormatException e) {
                System.out.println("not a number: " + line);
                continue;
            }
            if (!host.finished()) System.out.print(host.describe());
            // what the app asked Android to open (a store page, a picker...)
            for (Intent started; (started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                System.out.println("started activity: " + started);
            }
        }
        if (host.finished()) System.out.println("activity finished");
        host.close();
    }
}
