package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLES20.class)
public class HostTest {
    @Test
    public void framesRenderTapsReachTheStageAndBackReachesTheActivity() {
        Host host = Host.launch(TinyGdxActivity.class);
        TinyGdxActivity activity = (TinyGdxActivity) host.activity;
        TinyGdxActivity.TinyGame game = (TinyGdxActivity.TinyGame) activity.getApplicationListener();
        host.frames(3);
        assertEquals(3, game.renders);
        assertTrue(host.describe(), host.describe().contains("TextButton at 140,350 size 200x100 \"Play\""));

        host.tap(240, 400);
        assertEquals("PLAY", host.screen());
        assertTrue(host.describe(), host.describe().contains("Label at 200,600 size"));
        assertTrue(host.describe(), host.describe().contains("\"Playing\""));

        host.back();
        assertEquals(1, activity.backs);
        host.back();
        assertTrue(host.finished());
    }
}
