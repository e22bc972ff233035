/*
 * The start (README "## Start"): launches the activity under Robolectric with the display stand-ins
 * (Host), then reads commands from standard input, one a line: "tap X Y" (screen coordinates, 480 x 800,
 * from the top left), "drag X1 Y1 X2 Y2" (a swipe), "back", "frames N", "press TEXT" (a button of the
 * Android dialog showing), "pick NAME" (an entry of the picker open), "quit". After each it prints the
 * screen shown and the visible actors of the current Stage, the Android dialog showing and the toasts
 * shown since, and the activities the app started. An activity of the app's own started for a result (the
 * file picker) is created here, as Android would: its title and entries are printed, and the result it
 * ends with goes back to the activity that asked. The app's log lines come out as they are written.
 * With MUSIC set in the environment, the files of that folder are on the device, in its music folder
 * (where the local song list's Search looks).
 */
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.stream.IntStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowGLES20.class, ShadowPlayingAudioTrack.class})
public class Start {
    /** The activity the start launches. */
    static final String ACTIVITY = "com.solsara.tapthemusic2.GameActivity";

    private Host host;
    /** The toasts already printed. */
    private int toasts;
    /** The app's own activity started for a result (the picker), and the request it answers. */
    private ActivityController<? extends Activity> picker;
    private ShadowActivity.IntentForResult request;

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Start.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Class<? extends AndroidApplication> activity =
                Class.forName(ACTIVITY).asSubclass(AndroidApplication.class);
        // as on a device, the public folders (Music) lie in the external storage, where the picker starts
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // the device's music folder holds the files of the directory named by MUSIC, if set
        String music = System.getenv("MUSIC");
        if (music != null) {
            File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
            folder.mkdirs();
            for (File song : new File(music).listFiles()) {
                Files.copy(song.toPath(), new File(folder, song.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        host = Host.launch(activity);
        host.frames(1);
        report();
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
                } else if (word[0].equals("press") && word.length > 1) {
                    press(line.trim().substring(word[0].length()).trim());
                } else if (word[0].equals("pick") && word.length > 1) {
                    pick(line.trim().substring(word[0].length()).trim());
                } else if (word[0].equals("quit")) {
                    break;
                } else {
                    System.out.println("commands: tap X Y | drag X1 Y1 X2 Y2 | back | frames N | press TEXT | pick NAME | quit");
                    continue;
                }
            } catch (NumberFormatException e) {
                System.out.println("not a number: " + line);
                continue;
            }
            report();
        }
        if (host.finished()) System.out.println("activity finished");
        host.close();
    }

    /** What the device shows after a command: the game, the Android dialog and toasts over it, the picker. */
    private void report() {
        if (!host.finished()) System.out.print(host.describe());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing()) continue;
            StringBuilder line = new StringBuilder("dialog:");
            if (dialog instanceof AlertDialog) {
                AlertDialog alert = (AlertDialog) dialog;
                line.append(" \"").append(Shadows.shadowOf(alert).getTitle()).append("\" \"")
                        .append(Shadows.shadowOf(alert).getMessage()).append('"');
                for (Button button : buttons(alert)) line.append(" [").append(button.getText()).append(']');
            }
            System.out.println(line);
        }
        List<Toast> shown = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toasts < shown.size(); toasts++) {
            System.out.println("toast: \"" + Host.field(Shadow.extract(shown.get(toasts)), "text") + '"');
        }
        // what the app asked Android to open (a store page, a picker...)
        for (Intent started; (started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            System.out.println("started activity: " + started);
        }
        ShadowActivity.IntentForResult asked = host.finished() ? null : Shadows.shadowOf(host.activity).getNextStartedActivityForResult();
        if (asked != null && asked.intent.getComponent() != null
                && asked.intent.getComponent().getPackageName().equals(host.activity.getPackageName())) {
            try {
                request = asked;
                picker = Robolectric.buildActivity(Class.forName(asked.intent.getComponent().getClassName())
                        .asSubclass(Activity.class), asked.intent).setup();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        if (picker != null) {
            System.out.println("picker: " + picker.get().getTitle());
            AdapterView<?> entries = entries();
            for (int i = 0; i < entries.getCount(); i++) System.out.println("  " + entries.getItemAtPosition(i));
        }
    }

    private static Button[] buttons(AlertDialog alert) {
        return IntStream.of(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL)
                .mapToObj(alert::getButton).filter(button -> button != null && button.getVisibility() == Button.VISIBLE)
                .toArray(Button[]::new);
    }

    /** Presses the button with this text of the Android dialog showing. */
    private void press(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing() || !(dialog instanceof AlertDialog)) continue;
            for (Button button : buttons((AlertDialog) dialog)) {
                if (text.contentEquals(button.getText())) {
                    button.performClick();
                    host.frames(1);
                    return;
                }
            }
        }
        System.out.println("no button: " + text);
    }

    /** Clicks the picker's entry with this name; when the picker ends, its result goes back to the activity. */
    private void pick(String name) {
        AdapterView<?> entries = picker == null ? null : entries();
        int position = 0;
        while (entries != null && position < entries.getCount() && !name.equals(String.valueOf(entries.getItemAtPosition(position)))) position++;
        if (entries == null || position == entries.getCount()) {
            System.out.println("no entry: " + name);
            return;
        }
        entries.performItemClick(null, position, position);
        if (picker.get().isFinishing()) {
            ShadowActivity ended = Shadows.shadowOf(picker.get());
            picker.pause().stop().destroy();
            picker = null;
            Shadows.shadowOf(host.activity).receiveResult(request.intent, ended.getResultCode(), ended.getResultIntent());
            host.frames(30);
        }
    }

    /** The picker's list: the first view of its content. */
    private AdapterView<?> entries() {
        return (AdapterView<?>) ((ViewGroup) picker.get().findViewById(android.R.id.content)).getChildAt(0);
    }
}
