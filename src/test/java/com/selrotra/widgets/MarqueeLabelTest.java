/*
 * Launches the game to its menu, adds a bouncing marquee 100 wide at (100, 300), and runs 300
 * frames. Meanwhile it tracks the label's furthest left and right edges in the marquee's own
 * coordinates.
 */
package com.selrotra.widgets;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.solsara.tapthemusic2.GameActivity;

import host.Host;
import host.ShadowGLES20;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A bouncing marquee keeps its label within its box and the bounce range, wherever the marquee stands. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLES20.class)
public class MarqueeLabelTest {

    @Test
    public void bounceTurnsAtTheBoxEdgesOfAMarqueeAwayFromTheOrigin() {
        Host host = Host.launch(GameActivity.class);
        assertTrue(host.framesUntil("MENU", 600));
        MarqueeLabel marquee = new MarqueeLabel("Song", new Label.LabelStyle(new BitmapFont(), Color.WHITE), 100,
                MarqueeLabel.ScrollMode.Bounce);
        marquee.setPosition(100, 300);
        marquee.startScroll();
        host.stage().addActor(marquee);
        Label label = marquee.getLabel();
        // a label narrower than the box bounces 30 past each edge
        float left = 0, right = label.getWidth();
        for (int i = 0; i < 300; i++) {
            host.frames(1);
            left = Math.min(left, label.getX());
            right = Math.max(right, label.getX() + label.getWidth());
        }
        // The edges should reach about -30 and 130, which is 30 past each side of the 100-wide
        // box, within two units.
        assertTrue("left " + left, left < -28 && left >= -32);
        assertTrue("right " + right, right > 128 && right <= 132);
    }
}
