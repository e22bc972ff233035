package com.selrotra.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.solsara.tapthemusic2.GameActivity;

import host.Host;
import host.ShadowGLES20;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The dragged knob stays under the finger when the slider sits in a group placed away from the origin. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLES20.class)
public class Slider2Test {

    @Test
    public void knobFollowsTheFingerInAnOffsetGroup() {
        Host host = Host.launch(GameActivity.class);
        assertTrue(host.framesUntil("MENU", 600));
        // One blank 200×20 texture serves all three sprites.
        Texture texture = new Texture(new Pixmap(200, 20, Pixmap.Format.RGBA8888));
        // A 20×20 knob and two 200×20 bar sprites.
        Slider2 slider = new Slider2(new Sprite(texture, 20, 20), new Sprite(texture, 200, 20), new Sprite(texture, 200, 20));
        slider.setRange();
        Group panel = new Group();
        // Offset, so the slider must turn stage touches into its own coordinates.
        panel.setPosition(100, 300);
        panel.addActor(slider);
        host.stage().addActor(panel);
        host.frames(1);
        // the knob's grab area is at 120..160, 290..330 on the stage; the finger slides from its
        // middle to stage x 220, slider x 120: 120 of the 180 the knob travels, value 6 - 4 * 2/3
        host.drag(140, Host.HEIGHT - 310, 220, Host.HEIGHT - 310);
        assertEquals(6 - 4 * 2 / 3f, slider.getValue(), 0.05f);
    }
}
